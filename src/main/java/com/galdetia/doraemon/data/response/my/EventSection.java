/*
 * Groups EventItem entries under a section title. The title comes from "sectionTitle" and the
 * items from "data". Each item holds a title, a category code, and start and end times kept as
 * unparsed strings.
 */
package com.galdetia.doraemon.data.response.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventSection {

    @SerializedName("sectionTitle")
    private String sectionTitle;

    /**
     * Has no initializer, so it stays null when "data" is absent.
     */
    @SerializedName("data")
    private List<EventItem> data;

    public List<EventItem> getData() {
        return data;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    /**
     * This is static, so instances need no enclosing EventSection.
     */
    public static class EventItem {
        @SerializedName("title")
        private String title;

        @SerializedName("startTime")
        private String startTime;

        @SerializedName("endTime")
        private String endTime;

        @SerializedName("categoryType")
        private int categoryType;

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
