/*
 * Neither callback carries an order, so the receiver is not told which row fired.
 */
package com.cysalix.mixc;

/**
 * 喜好预定订单行的操作
 */
public interface ReservationActionListener {

    void onCancelReservationClick();

    void onOrderItemClick();
}
