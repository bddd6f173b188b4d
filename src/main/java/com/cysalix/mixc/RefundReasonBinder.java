/*
 * Static helpers taking a MultipleRefundReasonView together with either a raw list of reasons or a
 * single MultipleRefundReasonModel.
 */
package com.cysalix.mixc;

import com.melretec.groupbuy.model.MultipleRefundReasonModel;

import java.util.List;

public final class RefundReasonBinder {

    public static void bindReasons(MultipleRefundReasonView view, List reasons) {
    }

    public static void bindReason(MultipleRefundReasonView view, MultipleRefundReasonModel reason) {
    }
}
