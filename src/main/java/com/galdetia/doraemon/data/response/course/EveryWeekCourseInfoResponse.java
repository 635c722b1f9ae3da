/*
 * Gson model of one scheduled course: store, teacher and schedule strings, a page button, a list
 * of booking entries, and lists of tags, opening times and photos. Gson sets the private fields by
 * their @SerializedName keys. The getters return the fields as stored, except the info and payment
 * tag lists, which become empty lists when null. PageButtonBean and BookingListBean carry the same
 * four static parsing helpers as the beans in ChoosePayMethodResponse.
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

public class EveryWeekCourseInfoResponse {

    @SerializedName("storeId")
    private String storeId;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("teacherId")
    private String teacherId;
    @SerializedName("title")
    private String title;
    @SerializedName("scheduleDate")
    private String scheduleDate;
    @SerializedName("scheduleTime")
    private String scheduleTime;
    @SerializedName("classroom")
    private String classroom;
    /**
     * The seat count arrives as a string here, whereas ChoosePayMethodResponse stores appFreeSeat
     * as an int.
     */
    @SerializedName("freeSeat")
    private String freeSeat;
    @SerializedName("teacherName")
    private String teacherName;
    @SerializedName("contractContent")
    private String contractContent;
    @SerializedName("description")
    private String description;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("storePhone")
    private String storePhone;
    /**
     * Kept as an int rather than a boolean; it reads as 0 when the key is absent.
     */
    @SerializedName("storeHasInvoice")
    private int storeHasInvoice;
    @SerializedName("pageButton")
    private PageButtonBean pageButton;
    /**
     * bookingList, openTime and photoList stay null when their keys are missing, and their getters
     * return them unchanged.
     */
    @SerializedName("bookingList")
    private List<BookingListBean> bookingList;
    @SerializedName("infoTagList")
    private List<String> infoTagList;
    @SerializedName("paymentTagList")
    private List<String> paymentTagList;
    @SerializedName("openTime")
    private List<String> openTime;
    @SerializedName("photoList")
    private List<Photo> photoList;

    public String getStoreId() {
        return storeId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTitle() {
        return title;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getClassroom() {
        return classroom;
    }

    public String getFreeSeat() {
        return freeSeat;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getContractContent() {
        return contractContent;
    }

    public String getDescription() {
        return description;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public int getStoreHasInvoice() {
        return storeHasInvoice;
    }

    public PageButtonBean getPageButton() {
        return pageButton;
    }

    public List<BookingListBean> getBookingList() {
        return bookingList;
    }

    public List<String> getInfoTagList() {
        // Replaces a missing list with an empty one and stores it, so repeated calls return the
        // same list object; getPaymentTagList below does the same.
        if (infoTagList == null) infoTagList = new ArrayList<>();
        return infoTagList;
    }

    public List<String> getPaymentTagList() {
        if (paymentTagList == null) paymentTagList = new ArrayList<>();
        return paymentTagList;
    }

    public List<String> getOpenTime() {
        return openTime;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }


    @Keep
    public static class PageButtonBean {

        @SerializedName("title")
        private String title;
        /**
         * Typed as Object, so Gson fills it with its generic form: a JSON string becomes a String,
         * a number a Double, a boolean a Boolean, an array a List and an object a Map. Callers
         * must check the runtime type.
         */
        @SerializedName("action")
        private Object action;
        @SerializedName("targetView")
        private Object targetView;
        /**
         * The JSON key itself carries the "is" prefix, which is why the getter is named
         * isIsEnabled; the value is false when the key is missing.
         */
        @SerializedName("isEnabled")
        private boolean isEnabled;

        public String getTitle() {
            return title;
        }

        public Object getAction() {
            return action;
        }

        public Object getTargetView() {
            return targetView;
        }

        public boolean isIsEnabled() {
            return isEnabled;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAction(Object action) {
            this.action = action;
        }

        public void setTargetView(Object targetView) {
            this.targetView = targetView;
        }

        public void setIsEnabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        public static List<PageButtonBean> arrayPageButtonBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PageButtonBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static PageButtonBean objectFromData(String str) {

            return new Gson().fromJson(str, PageButtonBean.class);
        }

        /**
         * Null is returned when the key is missing or the outer text fails to parse as a JSON
         * object.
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
         * Returns an empty list on a JSONException; Gson syntax errors still propagate.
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
            return new ArrayList();
        }


    }

    @Keep
    public static class BookingListBean {

        @SerializedName("bookingOrderId")
        private String bookingOrderId;
        @SerializedName("bookingTime")
        private String bookingTime;
        @SerializedName("bookingCount")
        private int bookingCount;
        @SerializedName("left")
        private String left;
        @SerializedName("right")
        private String right;
        @SerializedName("maxCancel")
        private int maxCancel;
        @SerializedName("pointType")
        private int pointType;
        /**
         * An int here, so Gson converts a numeric string such as "12" and throws on non-numeric
         * text.
         */
        @SerializedName("pointCost")
        private int pointCost;
        /**
         * Gson runs the no-argument constructor, so this initializer leaves an empty list when the
         * key is absent. An explicit "partnerList": null in the JSON, or a call to
         * setPartnerList(null), replaces it with null.
         */
        @SerializedName("partnerList")
        private List<BookingUser> partnerList = new ArrayList();
        @SerializedName("hasBookingWithPartner")
        private boolean hasBookingWithPartner = false;

        public String getBookingOrderId() {
            return bookingOrderId;
        }

        public String getBookingTime() {
            return bookingTime;
        }

        public int getBookingCount() {
            return bookingCount;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public int getMaxCancel() {
            return maxCancel;
        }

        public int getPointType() {
            return pointType;
        }

        public int getPointCost() {
            return pointCost;
        }

        /**
         * Returns an empty list when the key was missing, and null only in the cases noted on the
         * field.
         */
        public List<BookingUser> getPartnerList() {
            return partnerList;
        }

        public boolean isHasBookingWithPartner() {
            return hasBookingWithPartner;
        }

        public void setBookingOrderId(String bookingOrderId) {
            this.bookingOrderId = bookingOrderId;
        }

        public void setBookingTime(String bookingTime) {
            this.bookingTime = bookingTime;
        }

        public void setBookingCount(int bookingCount) {
            this.bookingCount = bookingCount;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public void setMaxCancel(int maxCancel) {
            this.maxCancel = maxCancel;
        }

        public void setPointType(int pointType) {
            this.pointType = pointType;
        }

        public void setPointCost(int pointCost) {
            this.pointCost = pointCost;
        }

        public void setPartnerList(List<BookingUser> partnerList) {
            this.partnerList = partnerList;
        }

        public void setHasBookingWithPartner(boolean hasBookingWithPartner) {
            this.hasBookingWithPartner = hasBookingWithPartner;
        }

        /**
         * Same list parsing as the other beans, typed for BookingListBean; null input gives null.
         */
        public static List<BookingListBean> arrayBookingListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<BookingListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static BookingListBean objectFromData(String str) {

            return new Gson().fromJson(str, BookingListBean.class);
        }

        /**
         * Null is returned when the key is missing or the outer JSON is invalid.
         */
        public static BookingListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), BookingListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * A JSONException yields an empty list, so only a Gson result can be null here.
         */
        public static List<BookingListBean> arrayBookingListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<BookingListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

    }
}
