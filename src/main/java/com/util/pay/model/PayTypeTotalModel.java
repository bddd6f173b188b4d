/*
 * Holds one response result, through BaseRestfulResultData, that carries every pay option as a
 * PayTypeModel entry and the list of supported phone flash-pay entries. Both lists are stored and
 * returned by reference, and are null until set.
 */
package com.util.pay.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.ArrayList;
import java.util.List;

public class PayTypeTotalModel extends BaseRestfulResultData {
    /**
     * 支付方式总集合
     */
    private ArrayList<PayTypeModel> payTypeList;
    /**
     * 银联手机闪付注册支持列表
     */
    private List<SupportPhonePayItemModel> supportPhonePayList;

    public ArrayList<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(ArrayList<PayTypeModel> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public List<SupportPhonePayItemModel> getSupportPhonePayList() {
        return supportPhonePayList;
    }

    public void setSupportPhonePayList(List<SupportPhonePayItemModel> supportPhonePayList) {
        this.supportPhonePayList = supportPhonePayList;
    }
}
