/*
 * Carries two lists of EventSection under the JSON keys "add" and "sub", plus a hasData flag, all
 * filled by Gson.
 */
package com.galdetia.doraemon.data.response.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeSet {

    /**
     * This is a primitive boolean, so it reads as false when the key is absent.
     */
    @SerializedName("hasData")
    private boolean hasData;

    @SerializedName("add")
    private List<EventSection> add;

    @SerializedName("sub")
    private List<EventSection> sub;

    public List<EventSection> getAdd() {
        return add;
    }

    public List<EventSection> getSub() {
        return sub;
    }

    public boolean isHasData() {
        return hasData;
    }
}
