/*
 * Loads the user's event point balance and hands it to the view, first rewriting any HTML point
 * explanation so embedded images scale to the available width. loadEventScore sends the signed
 * request through BaseCallback; onSuccess post-processes and forwards the result, while onFail or
 * a null result reports failure to the view.
 */
package com.melretec.user.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import org.jsoup.Jsoup;
import com.cysalix.mixc.UserEventScoreView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.model.UserEventScoreResultData;
import com.melretec.user.restful.UserAddressAndInvoiceRestful;

import java.util.HashMap;

import org.jsoup.nodes.Element;

public class UserEventScoreNewPresenter extends BasePresenter<UserEventScoreView> {

    public UserEventScoreNewPresenter(UserEventScoreView view) {
        super(view);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType error, int errorCode, String msg) {
        getBaseView().onScoreLoadFailed();
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        UserEventScoreResultData resultData = (UserEventScoreResultData) data;
        if (resultData != null) {
            // Parsing is skipped for a null or empty explanation, so Jsoup is only given real
            // content.
            if (!TextUtils.isEmpty(resultData.getPointExplain())) {
                // 图片自适应屏幕宽度
                resultData.setPointExplain(fitImagesToWidth(resultData.getPointExplain()));
            }
            getBaseView().onScoreLoaded(resultData);
        } else {
            // A null result is treated as a failure, the same as a failed request.
            getBaseView().onScoreLoadFailed();
        }
    }

    /**
     * 图片自适应屏幕宽度
     */
    public final String fitImagesToWidth(String html) {
        // Jsoup.parse wraps a fragment in html, head and body elements, so the returned string is
        // a full document rather than the original fragment.
        Element document = Jsoup.parse(html);
        for (Element element : document.select("img")) {
            // Existing size attributes are overwritten on every img; for example width="600"
            // height="400" becomes width="100%" height="auto".
            element.attr("width", "100%")
                    .attr("height", "auto");
        }

        return document.toString();
    }

    /**
     * 获取活动积分
     */
    public void loadEventScore() {
        HashMap<String, String> params = new HashMap<>();
        UserAddressAndInvoiceRestful service = createApi(UserAddressAndInvoiceRestful.class);
        service.getUserEventScore(
                ApiRequestParams.buildSignedStringParams("v1/point/queryDxPtsBalance", params))
                .enqueue(new BaseCallback<>(this));
    }

}
