// Stand-in for the Getui one-click login SDK's entry (no registry serves the SDK). No carrier
// gateway is reached: it keeps the context and settings it was started with, and init, pre-login
// and one-click login answer failed (no carrier number), so the app falls back to its own login.
package com.g.gysdk;

import android.content.Context;

public class GYManager {
    public static final int CODE_NO_CARRIER = -1;

    private static final GYManager INSTANCE = new GYManager();

    private Context context;
    private GyConfig config;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init(GyConfig config) {
        this.config = config;
        if (config.callBack != null) {
            config.callBack.onFailed(noCarrier());
        }
    }

    public void ePreLogin(int timeoutMs, GyCallBack callBack) {
        callBack.onFailed(noCarrier());
    }

    public void eAccountLogin(EloginActivityParam param, int timeoutMs, GyCallBack callBack) {
        callBack.onFailed(noCarrier());
    }

    public PreLoginResult getPreLoginResult() {
        return new PreLoginResult("", "");
    }

    private GYResponse noCarrier() {
        return new GYResponse(CODE_NO_CARRIER, "{\"errorCode\":" + CODE_NO_CARRIER + ",\"msg\":\"no carrier number\"}", "");
    }
}
