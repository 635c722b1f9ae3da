package com.galdetia.doraemon.data.response.course;

import com.google.gson.annotations.SerializedName;

/**
 * A pay-and-book answer: the message to show and the route to open next.
 */
public class DepositAndBookingResponse2 {
    @SerializedName("message")
    private String message;
    @SerializedName("route")
    private String route;

    public String getMessage() {
        return message;
    }

    public String getRoute() {
        return route;
    }
}
