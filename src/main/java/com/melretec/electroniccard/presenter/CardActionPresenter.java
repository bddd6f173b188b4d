/*
 * Drives card transfers between members: donating selected cards, claiming a transferred card by
 * voucher id, and checking a recipient's phone number. Each request is tagged with one of three
 * request codes, and onFail, onSuccess and onEmpty branch on that code. A validation reply is cast
 * to ElectronicDonationUserInfo and shown. Any other success only reports its code to showResult.
 * sumCardBalance is a local helper that adds the balances of a card list for display.
 */
package com.melretec.electroniccard.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.DonationView;
import com.google.gson.Gson;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.electroniccard.model.ElectronicCardPackageModel;
import com.melretec.electroniccard.model.ElectronicDonationModel;
import com.melretec.electroniccard.model.ElectronicDonationUserInfo;
import com.melretec.electroniccard.restful.ElectronicCardRestful;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description:领取、赠送逻辑
 */
public class CardActionPresenter extends BasePresenter<DonationView> {
    /**
     * The codes are 1, 2 and 3 in the order they are declared. Callbacks compare against them to
     * tell the three requests apart.
     */
    public static final int DONATE_REQUEST = 0x01;//电子卡赠送
    public static final int RECEIVE_REQUEST = DONATE_REQUEST + 0x01;//领取电子卡
    public static final int VALIDATE_REQUEST = RECEIVE_REQUEST + 0x01;//校验用户

    public CardActionPresenter(DonationView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // A failed donation and a failed claim both pass the error code and the message. A failed
        // validation passes only the message.
        if (requestCode == DONATE_REQUEST) {//赠送
            getBaseView().showFailure(errorCode, errorMsg);
        } else if (requestCode == RECEIVE_REQUEST) {//领取
            getBaseView().showFailure(errorCode, errorMsg);
        } else if (requestCode == VALIDATE_REQUEST) {//校验
            getBaseView().showValidationError(errorMsg);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        if (requestCode == VALIDATE_REQUEST) {
            // Only VALIDATE_REQUEST replies reach this cast, so the other requests may return any
            // result type.
            ElectronicDonationUserInfo donationUserInfo = (ElectronicDonationUserInfo) resultData;
            getBaseView().showUserInfo(donationUserInfo);
        } else {
            // A successful donation or claim reaches the view as DONATE_REQUEST or
            // RECEIVE_REQUEST.
            getBaseView().showResult(requestCode);
        }
    }

    @Override
    public void onEmpty(int requestType) {
        // An empty reply counts as success only for a claim. Empty replies to the other requests
        // cause no view call in this override.
        if (requestType == RECEIVE_REQUEST) {
            getBaseView().showResult(requestType);
        }
    }

    /**
     * 赠送
     */
    public void donateCard(int type, String timer, String phone, String verifyCode, ArrayList<ElectronicCardPackageModel> electronicLst) {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        // The donation details go in a JSON request body built by Gson, not in the signed
        // parameters. Those parameters stay empty apart from the path.
        ElectronicDonationModel donationModel = new ElectronicDonationModel(type,timer, phone, verifyCode, electronicLst);
        String jsonText = gson.toJson(donationModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonText);
        restful.donationCard(ApiRequestParams.buildSignedStringParams("v2/electronicCard/transfer", params), body)
                .enqueue(new BaseCallback<>(DONATE_REQUEST,this));
    }


    /**
     * 计算电子卡总余额
     */
    public String sumCardBalance(ArrayList<ElectronicCardPackageModel> electronicLst) {
        // The balances are summed as a float, and a null list yields "0.0". For example, "10.5"
        // and "20" give 30.5, returned as "30.5". A null or non-numeric balance makes parseFloat
        // throw.
        float balance = 0;
        if (null != electronicLst) {
            for (ElectronicCardPackageModel item : electronicLst) {
                balance += Float.parseFloat(item.getCardBalance());
            }
        }
        return String.valueOf(balance);
    }

    /**
     * 领取赠送的电子卡
     */
    public void receiveCard(String voucherId) {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        // voucherId identifies which transferred card is being claimed.
        params.put("voucherId", voucherId);

        restful.receiveCard(ApiRequestParams.buildSignedStringParams("v2/electronicCard/transfer", params))
                .enqueue(new BaseCallback<>(RECEIVE_REQUEST,this));
    }


    /**
     * 校验用户
     */
    public void validateUser(String phone) {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        // The phone number is sent as phoneNumber; the matching user comes back through
        // showUserInfo.
        params.put("phoneNumber", phone);
        restful.validationUser(ApiRequestParams.buildSignedStringParams("v2/electronicCard/transfer", params))
                .enqueue(new BaseCallback<>(VALIDATE_REQUEST,this));
    }
}
