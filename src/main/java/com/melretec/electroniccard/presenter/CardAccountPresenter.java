/*
 * Loads the electronic-card account summary and turns it into view calls. fetchAccount sends a
 * signed request, and onSuccess stores the reply through BasePrefs under the key "electronicCard"
 * before rendering it. loadCachedAccount reads the same key back, so a stored summary can be shown
 * without a network call. Both paths end in showAccountInfo, which uses the status, password and
 * unclaimed-card flags to decide which view methods to call.
 */
package com.melretec.electroniccard.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.CrossSaleOrderView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.electroniccard.restful.ElectronicCardRestful;
import com.melretec.electroniccard.restful.resultdata.ElectronicAccountResultData;

import java.util.HashMap;

/**
 * Description:电子卡账户管理
 */
public class CardAccountPresenter extends BasePresenter<CrossSaleOrderView> {
    /**
     * Request codes count up from 1, so ALT is 2 and THIRD is 3. DEFAULT is another name for
     * STATUS, not a fourth value.
     */
    public static final int ACCOUNT_REQUEST_STATUS = 0x01;
    public static final int ACCOUNT_REQUEST_ALT = ACCOUNT_REQUEST_STATUS + 0x01;
    public static final int ACCOUNT_REQUEST_THIRD = ACCOUNT_REQUEST_ALT + 0x01;
    public static final int ACCOUNT_REQUEST_DEFAULT = ACCOUNT_REQUEST_STATUS;

    public CardAccountPresenter(CrossSaleOrderView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {

    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        // The cast expects an ElectronicAccountResultData; fetchAccount is the only request this
        // presenter sends.
        ElectronicAccountResultData electronicAccountData = (ElectronicAccountResultData) resultData;
        // The reply is saved before it is shown, so a later loadCachedAccount sees the latest
        // summary.
        BasePrefs.saveObject(BaseCommonLibApplication.getApp(), "electronicCard", electronicAccountData);
        showAccountInfo(electronicAccountData);
    }

    public void loadCachedAccount() {
        // If null is passed on, showAccountInfo makes no view call.
        ElectronicAccountResultData resultData = BasePrefs.readObject(BaseCommonLibApplication.getApp(), "electronicCard", ElectronicAccountResultData.class);
        showAccountInfo(resultData);
    }

    public void fetchAccount() {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        // The parameter map is empty, so the signing call receives only the endpoint path. Because
        // no request code is given, BaseCallback tags the reply with its own default code.
        restful.getAccountManagement(ApiRequestParams.buildSignedStringParams("v1/electronicCard/accountManagement", params))
                .enqueue(new BaseCallback<>(this));
    }

    /**
     * 展示电子卡基本信息
     */
    public final void showAccountInfo(ElectronicAccountResultData electronicAccountData) {
        if (null != electronicAccountData) {
            getBaseView().showStatus(electronicAccountData.getAccountStatus());
            // Statuses 2 and 3 show the service phone and skip the password check. For example,
            // status 1 with hasPassword 0 calls onEmptyOrder instead.
            if (electronicAccountData.getAccountStatus() == 3 ||
                    electronicAccountData.getAccountStatus() == 2) {
                getBaseView().showOrderNo(electronicAccountData.getServicePhone());
            } else {
                if (electronicAccountData.getHasPassword() == 0) {//未设置
                    getBaseView().onEmptyOrder();//显示设置密码
                }
            }
            // This check is independent of the status branch above, so an unclaimed card is
            // flagged whatever the status.
            if (electronicAccountData.getHasUnReceiveCard() == 1) {//有未领取电子卡
                getBaseView().onPayFinished();//去领取
            }
            // The member id is passed last on every non-null summary.
            getBaseView().showPayTip(electronicAccountData.getMemberId());
        }
    }
}
