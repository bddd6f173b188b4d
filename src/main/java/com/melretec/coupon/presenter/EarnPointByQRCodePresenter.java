/*
 * Turns a scanned QR URL into an earn-points request and relays the server's answer to an
 * EarnPointView. There are two entry points, each with its own parser. requestEarnPoint reads m, d
 * and c from the query string. requestNoRentEarnPoint reads m and d from the last path segments
 * and picks a v1 or v2 endpoint. Both store the URL in qrUrl before enqueuing, because the shared
 * onSuccess/onFail callbacks read that field to record the code as scanned. Scanned URLs are kept
 * through ScanUrlModelDaoHelper, so isUrlScanned can look them up later.
 */
package com.melretec.coupon.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.EarnPointView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.helper.ScanUrlModelDaoHelper;
import com.melretec.basecommonlib.model.ScanUrlModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.coupon.R;
import com.melretec.coupon.model.PointsResultData;
import com.melretec.coupon.restful.CouponRestful;

import java.util.HashMap;

public class EarnPointByQRCodePresenter extends BasePresenter<EarnPointView> {
    /**
     * Map key set only by parseDdUrlParams: true for URLs containing "/DD/", false otherwise, and
     * absent when the URL has too few segments.
     */
    public static final String IS_V2_KEY = "isV2";
    /**
     * URL of the most recent request; written by both request methods and read by onSuccess and
     * onFail to decide what to save.
     */
    public String qrUrl;

    public EarnPointByQRCodePresenter(EarnPointView baseView) {
        super(baseView);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData restfulResultData) {
        // Both request paths enqueue BaseCallback(this), so the result is cast to PointsResultData
        // whichever endpoint answered.
        PointsResultData data = (PointsResultData) restfulResultData;
        // The URL is stored before the view is notified, so a later isUrlScanned on the same URL
        // returns true.
        saveScanUrl(qrUrl);
        getBaseView().onEarnPointSuccess(data.getPoints());
        // 保存最新的积分值
        savePoints(data.getTotalPoints());
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // Among failures, only error code 102 still records the URL as scanned; every other
        // failure leaves it unrecorded.
        if (errorCode == 102) {
            saveScanUrl(qrUrl);
        }
        // The second argument is false only for the EROOR_DATA error type and true for every other
        // type.
        getBaseView().onEarnPointFail(errorMsg, errorType != RestfulResultCallback.ErrorType.EROOR_DATA);
    }

    /**
     * Synchronized on the presenter, but it only guards parsing and enqueuing; a second call
     * before the first answer returns replaces qrUrl, and both callbacks then see the newer URL.
     */
    public synchronized void requestEarnPoint(String qrUrl) {
        Uri uri = Uri.parse(qrUrl);
        if (uri == null) {
            return;
        }

        this.qrUrl = qrUrl;
        HashMap<String, Object> paramMap = parseUriParams(qrUrl);
        // Missing keys become "", so the emptiness check below treats absent and blank values the
        // same.
        String m = paramMap.get("m") == null ? "" : String.valueOf(paramMap.get("m"));
        String d = paramMap.get("d") == null ? "" : String.valueOf(paramMap.get("d"));
        String c = paramMap.get("c") == null ? "" : String.valueOf(paramMap.get("c"));

        // m and d are both required; c is optional and is sent only when non-empty.
        if (!TextUtils.isEmpty(m) && !TextUtils.isEmpty(d)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("m", m);
            param.put("d", d);
            if (!TextUtils.isEmpty(c)) {
                param.put("c", c);
            }
            // Adds the card number saved in preferences, or "" when none is stored.
            param.put("cardNumber", BasePrefs.getString(BaseCommonLibApplication.getApp(), "cardNumber", ""));

            createApi(CouponRestful.class).earnPointByQRCode(getProtocolParams("v1/point/earnByQR", param)).enqueue(new BaseCallback<>(this));
        } else {
            // Invalid codes are reported to the view with the second argument true and no request
            // is sent; qrUrl has already been overwritten.
            getBaseView().onEarnPointFail(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.scan_pic_fail), true);
        }
    }

    /**
     * 判断扫码的url是否已经被扫过
     *
     * @param qrUrl
     * @return true表示已经被扫过
     */
    public boolean isUrlScanned(String qrUrl) {
        // Pure lookup; nothing here inserts, so the answer depends on earlier saveScanUrl calls.
        return ScanUrlModelDaoHelper.newInstance().existUrl(qrUrl);
    }

    public HashMap<String, Object> parseDdUrlParams(String qrUrl) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        String d = "";
        String m = "";
        String[] items = qrUrl.split("/");

        if (qrUrl.contains("/DD/")) {
            if (items.length > 3) {
                d = items[items.length - 1];
                m = items[items.length - 3];
                paramsMap.put(IS_V2_KEY, true);
            }
        } else {
            if (items.length > 2) {
                d = items[items.length - 1];
                m = items[items.length - 2];
                paramsMap.put(IS_V2_KEY, false);
            }
        }
        // m and d are always put, as "" when the URL was too short, so callers get empty strings
        // rather than nulls for these two keys.
        paramsMap.put("m", m);
        paramsMap.put("d", d);
        return paramsMap;
    }


    public HashMap<String, Object> parseUriParams(String qrUrl) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        Uri uri = Uri.parse(qrUrl);
        // getQueryParameter returns null when the key is absent, so c and m can be null in the
        // returned map.
        String m = uri.getQueryParameter("m");
        String c = uri.getQueryParameter("c");

        // The first matching host check wins, and it overrides any m found in the query with a
        // fixed literal.
        if (qrUrl.contains("mallcoo.cn")) {
            m = "0202A003";
        } else if (qrUrl.contains("weixin.qq.com/r")) {
            // 微信二维码使用当前商场编号作为m参数
            m = BasePresenter.getMallNo();
        }

        String d = PublicMethod.getDFromUri(uri);

        paramsMap.put("m", m);
        paramsMap.put("d", d);
        paramsMap.put("c", c);
        return paramsMap;
    }

    // 存储已扫描的二维码，方便后续判断是否已经扫过
    public void saveScanUrl(String qrUrl) {
        // Null or empty URLs are ignored rather than stored.
        if (!TextUtils.isEmpty(qrUrl)) {
            ScanUrlModelDaoHelper.newInstance().insertOrUpdate(new ScanUrlModel(qrUrl));
        }
    }

    // 处理非租户的得积分逻辑
    public void requestNoRentEarnPoint(String qrUrl) {
        // Set before validation, so a later callback still refers to this URL even when no request
        // is sent here.
        this.qrUrl = qrUrl;

        HashMap<String, Object> paramMap = parseDdUrlParams(qrUrl);
        String m = String.valueOf(paramMap.get("m"));
        String d = String.valueOf(paramMap.get("d"));
        // A missing IS_V2_KEY (URL too short) counts as v1, though m and d are then empty and no
        // request is sent anyway.
        boolean  isV2 = paramMap.containsKey(IS_V2_KEY) ? (Boolean) paramMap.get(IS_V2_KEY) : false;

        if (!TextUtils.isEmpty(m) && !TextUtils.isEmpty(d)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("m", m);
            param.put("d", d);

            if (isV2) {
                createApi(CouponRestful.class).noRentearnPointByQRCodeV2(getProtocolParams("v2/point/noRent/earnByQR", param)).enqueue(new BaseCallback<>(this));
            } else {
                createApi(CouponRestful.class).noRentearnPointByQRCodeV1(getProtocolParams("v1/point/noRent/earnByQR", param)).enqueue(new BaseCallback<>(this));
            }
        } else {
            // Unlike requestEarnPoint, invalid input here only shows a toast and the view is not
            // notified.
            ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.make_point_qr_hint);
        }
    }
}
