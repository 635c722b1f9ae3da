/*
 * Gson request body holding one staff id, sent under the key staffId.
 */
package com.galdetia.doraemon.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * The staff id to check.
 */
public class CheckStaffIdRequest {
    @SerializedName("staffId")
    private String staffId;

    public CheckStaffIdRequest(String staffId) {
        this.staffId = staffId;
    }
}
