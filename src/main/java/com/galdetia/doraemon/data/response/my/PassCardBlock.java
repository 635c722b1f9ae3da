/*
 * Holds the pass card notice, the hint and the list of PassCardDetail. It uses the same three JSON
 * keys that MemberCard maps, so the same JSON block parses into either class.
 */
package com.galdetia.doraemon.data.response.my;

import com.google.gson.annotations.SerializedName;
import com.galdetia.doraemon.data.response.my.passcard.PassCardDetail;

import java.util.ArrayList;
import java.util.List;

public class PassCardBlock {

    @SerializedName("passCardNotice")
    private String passCardNotice;

    @SerializedName("passCardHint")
    private String passCardHint;

    /**
     * Starts empty, so a missing "passCardinfoList" key yields an empty list instead of null.
     */
    @SerializedName("passCardinfoList")
    private List<PassCardDetail> passCardinfoList = new ArrayList<>();

    public String getPassCardHint() {
        return passCardHint;
    }

    public String getPassCardNotice() {
        return passCardNotice;
    }

    public List<PassCardDetail> getPassCardinfoList() {
        return passCardinfoList;
    }

}
