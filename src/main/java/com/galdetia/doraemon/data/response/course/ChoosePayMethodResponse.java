/*
 * Maps a JSON reply about booking limits, point costs and partners onto Java objects through Gson,
 * which sets the private fields directly by the keys in @SerializedName rather than through the
 * setters. Point options arrive in two shapes: bookingCountToPointList, whose entries pair a
 * bookingCount with pointList and customPointList, and bookingCountToPoint, a single object whose
 * keys "1" and "2" each hold a list of option beans. Each nested bean repeats four static helpers.
 * They either parse a JSON string directly, or first use org.json to pull one key out of an outer
 * object and then hand that value to Gson. The helpers build a new Gson on every call and share no
 * state.
 */
package com.galdetia.doraemon.data.response.course;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.galdetia.doraemon.data.response.basic.ErrorResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson builds instances through the implicit no-argument constructor, so any field whose key is
 * missing from the JSON keeps its Java default: 0 for the ints, false for canMultiBooking, and
 * null for the strings, the bean and the lists.
 */
public class ChoosePayMethodResponse {

    @SerializedName("canPayMax")
    private int canPayMax;
    @SerializedName("minBooking")
    private int minBooking;
    @SerializedName("maxBooking")
    private int maxBooking;
    @SerializedName("minBookingNotice")
    private String minBookingNotice;
    @SerializedName("exceedBookingMessage")
    private String exceedBookingMessage;
    @SerializedName("appFreeSeat")
    private int appFreeSeat;
    @SerializedName("bookingCountToPoint")
    private BookingCountToPointBean bookingCountToPoint;
    @SerializedName("bookingCountToPointList")
    private List<BookingCountToPointListBean> bookingCountToPointList;
    @SerializedName("canMultiBooking")
    private boolean canMultiBooking;
    @SerializedName("partnerList")
    private List<Partner> partnerList;

    public List<BookingCountToPointListBean> getBookingCountToPointList() {
        return bookingCountToPointList;
    }

    public List<Partner> getPartnerList() {
        // A missing list is replaced by an empty one on the first call and then kept, so later
        // calls return that same list and anything a caller adds to it stays in this response.
        if (partnerList == null) partnerList = new ArrayList<>();
        return partnerList;
    }
    /**
     * Only the partnerId and name keys are read from each partner object; Gson skips any others.
     * The fields are public, so reading them directly gives the same values as the getters.
     */
    public static class Partner {
        @SerializedName("partnerId")
        public String partnerId;
        @SerializedName("name")
        public String name;
        public String getName() {
            return this.name;
        }
        public String getPartnerId() {
            return this.partnerId;
        }
    }

    public int getAppFreeSeat() {
        return appFreeSeat;
    }

    public int getMaxBooking() {
        return maxBooking;
    }

    @Keep
    public static class BookingCountToPointListBean {

        @SerializedName("bookingCount")
        private int bookingCount;
        /**
         * pointList and customPointList both use PointListBean; either stays null when its key is
         * missing.
         */
        @SerializedName("pointList")
        private List<PointListBean> pointList;
        @SerializedName("customPointList")
        private List<PointListBean> customPointList;

        public void setBookingCount(int bookingCount) {
            this.bookingCount = bookingCount;
        }

        public void setPointList(List<PointListBean> pointList) {
            this.pointList = pointList;
        }

        public void setCustomPointList(List<PointListBean> customPointList) {
            this.customPointList = customPointList;
        }

        public int getBookingCount() {
            return bookingCount;
        }

        public List<PointListBean> getPointList() {
            return pointList;
        }

        public List<PointListBean> getCustomPointList() {
            return customPointList;
        }

        /**
         * The anonymous TypeToken subclass is needed because a plain class literal cannot carry
         * the element type; with a raw ArrayList, Gson would fill the list with maps instead of
         * beans. For example, [{"bookingCount":2}] gives one bean with bookingCount 2, a null
         * string gives null, and malformed JSON throws Gson's JsonSyntaxException.
         */
        public static List<BookingCountToPointListBean> arrayBookingCountToPointListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<BookingCountToPointListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Parses one JSON object; keys the bean does not declare are ignored.
         */
        public static BookingCountToPointListBean objectFromData(String str) {

            return new Gson().fromJson(str, BookingCountToPointListBean.class);
        }

        /**
         * Looks the key up in an outer object first. For {"item":{"bookingCount":3}} and key
         * "item", getString yields the nested object's JSON text, which Gson then turns into a
         * bean with bookingCount 3. A missing key or unparseable outer text raises JSONException,
         * which is printed and becomes a null result; errors raised by Gson itself are not caught.
         */
        public static BookingCountToPointListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), BookingCountToPointListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Does the same key lookup as the single-object form, but a JSONException here yields a
         * new empty list instead of null.
         */
        public static List<BookingCountToPointListBean> arrayBookingCountToPointListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<BookingCountToPointListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        /**
         * Carries the same fields as the two point group beans, plus custPointId, and its
         * getAlertDialog returns ErrorResponse rather than Object.
         */
        @Keep
        public static class PointListBean {

            @SerializedName("pointType")
            private int pointType;
            @SerializedName("description")
            private String description;
            @SerializedName("descriptionAll")
            private String descriptionAll;
            @SerializedName("descriptionFirstButTotal")
            private String descriptionFirstButTotal;
            @SerializedName("pointName")
            private String pointName;
            /**
             * The cost is kept as the raw string, unlike the int pointCost in
             * EveryWeekCourseInfoResponse.BookingListBean.
             */
            @SerializedName("pointCost")
            private String pointCost;
            @SerializedName("hasEnoughPoint")
            private boolean hasEnoughPoint;
            /**
             * Gson parses this nested object with ErrorResponse's own field mapping; it stays null
             * when the key is absent.
             */
            @SerializedName("alertDialog")
            private ErrorResponse alertDialog;
            /**
             * The explicit null matches the default, so the value is only set by a custPointId key
             * in the JSON or by setCustPointId.
             */
            @SerializedName("custPointId")
            private String custPointId = null;

            public int getPointType() {
                return pointType;
            }

            public String getDescription() {
                return description;
            }

            public String getDescriptionAll() {
                return descriptionAll;
            }

            public String getDescriptionFirstButTotal() {
                return descriptionFirstButTotal;
            }

            public String getPointName() {
                return pointName;
            }

            public String getPointCost() {
                return pointCost;
            }

            public boolean isHasEnoughPoint() {
                return hasEnoughPoint;
            }

            public ErrorResponse getAlertDialog() {
                return alertDialog;
            }

            public String getCustPointId() {
                return custPointId;
            }

            public void setPointType(int pointType) {
                this.pointType = pointType;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDescriptionAll(String descriptionAll) {
                this.descriptionAll = descriptionAll;
            }

            public void setDescriptionFirstButTotal(String descriptionFirstButTotal) {
                this.descriptionFirstButTotal = descriptionFirstButTotal;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public void setPointCost(String pointCost) {
                this.pointCost = pointCost;
            }

            public void setHasEnoughPoint(boolean hasEnoughPoint) {
                this.hasEnoughPoint = hasEnoughPoint;
            }

            public void setAlertDialog(ErrorResponse alertDialog) {
                this.alertDialog = alertDialog;
            }

            public void setCustPointId(String custPointId) {
                this.custPointId = custPointId;
            }

            /**
             * Same list parsing as in BookingCountToPointListBean, typed for PointListBean.
             */
            public static List<PointListBean> arrayPointListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<PointListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static PointListBean objectFromData(String str) {

                return new Gson().fromJson(str, PointListBean.class);
            }

            /**
             * A missing key yields null after the stack trace is printed.
             */
            public static PointListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), PointListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * A JSONException yields an empty list, not null.
             */
            public static List<PointListBean> arrayPointListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<PointListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

        }


    }

    @Keep
    public static class BookingCountToPointBean {
        @SerializedName("1")
        private List<PointGroupOneBean> pointGroupOne;
        @SerializedName("2")
        private List<PointGroupTwoBean> pointGroupTwo;

        public List<PointGroupOneBean> getPointGroupOne() {
            return pointGroupOne;
        }

        public void setPointGroupOne(List<PointGroupOneBean> pointGroupOne) {
            this.pointGroupOne = pointGroupOne;
        }

        public List<PointGroupTwoBean> getPointGroupTwo() {
            return pointGroupTwo;
        }

        public void setPointGroupTwo(List<PointGroupTwoBean> pointGroupTwo) {
            this.pointGroupTwo = pointGroupTwo;
        }

        @Keep
        public static class PointGroupOneBean {

            @SerializedName("pointType")
            private int pointType;
            @SerializedName("description")
            private String description;
            @SerializedName("descriptionAll")
            private String descriptionAll;
            @SerializedName("descriptionFirstButTotal")
            private String descriptionFirstButTotal;
            @SerializedName("pointName")
            private String pointName;
            @SerializedName("pointCost")
            private String pointCost;
            @SerializedName("hasEnoughPoint")
            private boolean hasEnoughPoint;
            @SerializedName("alertDialog")
            private ErrorResponse alertDialog;

            public int getPointType() {
                return pointType;
            }

            public String getDescription() {
                return description;
            }

            public String getDescriptionAll() {
                return descriptionAll;
            }

            public String getDescriptionFirstButTotal() {
                return descriptionFirstButTotal;
            }

            public String getPointName() {
                return pointName;
            }

            public String getPointCost() {
                return pointCost;
            }

            public boolean isHasEnoughPoint() {
                return hasEnoughPoint;
            }

            /**
             * Declared to return Object although the field is an ErrorResponse, so callers must
             * cast it to use it; the setter still takes ErrorResponse.
             */
            public Object getAlertDialog() {
                return alertDialog;
            }

            public void setPointType(int pointType) {
                this.pointType = pointType;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDescriptionAll(String descriptionAll) {
                this.descriptionAll = descriptionAll;
            }

            public void setDescriptionFirstButTotal(String descriptionFirstButTotal) {
                this.descriptionFirstButTotal = descriptionFirstButTotal;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public void setPointCost(String pointCost) {
                this.pointCost = pointCost;
            }

            public void setHasEnoughPoint(boolean hasEnoughPoint) {
                this.hasEnoughPoint = hasEnoughPoint;
            }

            public void setAlertDialog(ErrorResponse alertDialog) {
                this.alertDialog = alertDialog;
            }

            public static List<PointGroupOneBean> arrayPointGroupOneBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<PointGroupOneBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static PointGroupOneBean objectFromData(String str) {

                return new Gson().fromJson(str, PointGroupOneBean.class);
            }

            /**
             * Returns null when the key is missing or the outer text is not a JSON object.
             */
            public static PointGroupOneBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), PointGroupOneBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * On a JSONException this returns an empty list rather than null.
             */
            public static List<PointGroupOneBean> arrayPointGroupOneBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<PointGroupOneBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

        }


        @Keep
        public static class PointGroupTwoBean {

            @SerializedName("pointType")
            private int pointType;
            @SerializedName("description")
            private String description;
            @SerializedName("descriptionAll")
            private String descriptionAll;
            @SerializedName("descriptionFirstButTotal")
            private String descriptionFirstButTotal;
            @SerializedName("pointName")
            private String pointName;
            @SerializedName("pointCost")
            private String pointCost;
            @SerializedName("hasEnoughPoint")
            private boolean hasEnoughPoint;
            @SerializedName("alertDialog")
            private ErrorResponse alertDialog;

            public int getPointType() {
                return pointType;
            }

            public String getDescription() {
                return description;
            }

            public String getDescriptionAll() {
                return descriptionAll;
            }

            public String getDescriptionFirstButTotal() {
                return descriptionFirstButTotal;
            }

            public String getPointName() {
                return pointName;
            }

            public String getPointCost() {
                return pointCost;
            }

            public boolean isHasEnoughPoint() {
                return hasEnoughPoint;
            }

            /**
             * Like PointGroupOneBean.getAlertDialog, this returns the ErrorResponse typed as
             * Object.
             */
            public Object getAlertDialog() {
                return alertDialog;
            }

            public void setPointType(int pointType) {
                this.pointType = pointType;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDescriptionAll(String descriptionAll) {
                this.descriptionAll = descriptionAll;
            }

            public void setDescriptionFirstButTotal(String descriptionFirstButTotal) {
                this.descriptionFirstButTotal = descriptionFirstButTotal;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public void setPointCost(String pointCost) {
                this.pointCost = pointCost;
            }

            public void setHasEnoughPoint(boolean hasEnoughPoint) {
                this.hasEnoughPoint = hasEnoughPoint;
            }

            public void setAlertDialog(ErrorResponse alertDialog) {
                this.alertDialog = alertDialog;
            }

            public static List<PointGroupTwoBean> arrayPointGroupTwoBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<PointGroupTwoBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static PointGroupTwoBean objectFromData(String str) {

                return new Gson().fromJson(str, PointGroupTwoBean.class);
            }

            public static PointGroupTwoBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), PointGroupTwoBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<PointGroupTwoBean> arrayPointGroupTwoBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<PointGroupTwoBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }
        }

        /**
         * Parses an array of keyed objects such as [{"1":[],"2":[]}], while the response field
         * holds just one object, which objectFromData matches.
         */
        public static List<BookingCountToPointBean> arrayBookingCountToPointBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<BookingCountToPointBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static BookingCountToPointBean objectFromData(String str) {

            return new Gson().fromJson(str, BookingCountToPointBean.class);
        }

        /**
         * Missing keys or bad outer JSON give null; Gson errors propagate.
         */
        public static BookingCountToPointBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), BookingCountToPointBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Missing keys or bad outer JSON give an empty list.
         */
        public static List<BookingCountToPointBean> arrayBookingCountToPointBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<BookingCountToPointBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

    }
}
