/*
 * JavaScript bridge that extends H5JsBridge with two page calls, which forward promotion info and
 * data strings to the listener's setNextAction and setNextTip. Each call reaches the listener on
 * the UI thread, and only while the activity is alive.
 */
package com.cysalix.mixc;

import android.webkit.JavascriptInterface;

import com.melretec.basecommonlib.page.BaseActivity;

public class PromotionJsBridge extends H5JsBridge  {

    public PromotionJsBridge(BaseActivity activity, JsBridgeListener callback) {
        super(activity, callback);
        // The cast in both bridge methods holds only while jsCallback still holds this
        // JsBridgeListener.
        this.jsCallback = callback;
    }

    /**
     * Methods marked JavascriptInterface are called on a WebView background thread, so the
     * listener call is posted to the UI thread.
     */
    @JavascriptInterface
    public void currentPromotionInfo(final String info,final String data) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check runs when the posted Runnable runs, not when the page makes
                    // the call.
                    if (jsCallback != null) {
                        ((JsBridgeListener) jsCallback).setNextAction(info, data);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void nextPromotionInfo(final String info,final String data) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        ((JsBridgeListener) jsCallback).setNextTip(info, data);
                    }
                }
            });
        }
    }
}
