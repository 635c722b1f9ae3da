/*
 * Reads a status payload of a code, a time string and a nested ErrorDetail. The error text sits
 * two levels deep, as {"errorMsg":{"errorMsg":"..."}}.
 */
package com.galdetia.doraemon.data.response.error;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("errorMsg")
    private ErrorDetail errorMsg;

    @SerializedName("code")
    private int code;

    @SerializedName("time")
    private String time;

    public int getCode() {
        return code;
    }

    public ErrorDetail getErrorMsg() {
        return errorMsg;
    }
}
