package com.melretec.basecommonlib.model;

/**
 * Answer of v1/refund/checkApply (whether a refund may be applied for): action "1" the merchant is
 * to be called, "2" no refund (content says why), otherwise the refund may be applied for.
 */
public class CheckApplyRefundModel {
    private String action;
    private String content;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }
}
