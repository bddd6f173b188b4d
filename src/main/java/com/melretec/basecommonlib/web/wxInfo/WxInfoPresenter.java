/*
 * Asks the server for the current member's WeChat open id and sends the result to a WxInfoView.
 * Both requests post to the same endpoint and pass this presenter, tagged with a request id, as
 * the callback. The shared onSuccess, onFail and onEmpty methods use that id to decide how to read
 * the result. A success on ID_OPEN_ID passes the bare open id to the view. Any other id is read as
 * a full WxInfoModel. Every failure or empty reply goes to onWechatOpenIdFailed.
 */
package com.melretec.basecommonlib.web.wxInfo;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.WxInfoApi;
import com.cysalix.mixc.WxInfoView;
import com.melretec.basecommonlib.model.WxInfoModel;
import com.melretec.basecommonlib.model.WxOpenIdModel;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.HashMap;

/**
 * @desc 微信相关的操作工具类
 */
public class WxInfoPresenter extends BasePresenter<WxInfoView>{

    /**
     * Tags that let the shared callbacks tell the two requests apart; they only need to differ
     * from each other.
     */
    public static final int ID_OPEN_ID = 552;
    public static final int ID_OPEN_ID_WITH_CODE = 366;

    public WxInfoApi wxInfoApi;

    public WxInfoPresenter(WxInfoView view) {
        super(view);
        wxInfoApi = createApi(WxInfoApi.class);
    }

    @Override
    public void onEmpty(int id) {
        // Both branches report the same text, so an empty reply looks the same to the view
        // whichever request it came from.
        if (id == ID_OPEN_ID) {
            getBaseView().onWechatOpenIdFailed("err");
        } else {
            getBaseView().onWechatOpenIdFailed("err");
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int code, String msg) {
        if (id == ID_OPEN_ID) {
            getBaseView().onWechatOpenIdFailed(msg);
        } else {
            getBaseView().onWechatOpenIdFailed(msg);
        }
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData resultData) {
        if (id == ID_OPEN_ID) {
            WxOpenIdModel openId = (WxOpenIdModel) resultData;
            getBaseView().requestWechatOpenId(openId.getOpenid());
        } else {
            getBaseView().onWxInfoLoaded((WxInfoModel) resultData);
        }
    }

    public void requestOpenId() {
        HashMap<String, String> config = new HashMap<>();
        // The config map is empty, so this call sends only what getProtocolParams adds for the
        // path.
        wxInfoApi.getOpenId(getProtocolParams("v1/member/wechat/open_id", config)).enqueue(new BaseCallback<>(ID_OPEN_ID, this));
    }

    public void requestOpenIdByCode(String code) {
        HashMap<String, String> config = new HashMap<>();
        config.put("code", code);
        // Same path as requestOpenId, but it adds the code and uses getWxInfo; the different id
        // sends the reply to the WxInfoModel branch.
        wxInfoApi.getWxInfo(getProtocolParams("v1/member/wechat/open_id", config)).enqueue(new BaseCallback<>(ID_OPEN_ID_WITH_CODE, this));
    }
}
