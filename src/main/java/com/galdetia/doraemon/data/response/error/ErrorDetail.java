/*
 * Wraps a single message string read from the JSON key errorMsg.
 */
package com.galdetia.doraemon.data.response.error;

import com.google.gson.annotations.SerializedName;

public class ErrorDetail {
    @SerializedName("errorMsg")
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }
}
