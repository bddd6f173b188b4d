package com.melretec.groupbuy.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * Where an instalment-paid order's repayment plan is shown (an H5 page).
 */
public class WaterMelonRefundPlanModel extends BaseRestfulResultData {
    private String url;

    public String getUrl() {
        return url;
    }
}
