/*
 * Shows one electronic card's details and its payment code. loadCardInfo and refreshQrCode tag
 * their requests LOAD_INFO_REQUEST and QR_CODE_REQUEST. Both success branches end in showQrCode,
 * so a full load and a code refresh render the code the same way. A failed load goes to
 * loadDataFail, while a failed refresh only shows a tip.
 */
package com.melretec.electroniccard.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.SpecialDetailView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.model.ElectronicQrCodeModel;
import com.melretec.electroniccard.restful.ElectronicCardRestful;
import com.melretec.electroniccard.restful.resultdata.ElectronicCardInfoResultData;

import java.util.HashMap;

/**
 * Description:电子卡
 */
public class ElectronicCardPresenter extends BasePresenter<SpecialDetailView> {
    /******************
     * Request Code
     ****************************/
    public static final int LOAD_INFO_REQUEST = 0x01;//电子卡信息
    /**
     * The codes are 1 and 2.
     */
    public static final int QR_CODE_REQUEST = LOAD_INFO_REQUEST + 0x01;//刷新二维码

    public ElectronicCardPresenter(SpecialDetailView baseView) {
        super(baseView);
    }


    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        if (requestCode == LOAD_INFO_REQUEST) {
            getBaseView().loadDataFail(errorMsg);
        } else if (requestCode == QR_CODE_REQUEST) {
            getBaseView().showTip(errorMsg);
        }
    }

    /**
     * 加载电子卡信息
     */
    public void loadCardInfo(int type) {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        // The parameter map is empty, and the card type fills the {type} segment of the path.
        restful.getElectronicCardInfo(type, ApiRequestParams.buildSignedStringParams("v1/electronicCard/{type}", params))
                .enqueue(new BaseCallback<>(LOAD_INFO_REQUEST,this));
    }


    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        if (requestCode == LOAD_INFO_REQUEST) {
            ElectronicCardInfoResultData detailInfo = (ElectronicCardInfoResultData) resultData;
            // The loading state is cleared before any field is filled.
            getBaseView().hideLoading();
            // The balance is inserted as the format argument of the elector_balance string
            // resource.
            getBaseView().showWarning(BaseCommonLibApplication.getApp().getString(R.string.elector_balance,detailInfo.getBalance()));

            //设置未激活余额
            getBaseView().showEmpty(detailInfo.getUnActiveBalance());
            //设置限额
            getBaseView().showError(detailInfo.getLimitMoney());
            //设置二维码以及说明
            showQrCode(detailInfo.getCodeInfo());
            // The validity date is set last, after the code view has been filled.
            getBaseView().showSuccess(detailInfo.getValidityDate());
        } else if (requestCode == QR_CODE_REQUEST) {
            // A refresh reply is itself the code model, with no wrapping info object around it.
            ElectronicQrCodeModel qrCodeModel = (ElectronicQrCodeModel) resultData;
            showQrCode(qrCodeModel);
        }
    }

    /**
     * 刷新二维码
     */
    public void refreshQrCode(int type) {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        restful.refreshQrCode(type, ApiRequestParams.buildSignedStringParams("v1/electronicCard/code/{type}", params))
                .enqueue(new BaseCallback<>(QR_CODE_REQUEST,this));
    }

    /**
     * 显示二维码，卡号每4位以空格分隔
     */
    public final void showQrCode(ElectronicQrCodeModel codeInfo) {
        // codeInfo must not be null, because getCode is called on it before anything else.
        String code = codeInfo.getCode();
        // A null code becomes an empty array, and the isEmpty check below then leaves the result
        // as "".
        char[] qrChar = code == null ? new char[0] : code.toCharArray();
        String result = "";
        if (!TextUtils.isEmpty(code)) {
            // i counts from 1, so each fourth character is followed by a space. For example,
            // "123456789" becomes "1234 5678 9", and "12345678" becomes "1234 5678 " with a
            // trailing space.
            for (int i = 1; i <= qrChar.length; i++) {
                if (i % 4 == 0) {
                    result = result.concat(String.valueOf(qrChar[i - 1])).concat(" ");
                } else {
                    result = result.concat(String.valueOf(qrChar[i - 1]));
                }
            }
        }
        // The qrCode value is inserted into the image_base64 resource format and shown with the
        // grouped code.
        getBaseView().showDialogMessage(BaseCommonLibApplication.getApp().getString(R.string.image_base64,codeInfo.getQrCode()),result);//二维码和扫码
    }
}
