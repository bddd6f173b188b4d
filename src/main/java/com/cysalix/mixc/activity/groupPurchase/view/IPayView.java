/*
 * Payment screen callbacks: a verified payment result and failure messages for paying and for
 * fetching pay info, plus verifyPayResult and getPayDataSuccess, which carry no data.
 */
package com.cysalix.mixc.activity.groupPurchase.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;

/**
 * 支付view
 * 
 */
public interface IPayView extends IBaseView{
    public void paySuccessful(VerifyPayResultData resultData);
    
    public void payFail(String msg);

    public void getPayInfoFail(String msg);
    
    public void verifyPayResult();
    
    public void getPayDataSuccess();
}
