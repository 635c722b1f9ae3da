/*
 * Maps one booking participant from JSON, with booking, order, user and partner ids plus names.
 * The fields are public, so callers can read them directly as well as through the getters.
 */
package com.galdetia.doraemon.data.response.course;

import com.google.gson.annotations.SerializedName;

public class BookingUser {
    @SerializedName("bookingId")
    public String bookingId;

    @SerializedName("bookingOrderId")
    public String bookingOrderId;

    @SerializedName("userId")
    public String userId;


    @SerializedName("partnerName")
    public String partnerName;

    @SerializedName("partnerId")
    public String partnerId;

    @SerializedName("name")
    public String name;

    public String getBookingId() {
        return bookingId;
    }

    public String getName() {
        return name;
    }

    public String getPartnerName() {
        return partnerName;
    }
}
