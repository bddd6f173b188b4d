/*
 * Runs the JS bridge inside one WebView. init enables JavaScript, installs the bridge's clients
 * and fills messageHandlers by reflection. handlerReturnData turns a fetched queue into handler
 * calls, and each answer passes through queueMessage, which either buffers it in startupMessage or
 * dispatches it to the page on the main thread. Page events reach the owner only through
 * innerWebViewCallback, and each forwarding method does nothing while no callback is set.
 */
package com.ralvelix.webview.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.BridgeMessage;
import com.cysalix.mixc.JsBridgeHandlerRegistry;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.cysalix.mixc.MessageHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with the JS bridge (written for this build; no registry serves it). The page's script
 * (assets/WebViewJavascriptBridge.js, injected when a page finishes) queues its calls and navigates
 * to yy://__QUEUE_MESSAGE__/; the view then fetches the queue, which comes back as
 * yy://return/_fetchQueue/[messages]; each message goes to the handler registered under its
 * handlerName, whose answer is handed to the page's callback through
 * WebViewJavascriptBridge._handleMessageFromNative. The handlers of this package and those named in
 * JsBridgeHandlerRegistry are registered when the view is made.
 */
public class BridgeWebView extends WebView {

    /**
     * Receiver of the page events forwarded by the methods at the end of this class;
     * LibWebActivity implements it and is set through setInnerWebViewCallback.
     */
    public interface BridgeWebViewCallback {
        void onPageStarted(String url);

        void onPageFinished(String url);

        void shouldOverrideUrlLoading(String url);

        void onProgressChanged(int progress);

        void setWebTitle(String title);

        void setTitleBarColor(String color);

        void setTitleTextColor(String color);
    }

    public interface BridgeWebViewErrorCallback {
        void onError();
    }

    /**
     * The prefix is 24 characters long; handlerReturnData cuts it off and parses the rest as a
     * JSON array of messages.
     */
    public static final String FETCH_QUEUE = "yy://return/_fetchQueue/";

    /** The bridge's own handlers (com.ralvelix.webview.handler), registered on every page. */
    public static final List<String> DEFAULT_HANDLERS = Arrays.asList(
            "com.ralvelix.webview.handler.CheckJsApiHandler",
            "com.ralvelix.webview.handler.ConfirmHandler",
            "com.ralvelix.webview.handler.ExitWebPageHandler",
            "com.ralvelix.webview.handler.GetAppVersionHandler",
            "com.ralvelix.webview.handler.GetDeviceInfoHandler",
            "com.ralvelix.webview.handler.GetNetworkTypeHandler",
            "com.ralvelix.webview.handler.PromptHandler",
            "com.ralvelix.webview.handler.ShowLoadingHandler");

    /**
     * Keyed by handler name; a later registration under the same name replaces the earlier one.
     */
    private final Map<String, MessageHandler> messageHandlers = new HashMap<>();
    /**
     * Starts as an empty list, so answers are buffered here until setStartupMessage(null) switches
     * queueMessage to direct dispatch.
     */
    private List<BridgeMessage> startupMessage = new ArrayList<>();
    private BridgeWebViewCallback innerWebViewCallback;
    private BridgeWebViewErrorCallback mBridgeWebViewErrorCallback;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(getContext(), this));
        setWebChromeClient(new BridgeChromeClient(this));
        // Defaults go in first, so a registry class whose name matches a default handler replaces
        // it.
        registerHandlers(DEFAULT_HANDLERS);
        registerHandlers(JsBridgeHandlerRegistry.handlerClassNames);
    }

    /** Makes each named handler with this view's context; a class that the build lacks is skipped. */
    private void registerHandlers(List<String> classNames) {
        for (String className : classNames) {
            try {
                // Each class needs a public constructor taking a Context and must be a
                // BaseHandler; it is registered under its own name field, not its class name.
                BaseHandler handler = (BaseHandler) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
                registerHandler(handler.name, handler);
            } catch (ReflectiveOperationException | ClassCastException e) {
                // Covers a missing class or constructor, a constructor that throws, and a class
                // that is not a BaseHandler; the remaining classes are still tried.
                LogUtil3.warn("bridge handler not registered: " + className + " " + e);
            }
        }
    }

    public void registerHandler(String handlerName, MessageHandler handler) {
        // A null handler is ignored, leaving any handler already under that name in place.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public Map<String, MessageHandler> getMessageHandlers() {
        // Returns the live map, so changes made by callers affect dispatch.
        return messageHandlers;
    }

    public List<BridgeMessage> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<BridgeMessage> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /** Asks the page for its queued calls; they come back as a yy://return/_fetchQueue/ url. */
    public void flushMessageQueue() {
        // Must run after the bridge script is on the page, since the call goes to
        // WebViewJavascriptBridge.
        loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
    }

    /** Hands each queued call of the page to its handler; a call with a callbackId gets the answer back. */
    public void handlerReturnData(String url) {
        // Any other url is ignored here, so callers may pass every url they see.
        if (!url.startsWith(FETCH_QUEUE)) {
            return;
        }
        for (BridgeMessage message : BridgeMessage.fromJsonArray(url.substring(FETCH_QUEUE.length()))) {
            final String callbackId = message.getCallbackId();
            MessageData answer = new MessageData() {
                @Override
                public void onCallBack(String data) {
                    // Without a callbackId the page expects no answer, so the handler's data is
                    // dropped.
                    if (callbackId != null) {
                        BridgeMessage response = new BridgeMessage();
                        response.setResponseId(callbackId);
                        response.setResponseData(data);
                        queueMessage(response);
                    }
                }
            };
            MessageHandler handler = messageHandlers.get(message.getHandlerName());
            if (handler != null) {
                handler.handler(message.getData(), answer);
            } else {
                LogUtil3.warn("no bridge handler for " + message.getHandlerName());
            }
        }
    }

    private void queueMessage(BridgeMessage message) {
        // While the buffer exists, answers wait in it instead of reaching the page.
        if (startupMessage != null) {
            startupMessage.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    public void dispatchMessage(final BridgeMessage message) {
        // JSONObject.quote turns the message's JSON into a quoted JavaScript string literal, so
        // quotes and newlines in the data cannot break the script.
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toJson()) + ");";
        // WebView calls must run on the main thread; from any other thread the script is posted to
        // the view's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    public void showCall(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets the start work even when the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public void setInnerWebViewCallback(BridgeWebViewCallback callback) {
        this.innerWebViewCallback = callback;
    }

    public BridgeWebViewErrorCallback getmBridgeWebViewErrorCallback() {
        return mBridgeWebViewErrorCallback;
    }

    public void setmBridgeWebViewErrorCallback(BridgeWebViewErrorCallback callback) {
        this.mBridgeWebViewErrorCallback = callback;
    }

    public void onPageStarted(String url) {
        if (innerWebViewCallback != null) {
            innerWebViewCallback.onPageStarted(url);
        }
    }

    public void onPageFinished(String url) {
        if (innerWebViewCallback != null) {
            innerWebViewCallback.onPageFinished(url);
        }
    }

    public void onProgressChanged(int progress) {
        if (innerWebViewCallback != null) {
            innerWebViewCallback.onProgressChanged(progress);
        }
    }

    public void setTitle(String title) {
        if (innerWebViewCallback != null) {
            innerWebViewCallback.setWebTitle(title);
        }
    }

    public void setTitleBarColor(String color) {
        if (innerWebViewCallback != null) {
            innerWebViewCallback.setTitleBarColor(color);
        }
    }

    public void setTitleTextColor(String color) {
        if (innerWebViewCallback != null) {
            innerWebViewCallback.setTitleTextColor(color);
        }
    }
}
