/*
 * Gson maps a booking-order detail reply into this object: flat strings, counts and flags for the
 * order, schedule, store and teacher, plus nested photo, term course, compensation ticket,
 * booking-info and date-time text pairs, page button state and a partner list. The nested bean
 * classes add static parsers; the one-argument forms hand a raw JSON string straight to a new
 * Gson, while the two-argument forms first read the string with org.json, take the value under a
 * key and parse that. Fields declared among the getters are still bound, because Gson finds fields
 * by reflection regardless of their position.
 */
package com.galdetia.doraemon.data.response.course;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.galdetia.doraemon.data.response.Photo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingOrderInfoResponse {

    @SerializedName("bookingConflict")
    private String bookingConflict;
    @SerializedName("classroom")
    private String classroom;
    @SerializedName("description")
    private String description;
    @SerializedName("notice")
    private String notice;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("pointType")
    private String pointType;
    @SerializedName("purchaseTime")
    private String purchaseTime;
    /**
     * Primitive counts such as this one, maxSignInCount and bookingCount stay 0 when their key is
     * absent, so 0 and missing look the same.
     */
    @SerializedName("maxCancel")
    private int maxCancel;
    @SerializedName("maxSignInCount")
    private int maxSignInCount;
    @SerializedName("termCourse")
    private TermCourse termCourse;
    @SerializedName("title")
    private String title;
    @SerializedName("teacher")
    private String teacher;
    @SerializedName("storePhone")
    private String storePhone;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("scheduleId")
    private String scheduleId;
    @SerializedName("payUser")
    private String payUser;
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("bookingCount")
    private int bookingCount;
    @SerializedName("attendStatus")
    private String attendStatus;
    @SerializedName("attendStatusColor")
    private String attendStatusColor;
    @SerializedName("scheduleOutterTitle")
    private String scheduleOutterTitle;
    /**
     * Primitive flag: an absent key leaves false, the same as an explicit false.
     */
    @SerializedName("isUseScheduleLink")
    private boolean isUseScheduleLink;
    @SerializedName("scheduleOutterLink")
    private String scheduleOutterLink;
    @SerializedName("trainingRecord")
    private String trainingRecord;

    @SerializedName("photo")
    private Photo photo;

    //单次课程预约情况
    @SerializedName("bookingInfo")
    private BookingInfoBean bookingInfo;
    //约课时间
    @SerializedName("dateTime")
    private DateTimeBean dateTime;
    //约课同伴 可能有array
    @SerializedName("partnerList")
    private List<BookingUser> partnerList = new ArrayList<>();
    //页面按钮状态
    @SerializedName("pageButton")
    private PageButtonBean pageButton;

    @SerializedName("bookingLogSectionTitle")
    private String bookingLogSectionTitle;

    @SerializedName("signInButton")
    private boolean signInButton;

    @Keep
    public static class DateTimeBean {
        @SerializedName("left")
        private String left;
        @SerializedName("right")
        private String right;

        /**
         * Parses str as a JSON array through a TypeToken for ArrayList<DateTimeBean>; Gson
         * exceptions from malformed input are not caught here.
         */
        public static List<DateTimeBean> arrayDateTimeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DateTimeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static DateTimeBean objectFromData(String str) {

            return new Gson().fromJson(str, DateTimeBean.class);
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setRight(String right) {
            this.right = right;
        }


        /**
         * Two-step parse: org.json reads str as an object and getString(key) returns the nested
         * value as JSON text, which Gson then maps. For str {"dateTime":{"left":"a","right":"b"}}
         * and key dateTime, the result has left a and right b. A missing key or malformed str
         * throws JSONException, which is printed and turned into null.
         */
        public static DateTimeBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DateTimeBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Same two-step parse, with the key expected to hold a JSON array; JSONException yields a
         * new empty list instead of null, while Gson errors still propagate.
         */
        public static List<DateTimeBean> arrayDateTimeBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<DateTimeBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A new list is made on each failure, so results from separate calls never share one
            // list.
            return new ArrayList<DateTimeBean>();
        }

    }

    @Keep
    public static class BookingInfoBean {
        @SerializedName("left")
        private String left;
        @SerializedName("right")
        private String right;

        /**
         * One-argument helpers pass str straight to a new Gson with no key lookup.
         */
        public static List<BookingInfoBean> arrayBookingInfoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<BookingInfoBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static BookingInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, BookingInfoBean.class);
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setRight(String right) {
            this.right = right;
        }

        /**
         * Mirrors DateTimeBean.objectFromData(str, key): null on a missing key or malformed outer
         * JSON.
         */
        public static BookingInfoBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), BookingInfoBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Mirrors the DateTimeBean list helper: an empty list on JSONException.
         */
        public static List<BookingInfoBean> arrayBookingInfoBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<BookingInfoBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<BookingInfoBean>();
        }
    }

    @Keep
    public static class PageButtonBean {

        /**
         * Typed Object, so Gson picks the runtime type from the JSON shape: a string becomes
         * String, a number Double, an object a map and an array a list; callers must check the
         * type before casting.
         */
        @SerializedName("action")
        private Object action;
        @SerializedName("targetView")
        private Object targetView;
        @SerializedName("title")
        private String title;
        /**
         * Read through isIsEnabled; an absent key leaves false.
         */
        @SerializedName("isEnabled")
        private boolean isEnabled;

        public static List<PageButtonBean> arrayPageButtonBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PageButtonBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static PageButtonBean objectFromData(String str) {

            return new Gson().fromJson(str, PageButtonBean.class);
        }

        public Object getAction() {
            return action;
        }

        public Object getTargetView() {
            return targetView;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIsEnabled() {
            return isEnabled;
        }

        public void setAction(Object action) {
            this.action = action;
        }

        public void setIsEnabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        public void setTargetView(Object targetView) {
            this.targetView = targetView;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Same key-extracting parse as the other beans; returns null when str is not an object or
         * lacks key.
         */
        public static PageButtonBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), PageButtonBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty list rather than null when org.json cannot read str or find key.
         */
        public static List<PageButtonBean> arrayPageButtonBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<PageButtonBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<PageButtonBean>();
        }
    }

    /**
     * Reads a field declared just below; Gson binds it by reflection despite its position, and
     * false stays when the key is absent.
     */
    public boolean hasBookingWithPartner() {
        return hasBookingWithPartner;
    }

    @SerializedName("hasBookingWithPartner")
    private boolean hasBookingWithPartner = false;

    public String getTitle() {
        return title;
    }

    public String getTrainingRecord() {
        return trainingRecord;
    }

    public boolean isSignInButton() {
        return signInButton;
    }

    public boolean isUseScheduleLink() {
        return isUseScheduleLink;
    }

    public String getAttendStatus() {
        return attendStatus;
    }

    public String getAttendStatusColor() {
        return attendStatusColor;
    }

    public String getBookingConflict() {
        return bookingConflict;
    }

    /**
     * Null when bookingInfo is absent; the same holds for getDateTime and getPageButton.
     */
    public BookingInfoBean getBookingInfo() {
        return bookingInfo;
    }

    public String getBookingLogSectionTitle() {
        return bookingLogSectionTitle;
    }

    public String getClassroom() {
        return classroom;
    }

    /**
     * Null when the reply has no compensateTicketInfo object.
     */
    public CompensateTicketInfo getCompensateTicketInfo() {
        return compensateTicketInfo;
    }

    @SerializedName("compensateTicketInfo")
    private CompensateTicketInfo compensateTicketInfo;

    public String getCourseType() {
        return courseType;
    }

    public DateTimeBean getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public int getMaxCancel() {
        return maxCancel;
    }

    public int getMaxSignInCount() {
        return maxSignInCount;
    }

    public String getNotice() {
        return notice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PageButtonBean getPageButton() {
        return pageButton;
    }

    /**
     * Returns the field itself, so caller changes alter this object; it is empty rather than null
     * unless the JSON sent an explicit null.
     */
    public List<BookingUser> getPartnerList() {
        return partnerList;
    }

    public String getPayUser() {
        return payUser;
    }

    public Photo getPhoto() {
        return photo;
    }

    public String getPointType() {
        return pointType;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getScheduleOutterLink() {
        return scheduleOutterLink;
    }

    public String getScheduleOutterTitle() {
        return scheduleOutterTitle;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public String getTeacher() {
        return teacher;
    }

    public TermCourse getTermCourse() {
        // Null when the reply omits termCourse.
        return termCourse;
    }
}
