/*
 * Earns points from a scanned receipt QR code through three request paths and keeps scanned URLs
 * in a local table to detect repeats. earnByQrUrl and earnByAutoPoint read the m, d and c values
 * from the URL and call different endpoints. earnNoRent cuts m and d out of the path segments
 * instead. Each earn method stores the URL in scanUrl first. The shared onSuccess and onFail then
 * save that URL and pass the result to the view, and onSuccess also stores the new total points.
 */
package com.melretec.scanpoint.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.EarnPointByQRCodeView;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.helper.ScanUrlModelDaoHelper;
import com.melretec.basecommonlib.model.ScanUrlModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.scanpoint.R;
import com.melretec.coupon.model.PointsResultData;
import com.melretec.scanpoint.restful.ScanPointRestful;

import java.util.HashMap;

public class EarnPointByQRCodePresenter extends BasePresenter<EarnPointByQRCodeView> {

    public Call<ResultData<PointsResultData>> earnCall;

    public Call<ResultData<PointsResultData>> autoPointCall;

    public Call<ResultData<PointsResultData>> noRentCall;

    /**
     * Written by all three earn methods and read later by the callbacks, so a response saves
     * whichever URL was scanned most recently.
     */
    public String scanUrl; // 获取二维码链接

    public EarnPointByQRCodePresenter(EarnPointByQRCodeView view) {
        super(view);
    }

    @Override
    public void onFail(int flag, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // On this error code the URL is saved anyway, so hasScannedUrl reports it on the next
        // check.
        if (errorCode == 102) {
            // 重复扫描
            saveScanUrl(scanUrl);
        }
        // The boolean is true for every error type except EROOR_DATA.
        getBaseView().onEarnPointFail(errorMsg, errorType != RestfulResultCallback.ErrorType.EROOR_DATA);
    }

    @Override
    public void onSuccess(int flag, BaseRestfulResultData resultData) {
        // The cast holds because every request this presenter sends is typed with
        // PointsResultData.
        PointsResultData pointsResultData = (PointsResultData) resultData;
        saveScanUrl(scanUrl); // 保存url
        getBaseView().onEarnPointSuccess(pointsResultData);
        savePoints(pointsResultData.getTotalPoints());
    }

    public void cancelRequests() {
        try {
            // Only calls that have been started are cancelled; any exception while cancelling is
            // printed and then ignored.
            if (earnCall != null && earnCall.isExecuted()) {
                earnCall.cancel();
            }
            if (autoPointCall != null && autoPointCall.isExecuted()) {
                autoPointCall.cancel();
            }
            if (noRentCall != null && noRentCall.isExecuted()) {
                noRentCall.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the presenter, so this method and earnByAutoPoint can't interleave their
     * writes to scanUrl.
     */
    public synchronized void earnByQrUrl(String qrUrl) {

        Uri uriHost = Uri.parse(qrUrl);
        if (uriHost == null) {
            return;
        }
        scanUrl = qrUrl;
        String m = uriHost.getQueryParameter("m");
        String c = uriHost.getQueryParameter("c");

        // These host checks run after the query is read, so for matching hosts the m value from
        // the URL is replaced; c keeps the value read from the query.
        if (qrUrl.contains("mallcoo.cn")) {
            // mallcoo链接使用固定的m参数
            m = "0202A003";
        } else if (qrUrl.contains("weixin.qq.com/r")) {
            // 微信二维码(短链接)
            m = BasePresenter.getMallNo();
        }

        String d = PublicMethod.getDFromUri(uriHost);

        // c is optional here, while earnByAutoPoint requires m, d and c.
        if (!TextUtils.isEmpty(m) && !TextUtils.isEmpty(d)) {
            HashMap<String , String> mapParams = new HashMap<>();
            mapParams.put("m", m);
            mapParams.put("d", d);
            if (!TextUtils.isEmpty(c)) {
                // 有C参数
                mapParams.put("c", c);
            }
            // The member card number comes from stored preferences and is sent with every request
            // of this kind.
            mapParams.put("cardNumber", BasePrefs.getString(BaseCommonLibApplication.getContext(), "cardNumber", ""));

            earnCall = createApi(ScanPointRestful.class)
                    .earnPointByQRCode(getProtocolParams("v1/point/earnByQR", mapParams));
            earnCall.enqueue(new BaseCallback<>(this));
        } else {
            // 二维码参数不全
            getBaseView().onEarnPointFail(ResourceUtils.getString(BaseCommonLibApplication.getContext(), R.string.scan_pic_fail), true);
        }

    }

    public synchronized void earnByAutoPoint(String qrUrl) {
        Uri uriHost = Uri.parse(qrUrl);
        if (uriHost == null) {
            return;
        }

        scanUrl = qrUrl;
        String m = uriHost.getQueryParameter("m");
        if (TextUtils.isEmpty(m)) {
            // 无m参数时使用当前商场编号
            m = BasePresenter.getMallNo();
        }
        String d = PublicMethod.getDFromUri(uriHost);
        // Here c is the last path segment, not a query parameter as in earnByQrUrl.
        String c = uriHost.getLastPathSegment();

        if (!TextUtils.isEmpty(m) && !TextUtils.isEmpty(d) && !TextUtils.isEmpty(c)) {
            // The map holds Object values because this request is built by ApiRequestParams under
            // a method name rather than by getProtocolParams with a path.
            HashMap<String, Object> mapParams = new HashMap<>();

            mapParams.put("m", m);
            mapParams.put("d", d);
            mapParams.put("c", c);
            autoPointCall = createApi(ScanPointRestful.class)
                    .earnPointByQRCodeV2(ApiRequestParams.buildRequestParams("mixc.app.member.autoPoint", mapParams));
            autoPointCall.enqueue(new BaseCallback<>(this));

        } else {
            // 二维码参数不全
            getBaseView().onEarnPointFail(ResourceUtils.getString(BaseCommonLibApplication.getContext(), R.string.scan_pic_fail), true);
        }
    }

    /**
     * Looks the URL up in the local scan table, using a new helper instance on each call.
     */
    public boolean hasScannedUrl(String url) {
        ScanUrlModelDaoHelper scanUrlDaoHelper = ScanUrlModelDaoHelper.newInstance();
        return scanUrlDaoHelper.existUrl(url);
    }

    public void saveScanUrl(String url) {
        // Before any earn call scanUrl is null, which this check skips, so nothing is stored.
        if (!TextUtils.isEmpty(url)) {
            ScanUrlModelDaoHelper scanUrlDaoHelper = ScanUrlModelDaoHelper.newInstance();
            scanUrlDaoHelper.insertOrUpdate(new ScanUrlModel(url));
        }
    }

    public void earnNoRent(String qrUrl) {

        scanUrl = qrUrl;
        // Splitting x/M/DD/D on "/" gives x, M, DD, D: with the marker, m is third from the end
        // (M) and d is the last part (D). Splitting x/M/D gives x, M, D, so m = M and d = D.
        String[] list = qrUrl.split("/");
        Log.e("result",list.toString());
        String m = "";
        String d = "";
        // Becomes true only when the marker is present and there are enough parts; it picks the v2
        // endpoint below.
        boolean isNewHandler = false;
        if(qrUrl.contains("/DD/")){//二维码带/DD/
            if(list.length > 3){
                m = list[list.length - 3];
                d = list[list.length - 1];
                isNewHandler = true;
                Log.e("result1",m+"  "+d);
            }
        }else{
            if(list.length > 2){
                m = list[list.length - 2];
                d = list[list.length - 1];
                Log.e("result2",m+"  "+d);
            }
        }

        // With too few parts, m or d stays empty. This method then shows a toast, while the other
        // two earn methods call the view's fail callback.
        if (!TextUtils.isEmpty(m) && !TextUtils.isEmpty(d)) {
            HashMap<String , String> mapParams = new HashMap<>();
            mapParams.put("m", m);
            mapParams.put("d", d);
            if(isNewHandler){//带/DD/的二维码使用v2接口
                noRentCall = createApi(ScanPointRestful.class)
                        .noRentearnPointByQRCodeV2(getProtocolParams("v2/point/noRent/earnByQR", mapParams));
                noRentCall.enqueue(new BaseCallback<>(this));

            }else{
                noRentCall = createApi(ScanPointRestful.class)
                        .noRentearnPointByQRCodeV1(getProtocolParams("v1/point/noRent/earnByQR", mapParams));
                noRentCall.enqueue(new BaseCallback<>(this));
            }

        } else {
            // 二维码参数不全
            ToastUtils.toast(BaseCommonLibApplication.getContext(), R.string.scan_ticket_params_null);
        }

    }
}
