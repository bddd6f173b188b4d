package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.restful.result.BaseResultData;
import com.cysalix.lib.utils.ToastUtils;

/**
 * Default handling of what the page reports back to the bridge.
 */
public final class JsBridgeDefaults {

    private JsBridgeDefaults() {
    }

    /**
     * A request result from the page: its message is shown when it has one.
     */
    public static void handleRequestResult(Context context, BaseResultData data) {
        if (data != null && !TextUtils.isEmpty(data.getMessage())) {
            ToastUtils.toast(context, data.getMessage());
        }
    }
}
