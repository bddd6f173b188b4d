/*
 * One phone-payment option keyed by seType, with its intro lines, slogan and two lists of discount
 * activities, all read-only through getters.
 */
package com.util.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * 银联手机闪付支持的卡模拟方式（seType）及其展示信息
 */
public class SupportPhonePayItemModel implements Serializable {
    private String seType;
    private List<String> introduce;
    private String slogan;
    /**
     * The getters hand back the lists as stored, so an absent list stays null and callers must
     * check for it.
     */
    private List<PayActivityDiscountInfoItemModel> unionAllProductList;
    private List<PayActivityDiscountInfoItemModel> unionSingleProductList;

    public String getSeType() {
        return seType;
    }

    public List<String> getIntroduce() {
        return introduce;
    }

    public String getSlogan() {
        return slogan;
    }

    public List<PayActivityDiscountInfoItemModel> getUnionAllProductList() {
        return unionAllProductList;
    }

    public List<PayActivityDiscountInfoItemModel> getUnionSingleProductList() {
        return unionSingleProductList;
    }
}
