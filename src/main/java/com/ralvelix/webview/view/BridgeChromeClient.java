/*
 * Receives page-level events from the WebView and acts on them. Console output goes to the log,
 * and prompts are answered at once. Progress and titles are handed to the owning BridgeWebView,
 * and on older Android versions a title that looks like an error triggers the view's error
 * callback.
 */
package com.ralvelix.webview.view;

import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cysalix.mixc.LogUtil3;

public class BridgeChromeClient extends WebChromeClient {
    private BridgeWebView webView;

    public BridgeChromeClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        super.onConsoleMessage(consoleMessage);
        if (consoleMessage != null) {
            LogUtil3.warn("ConsoleMessage Level : " + consoleMessage.messageLevel().toString());
            LogUtil3.warn("ConsoleMessage Message : " + consoleMessage.message());
            LogUtil3.warn("ConsoleMessage SourceId : " + consoleMessage.sourceId());
            LogUtil3.warn("ConsoleMessage LineNumber : " + consoleMessage.lineNumber());
        }
        // Returning true marks the message as handled, so the WebView does not also pass it to its
        // default console output.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        super.onJsPrompt(view, url, message, defaultValue, result);
        // Confirming without a value completes any JavaScript prompt() immediately, and returning
        // true keeps the WebView from showing its own dialog.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (webView != null) {
            webView.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        LogUtil3.info("onReceivedTitle=" + title);
        webView.setTitle(title);
        // Below API 23 onReceivedHttpError is never called, so a title containing 404, 500 or
        // Error serves as the failure signal on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 标题中含有 404、500 或 Error 时视为加载失败
            if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                LogUtil3.warn("onReceivedTitle error_title : " + title);
                if (webView.getmBridgeWebViewErrorCallback() != null) {
                    webView.getmBridgeWebViewErrorCallback().onError();
                }
            }
        }
    }
}
