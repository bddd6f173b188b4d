/*
 * Loads the details behind a scanned QR code and shows them, logging a scan analytics event first.
 * It also extracts a mall number from a QR URL, from the mallNo query parameter or else from an
 * "m-" path segment.
 */
package com.melretec.coupon.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.QRDetailContract;
import com.cysalix.mixc.QRDetailLoader;
import com.cysalix.mixc.StatisticsHelper;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.coupon.model.QRDetailModel;
import com.melretec.coupon.model.QRParams;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class QRCodeDetailPresenter extends BaseMvpPresenter<QRDetailContract.QRDetailView> {

    public QRDetailLoader qrDetailLoader;
    /**
     * Lazily matches the text between "m-" and the next slash; in "/m-abc/x" it captures "abc".
     */
    public static Pattern mallPathPattern = Pattern.compile("m-(.*?)/");

    public QRCodeDetailPresenter(QRDetailContract.QRDetailView baseView) {
        super(baseView);
        qrDetailLoader = new QRDetailLoader();
    }

    /**
     * 加载二维码详情数据
     */
    public void loadQrDetail(String encodeStr) {
        // On success the scan event is tracked before the view shows the details; errors only
        // reach the view.
        qrDetailLoader.loadQRDetail(encodeStr, new LoadCallback<QRDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                getBaseView().showError(errorCode, errorMsg);
            }

            @Override
            public void loadDataSuccess(QRDetailModel data) {
                trackScanEvent(data);
                getBaseView().showQRDetail(data);

            }
        });
    }

    /**
     * Returns the mallNo query value if set, otherwise the first path segment that starts with
     * "m-" and is longer than three characters, minus that prefix: "m-ab" gives "ab", while "m-a"
     * is skipped.
     */
    public String parseMallNo(String qrCodeUrl, Uri uri) {
        String mallNo = uri.getQueryParameter("mallNo");
        if (TextUtils.isEmpty(mallNo) && qrCodeUrl.contains("m-")) {
            List<String> pathList = uri.getPathSegments();
            for (String path : pathList) {
                if (path.startsWith("m-") && !TextUtils.isEmpty(path) && path.length() > 3) {
                    mallNo = path.substring(2, path.length());
                    break;
                }
            }
        }
        return mallNo;
    }


    /**
     * Without params no event is sent; empty UTM fields are sent as "", and the url prefers the
     * native URL over the QR code URL.
     */
    public final void trackScanEvent(final QRDetailModel model) {
        HashMap<String, Object> eventParam = new HashMap<>();
        QRParams params = model.getParams();
        if (params == null) {
            return;
        }
        eventParam.put("$utm_campaign", TextUtils.isEmpty(params.getUtm_campaign()) ? "" : params.getUtm_campaign());
        eventParam.put("$utm_medium", TextUtils.isEmpty(params.getUtm_medium()) ? "" : params.getUtm_medium());
        eventParam.put("$utm_source", TextUtils.isEmpty(params.getUtm_source()) ? "" : params.getUtm_source());
        eventParam.put("url", TextUtils.isEmpty(params.getMixcNativeUrl()) ? model.getQrCodeUrl() : params.getMixcNativeUrl());
        StatisticsHelper.trackEventMap("scan_newqrcode", eventParam);
    }

}
