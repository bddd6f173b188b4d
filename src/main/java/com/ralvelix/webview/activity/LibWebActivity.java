package com.ralvelix.webview.activity;

import android.app.Activity;
import android.view.ViewGroup;

import com.cysalix.mixc.MessageHandler;
import com.ralvelix.webview.view.BridgeWebView;

/**
 * Base of the bridge's web pages: the page's BridgeWebView is made on first use inside the
 * subclass's container (getWebViewContainerLayout) and reports the page's progress to the subclass.
 */
public abstract class LibWebActivity extends Activity implements BridgeWebView.BridgeWebViewCallback {
    private BridgeWebView bridgeWebView;

    public abstract int getWebViewContainerLayout();

    public BridgeWebView getBridgeWebView(Activity activity) {
        if (bridgeWebView == null) {
            bridgeWebView = new BridgeWebView(activity);
            bridgeWebView.setInnerWebViewCallback(this);
            ((ViewGroup) activity.findViewById(getWebViewContainerLayout())).addView(bridgeWebView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return bridgeWebView;
    }

    public void loadUrl(Activity activity, String url) {
        getBridgeWebView(activity).loadUrl(url);
    }

    public void registerHandler(String handlerName, MessageHandler handler) {
        getBridgeWebView(this).registerHandler(handlerName, handler);
    }

    public String getWebViewTitle() {
        return getBridgeWebView(this).getTitle();
    }

    public boolean canGoBack() {
        return getBridgeWebView(this).canGoBack();
    }

    /** Back steps through the page's history, then closes the page. */
    public void goBack() {
        if (canGoBack()) {
            getBridgeWebView(this).goBack();
        } else {
            finish();
        }
    }

    public void destroy() {
        getBridgeWebView(this).destroy();
    }
}
