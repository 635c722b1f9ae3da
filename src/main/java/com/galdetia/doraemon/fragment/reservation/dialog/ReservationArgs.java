package com.galdetia.doraemon.fragment.reservation.dialog;

import java.util.List;

/**
 * What the reservation dialog books: the session, the seat count, the point cost, whether the
 * store invoices, the brand's reservation setting and the chosen partners.
 */
public class ReservationArgs {
    final String scheduleId;
    final String courseName;
    final String storeId;
    final int bookingCount;
    final int pointCost;
    final int storeHasInvoice;
    final int reservationSetting;
    final List<String> partnerIds;

    public ReservationArgs(String scheduleId, String courseName, String storeId, int bookingCount, int pointCost,
                           int storeHasInvoice, int reservationSetting, List<String> partnerIds) {
        this.scheduleId = scheduleId;
        this.courseName = courseName;
        this.storeId = storeId;
        this.bookingCount = bookingCount;
        this.pointCost = pointCost;
        this.storeHasInvoice = storeHasInvoice;
        this.reservationSetting = reservationSetting;
        this.partnerIds = partnerIds;
    }
}
