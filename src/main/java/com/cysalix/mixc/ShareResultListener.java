/*
 * Reacts to share outcomes. Start is ignored, and a result is logged at debug level with its
 * platform. An error shows the failure toast and logs the throwable's message when there is one; a
 * cancel shows the cancel toast.
 */
package com.cysalix.mixc;

import android.util.Log;

import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareResultListener implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platformumShareListener" + platform);

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.toast(R.string.umeng_share_failure);
        if (t != null) {
            Log.d("throw", "throw:" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.toast(R.string.umeng_share_cancel);
    }
}
