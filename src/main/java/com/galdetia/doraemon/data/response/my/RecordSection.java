/*
 * Groups RecordItem entries under a section title read from "sectionTitle", with the items read
 * from "data". Each item carries a title, a description, a time string and a store name, all as
 * unparsed strings.
 */
package com.galdetia.doraemon.data.response.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordSection {

    @SerializedName("sectionTitle")
    private String sectionTitle;

    /**
     * Has no initializer, so it is null when "data" is absent, unlike the list fields that start
     * empty.
     */
    @SerializedName("data")
    private List<RecordItem> data;

    public List<RecordItem> getData() {
        return data;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    /**
     * This is static, so it can be built without a RecordSection instance.
     */
    public static class RecordItem {
        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        @SerializedName("time")
        private String time;

        @SerializedName("store")
        private String store;

        public String getDescription() {
            return description;
        }

        public String getStore() {
            return store;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
