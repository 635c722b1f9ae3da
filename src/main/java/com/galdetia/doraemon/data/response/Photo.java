package com.galdetia.doraemon.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * An image the server hosts.
 */
public class Photo {
    @SerializedName("url")
    private String url;

    /**
     * Null when the JSON has no "url" key.
     */
    public String getUrl() {
        return url;
    }
}
