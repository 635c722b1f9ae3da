/*
 * Gson model of the weekly timetable, with one list of Schedule entries per day key. Callers
 * either look one day up through getSchedules or walk the whole map through getDateMap.
 * ScheduleFragment does the latter, marking each day whose list is non-empty.
 */
package com.galdetia.doraemon.data.response.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The timetable: sessions grouped by day ("yyyy-MM-dd" keys of the date map).
 */
public class EveryWeekCourseResponse {
    /**
     * Null when the JSON lacks dateMap. A day present with an empty list means no sessions and is
     * not marked.
     */
    @SerializedName("dateMap")
    private Map<String, List<Schedule>> dateMap;

    /**
     * A missing key or map gives null.
     */
    public List<Schedule> getSchedules(String date) {
        // The null check on the map lets a response without dateMap answer like a missing day.
        return dateMap == null ? null : dateMap.get(date);
    }

    public Map<String, List<Schedule>> getDateMap() {
        return dateMap;
    }

    public static class Schedule {
        @SerializedName("scheduleId")
        private String scheduleId;
        @SerializedName("title")
        private String title;
        @SerializedName("scheduleTime")
        private String scheduleTime;
        @SerializedName("teacherName")
        private String teacherName;
        @SerializedName("storeId")
        private String storeId;
        /**
         * An int flag kept as sent, while freeSeat below is a count of open seats.
         */
        @SerializedName("storeHasInvoice")
        private int storeHasInvoice;
        @SerializedName("freeSeat")
        private int freeSeat;

        public String getScheduleId() {
            return scheduleId;
        }

        public String getTitle() {
            return title;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getStoreId() {
            return storeId;
        }

        public int getStoreHasInvoice() {
            return storeHasInvoice;
        }

        public int getFreeSeat() {
            return freeSeat;
        }
    }
}
