// Stand-in for the Umeng share SDK's WeChat callback page (com.umeng.socialize), which no registry serves:
// called members only.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.cysalix.mixc.WxConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answers arrive here; the stand-in share SDK has no share of its own waiting, so what the
 * subclass does not take just closes the page.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WxConfig.APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
