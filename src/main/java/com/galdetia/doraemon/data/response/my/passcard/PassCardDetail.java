/*
 * Describes one pass card for display. It has a numeric type and a pay status, a card number and
 * name, point count and unit, pay and end times, notice and hint texts, a Photo, an id and a
 * style. Most display strings come paired with a color string read from its own key. The colors
 * and times stay as raw strings, with no parsing or checks here.
 */
package com.galdetia.doraemon.data.response.my.passcard;

import com.google.gson.annotations.SerializedName;
import com.galdetia.doraemon.data.response.Photo;

public class PassCardDetail {
    /**
     * This is a primitive int, so a missing "type" key reads as 0.
     */
    @SerializedName("type")
    private int type;

    /**
     * The color keys pair with the texts they style: typeTextColor and typeBackgroundColor go with
     * the type label, and the other color fields go with the field named before "Color".
     */
    @SerializedName("typeTextColor")
    private String typeTextColor;

    @SerializedName("typeBackgroundColor")
    private String typeBackgroundColor;

    /**
     * Note the key spelling "passcardNo", with a lowercase c, which differs from the
     * "passCardinfoList" key used by the containing classes.
     */
    @SerializedName("passcardNo")
    private String passcardNo;

    @SerializedName("passcardNoColor")
    private String passcardNoColor;

    @SerializedName("passcardName")
    private String passcardName;

    @SerializedName("passcardNameColor")
    private String passcardNameColor;

    @SerializedName("userInfo")
    private String userInfo;

    @SerializedName("point")
    private int point; //  point count

    /**
     * The unit label shown next to point. It is a separate string, so point itself is a bare int
     * with no unit.
     */
    @SerializedName("pointUnit")
    private String pointUnit;

    /**
     * Kept as raw strings exactly as sent, so any date formatting happens outside this class.
     */
    @SerializedName("payTime")
    private String payTime;

    @SerializedName("payTimeColor")
    private String payTimeColor;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("endTimeColor")
    private String endTimeColor;

    @SerializedName("notice")
    private String notice;

    @SerializedName("hint")
    private String hint;

    @SerializedName("photo")
    private Photo photo;

    @SerializedName("passcardId")
    private String passcardId;

    @SerializedName("style")
    private String style;

    /**
     * This is a primitive int, so an absent "payStatus" reads as 0.
     */
    @SerializedName("payStatus")
    private int payStatus;

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeColor() {
        return endTimeColor;
    }

    public String getHint() {
        return hint;
    }

    public String getNotice() {
        return notice;
    }

    public String getPasscardId() {
        return passcardId;
    }

    public String getPasscardName() {
        return passcardName;
    }

    public String getPasscardNameColor() {
        return passcardNameColor;
    }

    public String getPasscardNo() {
        return passcardNo;
    }

    public String getPasscardNoColor() {
        return passcardNoColor;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayTimeColor() {
        return payTimeColor;
    }

    public Photo getPhoto() {
        return photo;
    }

    public int getPoint() {
        return point;
    }

    public String getPointUnit() {
        return pointUnit;
    }

    public String getStyle() {
        return style;
    }

    public int getType() {
        return type;
    }

    public String getTypeBackgroundColor() {
        return typeBackgroundColor;
    }

    public String getTypeTextColor() {
        return typeTextColor;
    }

    public String getUserInfo() {
        return userInfo;
    }
}
