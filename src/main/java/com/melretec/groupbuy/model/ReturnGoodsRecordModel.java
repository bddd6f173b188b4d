package com.melretec.groupbuy.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

/**
 * A coupon's return records: the service phone and hours, and each returned good.
 */
public class ReturnGoodsRecordModel extends BaseRestfulResultData {
    private String servicePhone;
    private String serviceTime;
    private List<ReturnGoodsRecordItemModel> returnGoods;

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public List<ReturnGoodsRecordItemModel> getReturnGoods() {
        return returnGoods;
    }
}
