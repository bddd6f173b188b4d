/*
 * Holds fixed route path strings as public constants so that callers share one spelling of each
 * booking-related path.
 */
package com.cysalix.mixc;

public class BookingRoutes {
    public static final String bookHome = "/book/home";
    public static final String assign = "/book/assign";
    public static final String assignDetail = "/book/assign/detail";
    public static final String reservationSeats = "/book/reservation/seats";
    public static final String myBooked = "/myBooked";
}
