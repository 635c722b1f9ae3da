/*
 * Gson request body that the profile screen's save builds from the text of its two edit fields,
 * sent as name and email.
 */
package com.galdetia.doraemon.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * The member profile fields the app edits.
 */
public class UserInfoRequest {
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;

    public UserInfoRequest(String name, String email) {
        this.name = name;
        this.email = email;
    }
}
