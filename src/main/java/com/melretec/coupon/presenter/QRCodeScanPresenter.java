/*
 * Resolves a scanned QR string into a scan result: scan strips the text down to the code after the
 * last slash, requestScanResult loads it, and success stores the result for getScanResult before
 * notifying the view.
 */
package com.melretec.coupon.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.CouponActionCallback;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.QRScanLoader;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.coupon.model.QrResultScanResultModel;

public class QRCodeScanPresenter extends BaseMvpPresenter<CouponActionCallback> {
    public QrResultScanResultModel scanResult;
    public QRScanLoader scanRestful;

    public QRCodeScanPresenter(CouponActionCallback baseView) {
        super(baseView);
        scanRestful = new QRScanLoader();
    }

    /**
     * The lock covers only extracting the code and issuing the load; the callback runs after the
     * method has returned.
     */
    public synchronized void scan(String encodeStr) {

        requestScanResult(extractCode(encodeStr));
    }

    /**
     * "a/b/xyz" gives index 4 of length 7, so "xyz" is returned; "a/b/x" gives index 4 of length
     * 5, so "" is returned; at least two characters must follow the last slash.
     */
    public String extractCode(String encodeStr) {
        if (TextUtils.isEmpty(encodeStr)) {
            return "";
        }
        // 截取最后一个"/"之后的参数代码
        int index = encodeStr.lastIndexOf("/") + 1;
        if (index < encodeStr.length() - 1) {
            encodeStr = encodeStr.substring(index, encodeStr.length());
        } else {
            encodeStr = "";
        }

        return encodeStr;
    }

    /**
     * 请求扫描结果
     */
    public void requestScanResult(String encodeStr) {
        scanRestful.loadScanResult(encodeStr, new LoadCallback<QrResultScanResultModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                getBaseView().onScanFailed(errorCode, errorMsg);
            }

            @Override
            public void loadDataSuccess(QrResultScanResultModel data) {
                // Stored before notifying the view so getScanResult already returns it inside
                // onScanSuccess.
                scanResult = data;
                getBaseView().onScanSuccess(data);
            }
        });
    }

    public QrResultScanResultModel getScanResult() {
        return scanResult;
    }
}
