package com.galdetia.doraemon.data.response.my;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a profile save: the message to show.
 */
public class SetMemberInformationResponse {
    @SerializedName("message")
    private String message;

    /**
     * Shown in a toast after a save; null if the key is absent.
     */
    public String getMessage() {
        return message;
    }
}
