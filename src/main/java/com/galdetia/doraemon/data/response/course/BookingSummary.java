/*
 * Holds a booking summary that Gson fills from JSON by the key named on each field. It carries a
 * list of BookingOrder entries, a day count, an email, a Photo and a flag saying whether email is
 * required. Each BookingOrder holds its course name, teacher name, order id and start time, all as
 * plain strings with no parsing here.
 */
package com.galdetia.doraemon.data.response.course;

import com.google.gson.annotations.SerializedName;
import com.galdetia.doraemon.data.response.Photo;

import java.util.List;

public class BookingSummary {
    @SerializedName("bookingOrderList")
    private List<BookingOrder> bookingOrderList;


    /**
     * This is a primitive int, so a missing "days" key reads as 0.
     */
    @SerializedName("days")
    private int days;

    @SerializedName("email")
    private String email;

    /**
     * A non-static inner class, unlike the static nested classes elsewhere in this package, so
     * Java ties each instance to an enclosing BookingSummary.
     */
    public class BookingOrder {
        @SerializedName("courseName")
        private String courseName;

        @SerializedName("startTime")
        private String startTime;

        @SerializedName("bookingOrderId")
        private String bookingOrderId;

        @SerializedName("teacherName")
        private String teacherName;

        public String getBookingOrderId() {
            return bookingOrderId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }

    @SerializedName("photo")
    private Photo photo;

    @SerializedName("isEmailRequiredForUserInfo")
    private Boolean isEmailRequiredForUserInfo;

    public List<BookingOrder> getBookingOrderList() {
        return bookingOrderList;
    }

    public int getDays() {
        return days;
    }

    public String getEmail() {
        return email;
    }

    public Photo getPhoto() {
        return photo;
    }

    /**
     * Returns the value of isEmailRequiredForUserInfo under a shorter name. It is a Boolean
     * wrapper, so it is null when the key is absent, and unboxing that into a boolean throws a
     * NullPointerException.
     */
    public Boolean getEmailRequired() {
        return isEmailRequiredForUserInfo;
    }
}
