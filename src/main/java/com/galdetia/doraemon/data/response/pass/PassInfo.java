/*
 * Carries an id, a type string and four Boolean flags. Each flag is a wrapper, so it stays null
 * when its key is missing.
 */
package com.galdetia.doraemon.data.response.pass;

import com.google.gson.annotations.SerializedName;

public class PassInfo {
    @SerializedName("id")
    private String id;

    /**
     * A null value here means the key was absent. Any caller that unboxes this, or the other
     * Boolean flags, must check for null first, or a NullPointerException is thrown.
     */
    @SerializedName("showDialog")
    private Boolean showDialog;

    @SerializedName("type")
    private String type;

    @SerializedName("isMultiple")
    private  Boolean isMultiple;

    @SerializedName("isPassCard")
    private Boolean isPassCard;

    @SerializedName("isTerm")
    private Boolean isTerm;

    public String getId() {
        return id;
    }

    public Boolean getShowDialog() {
        return showDialog;
    }

    public String getType() {
        return type;
    }

    /**
     * The getters for isMultiple, isPassCard and isTerm drop the "is" prefix, so the getter names
     * differ from the JSON keys.
     */
    public Boolean getMultiple() {
        return isMultiple;
    }

    public Boolean getPassCard() {
        return isPassCard;
    }

    public Boolean getTerm() {
        return isTerm;
    }
}
