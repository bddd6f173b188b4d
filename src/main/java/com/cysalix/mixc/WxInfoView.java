package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.model.WxInfoModel;

/**
 * Screen that asks WxInfoPresenter for the member's WeChat open id.
 */
public interface WxInfoView extends IBaseView {

    /** open id 获取失败 */
    void onWechatOpenIdFailed(String errorMsg);

    /** 用授权码换到的微信信息 */
    void onWxInfoLoaded(WxInfoModel wxInfoModel);

    /** 已绑定的 open id；为空时需先去微信授权 */
    void requestWechatOpenId(String openId);
}
