/*
 * Maps the integer under the JSON key "status" into a private field.
 */
package com.galdetia.doraemon.data.response.gift;

import com.google.gson.annotations.SerializedName;

public class GiftStatus {
    @SerializedName("status")
    private int status;
}
