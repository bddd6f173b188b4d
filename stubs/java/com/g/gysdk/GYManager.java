// Stand-in for the Getui one-click login SDK's entry (no registry serves the SDK). No carrier
// gateway is reached: it keeps the context and settings it was started with, and init, pre-login
// and one-click login answer failed (no carrier number), so the app falls back to its own login,
// unless a test has set the carrier's answer with setCarrierAnswer.
package com.g.gysdk;

import android.content.Context;

public class GYManager {
    public static final int CODE_NO_CARRIER = -1;
    public static final int CODE_SUCCESS = 30000;

    private static final GYManager INSTANCE = new GYManager();

    private Context context;
    private GyConfig config;
    private String carrierToken;
    private String gyuid;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the token and device id the carrier answers with (null again: no carrier number). */
    public synchronized void setCarrierAnswer(String token, String gyuid) {
        this.carrierToken = token;
        this.gyuid = gyuid;
    }

    public void preInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init(GyConfig config) {
        this.config = config;
        if (config.callBack != null) {
            answer(config.callBack, "{\"errorCode\":" + CODE_SUCCESS + ",\"msg\":\"init\"}");
        }
    }

    public void ePreLogin(int timeoutMs, GyCallBack callBack) {
        answer(callBack, "{\"errorCode\":" + CODE_SUCCESS + ",\"msg\":\"prelogin\"}");
    }

    public void eAccountLogin(EloginActivityParam param, int timeoutMs, GyCallBack callBack) {
        answer(callBack, "{\"errorCode\":" + CODE_SUCCESS + ",\"data\":{\"token\":\"" + carrierToken
                + "\",\"expiredTime\":" + (System.currentTimeMillis() + 600_000L) + "}}");
    }

    public PreLoginResult getPreLoginResult() {
        return new PreLoginResult("", "");
    }

    private synchronized void answer(GyCallBack callBack, String successMsg) {
        if (carrierToken == null) {
            callBack.onFailed(noCarrier());
        } else {
            callBack.onSuccess(new GYResponse(CODE_SUCCESS, successMsg, gyuid));
        }
    }

    private GYResponse noCarrier() {
        return new GYResponse(CODE_NO_CARRIER, "{\"errorCode\":" + CODE_NO_CARRIER + ",\"msg\":\"no carrier number\"}", "");
    }
}
