package com.galdetia.doraemon.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Books seats of one schedule with one point type; custPointId is set for custom points only.
 */
public class ReservationCourseRequest {
    @SerializedName("pointType")
    private int pointType;
    /**
     * Null for any other point type. By default, Gson then leaves the key out of the JSON.
     */
    @SerializedName("custPointId")
    private String custPointId;
    @SerializedName("bookingCount")
    private int bookingCount;
    @SerializedName("partnerIdList")
    private List<String> partnerIdList;

    /**
     * bookingCount and partnerIdList go out as given; nothing here checks them against each other.
     */
    public ReservationCourseRequest(int pointType, String custPointId, int bookingCount, List<String> partnerIdList) {
        this.pointType = pointType;
        this.custPointId = custPointId;
        this.bookingCount = bookingCount;
        this.partnerIdList = partnerIdList;
    }
}
