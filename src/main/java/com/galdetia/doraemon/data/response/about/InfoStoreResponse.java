/*
 * Gson model of one store's info page, read only through getters. Gson fills each field by its
 * SerializedName key, and there are no setters, so any key missing from the JSON leaves its field
 * null. Phone, address and the short opening time are not plain strings: each is a TextBean object
 * whose text must be read through getText. The detailed hours come as a list of OpenTimeDetail
 * rows.
 */
package com.galdetia.doraemon.data.response.about;

import com.galdetia.doraemon.data.response.Photo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One store (or the brand's own page): photos, links, phone, address, opening hours with one row
 * per weekday from Monday, and an HTML memo.
 */
public class InfoStoreResponse {
    @SerializedName("storeId")
    private String storeId;
    @SerializedName("name")
    private String name;
    /**
     * Null when the key is absent. Otherwise the photos come in the order of the JSON array, each
     * giving its url through Photo.getUrl.
     */
    @SerializedName("photos")
    private List<Photo> photos;
    @SerializedName("facebook")
    private String facebook;
    @SerializedName("youtube")
    private String youtube;
    @SerializedName("instagram")
    private String instagram;
    @SerializedName("line")
    private String line;
    @SerializedName("website")
    private String website;
    /**
     * Read the number as getPhone().getText(). getPhone itself is null when the key is missing, so
     * callers must check it first.
     */
    @SerializedName("phone")
    private TextBean phone;
    @SerializedName("address")
    private TextBean address;
    /**
     * The one-line summary of opening hours, while openTimeDetail holds the per-day rows.
     */
    @SerializedName("openTime")
    private TextBean openTime;
    /**
     * Rows keep the JSON array order, so the one-per-weekday order described above depends on the
     * server.
     */
    @SerializedName("openTimeDetail")
    private List<OpenTimeDetail> openTimeDetail;
    @SerializedName("memo")
    private String memo;

    public String getStoreId() {
        return storeId;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getLine() {
        return line;
    }

    public String getWebsite() {
        return website;
    }

    public TextBean getPhone() {
        return phone;
    }

    public TextBean getAddress() {
        return address;
    }

    public TextBean getOpenTime() {
        return openTime;
    }

    public List<OpenTimeDetail> getOpenTimeDetail() {
        return openTimeDetail;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Wraps an object of the form {"text": ...}, which the phone, address and openTime keys use.
     */
    public static class TextBean {
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * A non-empty color marks the day (today, or a day with changed hours).
     */
    public static class OpenTimeDetail {
        /**
         * The day name exactly as the server sends it, and the description beside it is also shown
         * as given.
         */
        @SerializedName("dayOfWeek")
        private String dayOfWeek;
        @SerializedName("openTimeDesc")
        private String openTimeDesc;
        @SerializedName("color")
        private String color;

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public String getOpenTimeDesc() {
            return openTimeDesc;
        }

        public String getColor() {
            return color;
        }
    }
}
