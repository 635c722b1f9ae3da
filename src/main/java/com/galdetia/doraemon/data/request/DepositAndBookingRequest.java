/*
 * Gson request body for a pay-and-book call. The constructor sets all five fields, and Gson sends
 * them under the same names as given. Counts, amount and the two int settings are passed through
 * unchecked, and the partner list is stored as passed, so it is serialized with whatever it holds
 * at send time.
 */
package com.galdetia.doraemon.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pays for and books seats of one schedule in one step.
 */
public class DepositAndBookingRequest {
    @SerializedName("bookingCount")
    private int bookingCount;
    @SerializedName("amount")
    private int amount;
    @SerializedName("needInvoice")
    private int needInvoice;
    @SerializedName("reservationSetting")
    private int reservationSetting;
    @SerializedName("partnerIdList")
    private List<String> partnerIdList;

    public DepositAndBookingRequest(int bookingCount, int amount, int needInvoice, int reservationSetting, List<String> partnerIdList) {
        this.bookingCount = bookingCount;
        this.amount = amount;
        this.needInvoice = needInvoice;
        this.reservationSetting = reservationSetting;
        this.partnerIdList = partnerIdList;
    }
}
