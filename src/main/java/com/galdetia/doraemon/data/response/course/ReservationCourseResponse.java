package com.galdetia.doraemon.data.response.course;

import com.google.gson.annotations.SerializedName;

/**
 * A booking's answer: the message to show and the route to open next.
 */
public class ReservationCourseResponse {
    @SerializedName("message")
    private String message;
    /**
     * Names the screen to open after the booking; null if the server sends none.
     */
    @SerializedName("route")
    private String route;

    public String getMessage() {
        return message;
    }

    public String getRoute() {
        return route;
    }
}
