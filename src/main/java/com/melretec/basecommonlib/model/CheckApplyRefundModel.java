package com.melretec.basecommonlib.model;

/**
 * Answer of v1/refund/checkApply (whether a refund may be applied for); its members come with the
 * order detail that reads them.
 */
public class CheckApplyRefundModel {
}
