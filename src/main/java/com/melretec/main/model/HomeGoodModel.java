/*
 * Plain holder for a home goods payload: a long countdown value and two lists of group-purchase
 * goods, one named discountList and one named sell. The getters and setters do no validation, and
 * unset lists stay null.
 */
package com.melretec.main.model;

import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;

import java.util.List;

public class HomeGoodModel {
    private long countDownSec;
    /**
     * The setter stores the list the caller passes in and the getter returns it, so the caller and
     * this model hold the same list.
     */
    private List<GroupPurchaseGoodModel> discountList;
    private List<GroupPurchaseGoodModel> sell;

    public long getCountDownSec() {
        return this.countDownSec;
    }

    public void setCountDownSec(long j) {
        this.countDownSec = j;
    }

    public List<GroupPurchaseGoodModel> getDiscountList() {
        return this.discountList;
    }

    public void setDiscountList(List<GroupPurchaseGoodModel> list) {
        this.discountList = list;
    }

    public List<GroupPurchaseGoodModel> getSell() {
        return this.sell;
    }

    public void setSell(List<GroupPurchaseGoodModel> list) {
        this.sell = list;
    }
}
