/*
 * View type for the rental result screen; it adds nothing to BaseView.
 */
package com.cysalix.mixc;

/**
 * 租借下单、领取和归还的结果页
 */
public interface RentalResultStatusContract {

    interface RentalResultStatusView extends BaseView {
    }
}
