package com.galdetia.doraemon.data.response.course;

/**
 * A pay-and-book answer: the same message and route as a booking's.
 */
public class DepositAndBookingResponse2 extends ReservationCourseResponse {
}
