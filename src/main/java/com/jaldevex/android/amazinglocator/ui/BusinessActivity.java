/*
 * Hosts a web page in a Tencent X5 WebView and exposes a native bridge named _sdk_nav that page
 * script uses to set the title, vibrate, open further instances of this activity, return a result,
 * open URLs and dial numbers. The launch intent supplies the title, page URL, socket URL and the
 * enable_locator and enable_battery flags. When enable_locator is set, onResume connects sensor,
 * beacon and location listeners to DataManager and opens a socket, and onPause stops all of them,
 * so data is uploaded only while the activity is in the foreground. Each DataManager emission is
 * sent over the socket, followed by a status record. Results returned by child pages come back
 * through onActivityResult and are passed to the page's set_result function.
 */
package com.jaldevex.android.amazinglocator.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jaldevex.android.amazinglocator.DataManager;
import com.jaldevex.android.amazinglocator.R;
import com.jaldevex.android.amazinglocator.util.ActivityUtil;
import com.jaldevex.android.amazinglocator.util.AliveModel;
import com.jaldevex.android.amazinglocator.util.BeaconUtil;
import com.jaldevex.android.amazinglocator.util.BusinessUtil;
import com.jaldevex.android.amazinglocator.util.CollectionUtil;
import com.jaldevex.android.amazinglocator.util.GsonUtil;
import com.jaldevex.android.amazinglocator.util.HandlerUtil;
import com.jaldevex.android.amazinglocator.util.LocationUtil;
import com.jaldevex.android.amazinglocator.util.PermissionUtil;
import com.jaldevex.android.amazinglocator.util.SensorUtil;
import com.jaldevex.android.amazinglocator.util.SocketUtil;
import com.jaldevex.android.amazinglocator.util.StringUtil;
import com.jaldevex.android.amazinglocator.util.SystemUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BusinessActivity extends FragmentActivity {
    private static final String TAG = "BusinessActivity";

    /**
     * Request code checked in onActivityResult; only results arriving with it are forwarded to the
     * page.
     */
    public static final int REQUEST_RESULT = 0x324;

    private ImageView mBack;
    private TextView mTitle;
    private WebView mWebView;
    private Vibrator mVibrator;

    /**
     * Defaults to true and is replaced at the end of onCreate by the enable_battery extra, which
     * also defaults to true. It is passed with every beacon update and to child pages opened
     * through gotoBusiness.
     */
    private boolean mEnableBattery = true;

    /**
     * Shape of the JSON strings the page passes to the bridge's launch methods. The web_url and
     * enable_locator keys map through SerializedName, and keys missing from the JSON leave null or
     * false.
     */
    public static class JSMessage {
        public String title;

        @SerializedName("web_url")
        public String webUrl;

        @SerializedName("enable_locator")
        public boolean enableLocator;
    }

    public class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {}

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding, so no page is shown after a
            // failed certificate check.
            handler.cancel();
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {}

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Returning true marks every prompt() as handled here, so the WebView shows no dialog
            // and the prompt is confirmed without user input.
            result.confirm();
            return true;
        }
    }

    /**
     * Registered in onCreate under the name _sdk_nav. Bridge calls arrive on a thread other than
     * the UI thread, which is why setTitle posts its view change through HandlerUtil instead of
     * making it directly.
     */
    public class AndroidToJs {
        @JavascriptInterface
        public String getPlatform() { return "sdk_android"; }

        @JavascriptInterface
        public void setTitle(String title) {
            HandlerUtil.instance().post(() -> mTitle.setText(title));
        }

        @JavascriptInterface
        public void vibrate() {
            // Vibrates for 600 milliseconds on each call.
            mVibrator.vibrate(600);
        }

        @JavascriptInterface
        public void startActivity(String message) {
            JSMessage m = GsonUtil.fromJson(message, JSMessage.class);
            String title = m.title;
            String url = m.webUrl;

            boolean enableLocator = false;
            boolean enableBattery = false;
            String token = "";

            BusinessUtil.gotoBusinessActivity(BusinessActivity.this, title, url, enableLocator, enableBattery, token);
        }

        @JavascriptInterface
        public void startActivityForResult(String message) {
            JSMessage m = GsonUtil.fromJson(message, JSMessage.class);
            String title = m.title;
            String url = m.webUrl;

            boolean enableLocator = false;
            boolean enableBattery = false;
            String token = "";

            BusinessUtil.gotoBusinessActivityForResult(BusinessActivity.this, title, url, enableLocator, enableBattery, token);
        }

        @JavascriptInterface
        public void finishWithResult(String data) {
            Intent intent = new Intent();
            intent.putExtra("result_data", data);
            setResult(RESULT_OK, intent);

            BusinessActivity.this.finish();
        }

        @JavascriptInterface
        public void finish() {
            BusinessActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpToPage(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            BusinessActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void gotoBusiness(String message) {
            JSMessage m = GsonUtil.fromJson(message, JSMessage.class);
            String title = m.title;
            String url = m.webUrl;
            boolean enableLocator = m.enableLocator;

            // query parameters are read from the url without the hash route marker
            Uri uri = Uri.parse(url.replace("/#/", ""));
            String token = uri.getQueryParameter("access_token");
            String group = uri.getQueryParameter("group");
            String env = uri.getQueryParameter("env");
            String qid = uri.getQueryParameter("qid");

            BusinessUtil.gotoBusinessActivity(BusinessActivity.this, title, url, group, qid, env, token, enableLocator, mEnableBattery);
        }

        @JavascriptInterface
        public void dial(String num) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + num));
            BusinessActivity.this.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The answer to this permission request arrives in onRequestPermissionsResult, which
        // forwards it to PermissionUtil.
        PermissionUtil.requestPermissions(this, 1314);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Neither check blocks the activity. When Bluetooth is off, BeaconUtil starts an activity
        // whose result is forwarded from onActivityResult; when location is off, a dialog is
        // shown. Uploading still starts in onResume either way.
        if (isEnableLocator()) {
            if (!BeaconUtil.isBluetoothEnabled(this)) {
                BeaconUtil.startActivityForResult(this);
            }
            if (!LocationUtil.isLocationEnabled(this)) {
                LocationUtil.showAlertDialog(this);
            }
        }

        setContentView(R.layout.activity_business);

        mBack = findViewById(R.id.iv_back);
        // Pressing the back arrow finishes without setResult, so the parent receives a null intent
        // and its onActivityResult skips the set_result call.
        mBack.setOnClickListener(v -> finish());
        mTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.web_view);

        setWebViewSettings(mWebView.getSettings());
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // The bridge is added before loadUrl below, so the first page load can already see
        // _sdk_nav.
        mWebView.addJavascriptInterface(new AndroidToJs(), "_sdk_nav");

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        mTitle.setText(title);

        String url = intent.getStringExtra("web_url");
        Log.e(TAG, "url:" + url);
        mWebView.loadUrl(url);

        // When the extra is absent, the flag stays true.
        mEnableBattery = intent.getBooleanExtra("enable_battery", true);
        Log.e(TAG, "enable_battery: " + mEnableBattery);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting here and stopping in onPause use the same extra, which does not change for this
        // instance, so every start is matched by a stop.
        if (isEnableLocator()) {
            startUploadData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (isEnableLocator()) {
            stopUploadData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only on API 29 (Q) is the WebView pointed at an empty URL on destroy; on other versions
        // this method does nothing beyond the superclass call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            mWebView.loadUrl("");
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The status bar colours are reapplied on every focus change, whether focus is gained or
        // lost.
        ActivityUtil.setStatusBarBackgroundColor(getWindow(), Color.WHITE);
        ActivityUtil.setStatusBarTextColor(getWindow(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to BeaconUtil and LocationUtil first, whatever its request code, so
        // their own requests are handled there.
        BeaconUtil.onActivityResult(requestCode, resultCode, data);
        LocationUtil.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_RESULT && data != null) {
            // JSON text reaches the page as its value, any other text as a string literal
            String result = data.getStringExtra("result_data");
            JsonElement value;
            try {
                // A result of {"a":1} parses as an object and reaches the page as the object
                // literal {"a":1}. Plain text is wrapped in a JsonPrimitive, so serialising it
                // adds quotes and escapes and turns it into a valid script string literal.
                value = GsonUtil.fromJson(result, JsonElement.class);
            } catch (JsonParseException e) {
                value = new JsonPrimitive(result);
            }
            // For the example above, the script run is javascript:set_result({"a":1}).
            callJavascript("set_result", Collections.singletonList(GsonUtil.toJson(value)), null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private String getSocketUrl() {
        Intent intent = getIntent();
        return intent.getStringExtra("socket_url");
    }

    private boolean isEnableLocator() {
        Intent intent = getIntent();
        return intent.getBooleanExtra("enable_locator", false);
    }

    private void startUploadData() {
        // Each listener is set before its source starts, and the application context is used so
        // the sources do not hold this activity.
        Context context = getApplicationContext();

        SensorUtil.setActionListener(mSensorListener);
        SensorUtil.start(context);

        BeaconUtil.setActionListener(mBeaconListener);
        BeaconUtil.start(context);

        LocationUtil.setActionListener(mLocationListener);
        LocationUtil.start(context);

        DataManager.setActionListener(mDataListener);
        DataManager.start();

        startWebSocket(getSocketUrl());
    }

    private void stopUploadData() {
        // Listeners are cleared before each source stops. Unlike the others, BeaconUtil.stop
        // receives the activity itself.
        SensorUtil.setActionListener(null);
        SensorUtil.stop();

        BeaconUtil.setActionListener(null);
        BeaconUtil.stop(this);

        LocationUtil.setActionListener(null);
        LocationUtil.stop();

        DataManager.setActionListener(null);
        DataManager.stop();

        SocketUtil.stop();
    }

    private SensorUtil.ActionListener mSensorListener = (type, name, values) -> {
        // Timestamps are seconds as a double that keeps the milliseconds, so 12345 ms becomes
        // 12.345.
        double timestamp = System.currentTimeMillis() / 1000.0;
        DataManager.onSensorUpdate(name, values, timestamp);
    };

    private BeaconUtil.ActionListener mBeaconListener = values ->  {
        double timestamp = System.currentTimeMillis() / 1000.0;
        DataManager.onBeaconUpdate(values, timestamp, mEnableBattery);
    };

    private LocationUtil.ActionListener mLocationListener = location -> {
        double timestamp = System.currentTimeMillis() / 1000.0;
        DataManager.onGpsLocationUpdate(location, timestamp);
    };

    private DataManager.ActionListener mDataListener = data -> {
        // Each emission sends two messages: the data JSON, then a status record built from the
        // current socket, Bluetooth, location and permission state.
        SocketUtil.send(GsonUtil.toJson(data));

        AliveModel aliveModel = new AliveModel();
        aliveModel.netstatus = SocketUtil.isRunning();
        aliveModel.bluestatus = BeaconUtil.isBluetoothEnabled(this);
        aliveModel.locationEnabled = LocationUtil.isLocationEnabled(this);
        aliveModel.nearby = isNearbyEnabled(this);
        // noIbeaconTime is 0 when the nearby-device permissions are granted and 6 otherwise.
        aliveModel.noIbeaconTime = isNearbyEnabled(this) ? 0 : 6;
        String aliveModelStr = GsonUtil.toJson(aliveModel);
        Log.e(TAG, "aliveModel:" + aliveModelStr);
        SocketUtil.send(aliveModelStr);
    };

    private void startWebSocket(String url) {
        // Device query parameters are appended before the URL is converted to java.net.URI. If
        // that conversion fails, the error is printed and no socket is started.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        addParameters(builder);
        String uri = builder.build().toString();
        Log.e(TAG, "socket url:" + uri);

        URI socketUri = null;
        try {
            socketUri = new URI(uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (socketUri == null) {
            return;
        }

        SocketUtil.start(getApplicationContext(), socketUri);
    }

    private void addParameters(Uri.Builder builder) {
        builder.appendQueryParameter("platform", "android");
        String device = SystemUtil.getDeviceModelString();
        builder.appendQueryParameter("device", device);
        builder.appendQueryParameter("model", device);
        builder.appendQueryParameter("sdk_version", "1.4.22");
        builder.appendQueryParameter("system", Build.VERSION.RELEASE);
        builder.appendQueryParameter("brand", Build.MANUFACTURER);
    }

    private static void setWebViewSettings(WebSettings settings) {
        // This static call applies to every WebView in the process, not only the one being
        // configured.
        WebView.setWebContentsDebuggingEnabled(true);

        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);

        String userAgent = settings.getUserAgentString();
        Log.e(TAG, "userAgentString: " + userAgent);

        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // never load http content into an https page
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void callJavascript(String function, List<String> params, ValueCallback<String> callback) {
        // Parameters are joined with ", " and are not escaped, so callers must pass script source
        // text. For example, function f with ["1", "\"a\""] gives javascript:f(1, "a"), and a null
        // or empty list gives javascript:f(). The optional callback receives the script's result
        // after it is logged.
        String format = "javascript:%s(%s)";
        String script = String.format(format, function, CollectionUtil.isEmpty(params) ? "" : StringUtil.join(", ", params));
        Log.e(TAG, script);
        mWebView.evaluateJavascript(script, value -> {
            Log.e(TAG, " onReceiveValue: " + value);
            if (callback != null) {
                callback.onReceiveValue(value);
            }

        });
    }

    private static boolean isNearbyEnabled(Context context) {
        // Below Android 12 (S), this returns true. From S on, it returns true only if
        // BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT are all granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            List<String> permList = new ArrayList<>();
            permList.add(Manifest.permission.BLUETOOTH_SCAN);
            permList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            permList.add(Manifest.permission.BLUETOOTH_CONNECT);

            String[] permissions = new String[permList.size()];
            permList.toArray(permissions);

            boolean hasPermissions = EasyPermissions.hasPermissions(context, permissions);
            Log.e(TAG, "isNearbyEnabled:" + hasPermissions);
            return hasPermissions;
        }

        return true;

    }
}
