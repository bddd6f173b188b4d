/*
 * Bridges a WebView page to native features. It exposes two JavaScript interface objects, passes
 * page calls to a host-supplied JsCallback, and answers by evaluating JavaScript in the page.
 * Bridge work is posted onto a main-looper handler. That handler also reruns checkBluetoothState
 * every 1000 ms while a Bluetooth permission is missing; once granted, it starts beacon scanning
 * (if the page asked for it) and initialises the lock manager. The unlock path syncs key data from
 * a server URL, saves it in SharedPreferences and in a map keyed by lock MAC, then unlocks the
 * first scanned lock with a key and reports through web_bridge.unlock_callback. Host lifecycle
 * calls start and stop the orientation sensor that feeds heading to the page.
 */
package com.zalvania.sdk.webview.extension;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.zalvania.sdk.webview.extension.cameraview.CameraView;
import com.zalvania.sdk.webview.extension.ttlock.network.KeyBean;
import com.zalvania.sdk.webview.extension.ttlock.network.SyncDataParams;
import com.zalvania.sdk.webview.extension.ttlock.network.SyncDataResult;
import com.zalvania.sdk.BeaconListener;
import com.cysalix.mixc.BeaconScanner;
import com.cysalix.mixc.BluetoothLockCallback;
import com.cysalix.mixc.BluetoothLockManager;
import com.cysalix.mixc.JsResultCallback;
import com.cysalix.mixc.JsonUtils;
import androidx.annotation.NonNull;
import com.cysalix.mixc.SyncDataCallback2;
import com.cysalix.mixc.SyncDataClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BRTWebViewPlugin {
    public final static String VERSION = "1.1.0";
    public final static String TAG = BRTWebViewPlugin.class.getSimpleName();

    /**
     * SharedPreferences key holding the last synced key result as JSON. persistResult writes it
     * and loadSavedKeys reads it back into keyMap.
     */
    public final static String PREF_KEY_MAP = "KEY_MAP_STRING";

    /**
     * Host-side hooks. The bridge posts to handler before calling them, so they run on the main
     * thread. invokeCall receives a null jsCallback when the page gave no callback name.
     */
    public interface JsCallback {
        void invokeCall(String action, Object data, JsResultCallback jsCallback);

        void logCall(String value);

        void detail(String detail);

        void share(String name);
    }

    /**
     * Main-thread handler that runs the delayed Bluetooth check. The plugin is read through a weak
     * reference, and a cleared reference makes the message do nothing.
     */
    public class ScanTimerHandler extends Handler {

        public static final int MSG_CHECK = 1; // 检查计时器任务
        public final WeakReference<BRTWebViewPlugin> pluginRef;

        public ScanTimerHandler(@NonNull Looper looper, BRTWebViewPlugin plugin) {
            super(looper);
            pluginRef = new WeakReference<>(plugin);
        }

        /**
         * Queues MSG_CHECK after delay milliseconds. Several calls can queue several messages;
         * handleMessage collapses them.
         */
        public void scheduleCheck(long delay) {
            sendEmptyMessageDelayed(MSG_CHECK, delay);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BRTWebViewPlugin plugin = pluginRef.get();
            if (plugin == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CHECK:
                    Log.d(TAG, "蓝牙状态检测定时任务！");
                    // Drops other queued checks so only one pass runs now. checkBluetoothState
                    // queues a fresh one if it is still needed.
                    removeMessages(MSG_CHECK);
                    plugin.checkBluetoothState();
                    break;
            }
        }
    }

    public Activity activity;
    public Context context;
    public WebView webView;
    public JsCallback callback = null;
    public FrameLayout container;

    /**
     * When false, sensor events still update heading, but no heading is pushed to the page and
     * BeaconPushTask sends no beacon report.
     */
    public boolean headingEnabled = false;
    /**
     * Latest TYPE_ORIENTATION azimuth (values[0], degrees), written by headingListener on every
     * event.
     */
    public double heading = 0;
    public boolean scanActive = false;
    public BeaconScanner scanner;

    public int maxBeacons = 0; // 最大扫描的信标数（0则无限制）
    public int rssiLimit = -90; // 信号限制（不大于此信号值的信标均会被过滤掉）

    public SensorManager mSensorManager = null;
    public Sensor mSensor = null;
    public CameraView cameraView;

    /**
     * Maps lock MAC address to its key. updateKeyMap replaces the whole map rather than merging
     * into it.
     */
    public Map<String, KeyBean> keyMap = new HashMap<>();

    public SharedPreferences prefs;

    // 更新蓝牙状态定时任务对象
    public ScanTimerHandler handler;
    /**
     * Set once ensureBluetoothEnabled has asked the adapter to turn on. After that, a missing
     * BLUETOOTH_CONNECT permission by itself no longer reschedules the check.
     */
    public boolean bluetoothEnabledByApp = false;

    public BluetoothLockManager lockManager; // 蓝牙SDK调用封装对象
    public boolean lockManagerInited = false; // 蓝牙SDK是否已初始化
    public SyncDataClient syncClient; // 后台API调用
    /**
     * Set by the page through bleEnable. ensureScanPermission starts the scanner only while this
     * is true, and nothing here resets it.
     */
    public boolean scanning = false;
    // JS开锁接口
    public Object unlockBridge = new Object() {
        @JavascriptInterface
        public void unlock(String json) {
            try {
                JSONObject object = new JSONObject(json);
                String accessToken = object.getString("accessToken");
                String clientId = object.getString("clientId");
                String url = object.getString("url");

                SyncDataParams params = new SyncDataParams();
                params.accessToken = accessToken;
                params.clientId = clientId;
                params.timestamp = 0L;

                fetchSyncData(url, params);
            } catch (Exception e) {
                e.printStackTrace();
                unlockNearbyDevice();
            }
        }
    };
    //JS调用映射对象
    public Object jsBridge = new Object() {
        @JavascriptInterface
        public void share(final String json) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.share(json);
                    }
                }
            });
        }

        @JavascriptInterface
        public void detail(final String json) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.detail(json);
                    }
                }
            });
        }

        @JavascriptInterface
        @Keep
        public void openCamera() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BRTWebViewPlugin.this.startCamera();
                }
            });
        }

        @JavascriptInterface
        @Keep
        public void closeCamera() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BRTWebViewPlugin.this.releaseCamera();
                }
            });
        }

        // Reports a code to on_app_ble_enable_callback: 0 when fine, 1 when the GPS provider is
        // off, 2 when there is no Bluetooth adapter. When both apply, 2 wins because it is
        // assigned last.
        @JavascriptInterface
        public void bleEnable() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    int err = 0;
                    LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!gpsEnabled) {
                        err = 1;
                    }
                    if (mBluetoothAdapter == null) {
                        err = 2;
                    }
                    // Must be set before checkBluetoothState, so that ensureScanPermission can
                    // start the scanner in this same pass.
                    scanning = true;
                    checkBluetoothState(); // 检测蓝牙状态，必要时启动定时检测任务

                    String js = "javascript:on_app_ble_enable_callback(" + err + ");";
                    webView.evaluateJavascript(js, null);
                }
            });
        }

        // Expects JSON with action, data, callback and delete. Unparsable JSON or an empty action
        // ends silently. delete defaults to true, and a null host callback drops the call before
        // it is logged.
        @JavascriptInterface
        @Keep
        public void call(final String json) {
            Log.d(TAG, json);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    callback.logCall(json);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    final String action = object.optString("action", "").trim();
                    final boolean deleteAfter = object.optBoolean("delete", true);
                    final Object data = object.opt("data");
                    final String callbackName = object.optString("callback", "").trim();
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }
                    // Stays null when no callback name was given, so invokeCall must accept a null
                    // result callback.
                    JsResultCallback jsCallback = null;
                    if (!TextUtils.isEmpty(callbackName)) {
                        jsCallback = new JsResultCallback() {
                            @Override
                            public void onResult(String value) {
                                if (value == null) {
                                    value = "";
                                }
                                try {
                                    // URLEncoder turns spaces into + but decodeURIComponent does
                                    // not, hence the swap: "a b" becomes "a+b", then "a%20b". The
                                    // encoded text holds no quote or backslash, so it cannot end
                                    // the single-quoted JS literal.
                                    value = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
                                } catch (Exception e) {

                                }

                                // quote yields a JSON string with its quotes, so cb1 becomes
                                // window["cb1"]. A name with odd characters is still a valid
                                // property key.
                                String quotedName = JSONObject.quote(callbackName);
                                String js = "javascript:try {window[" + quotedName + "](decodeURIComponent('" + value + "'));";
                                // Removes the page's global callback after its first result,
                                // making it one-shot unless the page sent delete false.
                                if (deleteAfter) {
                                    js += "delete window[" + quotedName + "];";
                                }
                                // Wrapping in try/catch keeps a missing or throwing page callback
                                // from raising an error in the page.
                                js += "} catch(e) {}";

                                webView.evaluateJavascript(js, null);
                            }
                        };
                    }
                    callback.invokeCall(action, data, jsCallback);
                }
            });
        }

        @JavascriptInterface
        @Keep
        public void stopSearchBeacons() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scanner.stop();
                }
            });
        }
    };

    // 蓝牙设备扫描后的处理
    public BeaconListener beaconListener = new BeaconScanListener(this);

    /**
     * Every result reported here goes to the page as an unlock failure. It uses the error's code
     * and message when error is non-null, otherwise -1 with a fixed message. operationType, result
     * and handle are not read.
     */
    public BluetoothLockCallback lockCallback = new BluetoothLockCallback() {
        @Override
        public void onOperationResult(ExtendedBluetoothDevice device, int operationType, int result, final long handle, final com.ttlock.bl.sdk.entity.Error error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //解锁失败
                    if (error != null) {
                        sendUnlockCallback(error.getErrorCode(), error.getErrorMsg());
                    } else {
                        sendUnlockCallback("-1", "解锁失败, 无法连接设备！");
                    }
                }
            });
        }
    };

    /**
     * Touches WebView settings, so it must run on the main thread. root is kept only when it is a
     * FrameLayout; otherwise startCamera does nothing. It ends with a Bluetooth check that may
     * queue retries.
     */
    public BRTWebViewPlugin(Activity activity, WebView webView, ViewGroup root) {
        Log.d(TAG, "BRTWebViewPlugin初始化！");

        // WebView主线程定时任务
        handler = new ScanTimerHandler(Looper.getMainLooper(), this);

        this.activity = activity;
        this.context = activity;
        this.webView = webView;
        if (root != null && root instanceof FrameLayout) {
            container = (FrameLayout) root;
        }

        //Web
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);

        //MediaPlayer 加载Html默认是需要用户操作的才运行，这里设置js放开
        settings.setMediaPlaybackRequiresUserGesture(false);

        //设置webview支持透明
        webView.setBackgroundColor(Color.TRANSPARENT);

        // JS-SDK映射
        webView.addJavascriptInterface(jsBridge, "zs");

        // 增加JS开锁接口
        webView.addJavascriptInterface(unlockBridge, "app_bridge");

        syncClient = new SyncDataClient();
        // The manager is created here but initialised later by initLockManager, once scan
        // permission is confirmed.
        lockManager = new BluetoothLockManager(activity, lockCallback);

        // getPreferences stores a file private to this Activity class, so saved keys are shared
        // only by instances of the same activity.
        prefs = activity.getPreferences(Context.MODE_PRIVATE);
        // Fills keyMap from the last sync, so an unlock can proceed with stored keys when a server
        // sync fails.
        loadSavedKeys();

        //实例化
        scanner = new BeaconScanner();
        // 设置信标超时时间
        scanner.setBeaconTimeout(4000);
        // 设置排序
        scanner.setSortEnabled(true);
        // 设置扫描持续时间
        scanner.setScanPeriod(1000 * 15);
        // 设置扫描模式
        scanner.setScanMode(2);
        // 设置扫描接口回调
        scanner.setListener(beaconListener);

        // 检测蓝牙状态！
        checkBluetoothState();

        Log.d(TAG, "BRTWebViewPlugin初始化完成！");
    }

    // 供信标扫描回调访问插件状态
    public static boolean isHeadingEnabled(BRTWebViewPlugin plugin) {
        return plugin.headingEnabled;
    }

    public static double getHeading(BRTWebViewPlugin plugin) {
        return plugin.heading;
    }

    public static int getRssiLimit(BRTWebViewPlugin plugin) {
        return plugin.rssiLimit;
    }

    public static int getMaxBeacons(BRTWebViewPlugin plugin) {
        return plugin.maxBeacons;
    }

    public static WebView getWebView(BRTWebViewPlugin plugin) {
        return plugin.webView;
    }

    public static ScanTimerHandler getHandler(BRTWebViewPlugin plugin) {
        return plugin.handler;
    }

    /**
     * The flag ensures lockManager.init runs at most once, even though each Bluetooth check pass
     * calls this.
     */
    public final void initLockManager() {
        if (!lockManagerInited) {
            lockManagerInited = true;
            lockManager.init(); // 初始化蓝牙
        }
    }

    public boolean isHeadingEnabled() {
        return headingEnabled;
    }

    /**
     * Rebuilds keyMap from the saved JSON and writes the same data back. Malformed JSON is only
     * logged, leaving keyMap unchanged.
     */
    public final void loadSavedKeys() {
        String json = prefs.getString(PREF_KEY_MAP, null);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Gson gson = new GsonBuilder().create();
        try {
            SyncDataResult result = gson.fromJson(json, SyncDataResult.class);
            updateKeyMap(result);
            persistResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always posts, even from the main thread, so the JS runs on a later loop turn. The page
     * receives an object such as {"code":"-1","message":"..."}, where code is a string.
     */
    public final void sendUnlockCallback(final String err, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put("code", err);
                    object.put("message", msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String js = "javascript:web_bridge.unlock_callback(" + object.toString() + ");";
                webView.evaluateJavascript(js, null);
            }
        });
    }

    public void onCreate(Bundle bundle) {
    }

    /**
     * Stops the sensor, lock manager and scanner, then clears every queued check and posted task
     * so none of them runs after destroy.
     */
    public void onDestroy() {
        stopHeadingSensor();
        if (lockManager != null) {
            lockManager.onDestroy();
        }
        scanner.stop();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Registers the orientation listener on each resume; onPause unregisters it, so each pair
     * balances.
     */
    public void onResume() {
        startHeadingSensor();
        if (lockManager != null) {
            lockManager.onResume();
        }
    }

    public void onPause() {
        stopHeadingSensor();
        if (lockManager != null) {
            lockManager.onPause();
        }
    }

    // 启动并打开相机窗口！
    public final void startCamera() {
        if (container == null) {
            return;
        }

        if (cameraView == null) {
            //创建一个摄像机view
            cameraView = new CameraView(activity);

            cameraView.setAdjustViewBounds(true);
            cameraView.setFacing(0);
            cameraView.addCallback(new CameraView.Callback() {
                @Override
                public void onCameraOpened(CameraView cameraView) {
                    super.onCameraOpened(cameraView);
                }
            });

            container.addView(cameraView, 0);
        }
        cameraView.start();
    }

    /**
     * commit writes to storage synchronously before returning, on whichever thread calls it. A
     * null result leaves the saved value untouched.
     */
    public final void persistResult(SyncDataResult result) {
        if (result == null) {
            return;
        }
        String json = JsonUtils.toJson(result);
        prefs.edit().putString(PREF_KEY_MAP, json).commit();
    }

    public void setHeadingEnabled(boolean headingEnabled) {
        this.headingEnabled = headingEnabled;
    }

    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }

    public JsCallback getCallbackInstance() {
        return this.callback;
    }

    /**
     * Listens for TYPE_ORIENTATION events. It stores every heading, but pushes one to the page
     * only when enabled and at most once per 100 ms, with four decimals (123.4 becomes 123.4000).
     */
    public SensorEventListener headingListener = new SensorEventListener() {
        public DecimalFormat format = new DecimalFormat("0.0000");

        public long lastUpdate = 0;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
                return;
            }
            heading = event.values[0];
            if (!headingEnabled) {
                return;
            }

            long curTime = Calendar.getInstance().getTimeInMillis();
            // Since lastUpdate starts at 0, the first event passes. For events at 0, 50 and 120
            // ms, pushes happen at 0 and 120.
            if ((curTime - lastUpdate) < 100) {
                return;
            }
            lastUpdate = curTime;

            String js = "javascript:on_app_heading_callback(" + format.format(heading) + ");";
            webView.evaluateJavascript(js, null);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public final void startHeadingSensor() {
        // Looks up the service and sensor on every start. If the device has no orientation sensor,
        // nothing is registered and heading stays at its last value.
        mSensorManager = (SensorManager) webView.getContext().getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (mSensor != null) {
            mSensorManager.registerListener(headingListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Unregisters headingListener from all sensors at once. It is a no-op if startHeadingSensor
     * never ran.
     */
    public final void stopHeadingSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(headingListener);
        }
    }

    /**
     * Builds a new map and then swaps it in. A null result or list keeps the old keys, and for
     * duplicate MACs the last entry in the list wins.
     */
    public final void updateKeyMap(SyncDataResult result) {
        if (result == null) {
            return;
        }
        if (result.getKeyList() == null) {
            return;
        }

        Map<String, KeyBean> keys = new HashMap<>();
        for (KeyBean b : result.getKeyList()) {
            keys.put(b.getLockMac(), b);
        }

        keyMap = keys;
    }

    /**
     * On Android 12 and later, returns false without BLUETOOTH_CONNECT. Otherwise it turns the
     * adapter on if it is off and returns true, even when there is no adapter. enable only starts
     * the switch-on and does not wait for it.
     */
    public final boolean ensureBluetoothEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "未获取到蓝牙权限：" + Manifest.permission.BLUETOOTH_CONNECT);
                return false;
            }
        }

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                bluetoothEnabledByApp = true;
                mBluetoothAdapter.enable();
            }
        }
        return true;
    }

    /**
     * On Android 12 and later, returns false without BLUETOOTH_SCAN. Otherwise it starts the
     * scanner once the page has asked, then initialises the lock manager. Every successful check
     * pass repeats the scanner start.
     */
    public final boolean ensureScanPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "未获取到蓝牙权限：" + Manifest.permission.BLUETOOTH_SCAN);
                return false;
            }
        }
        if (scanning) {
            scanner.start();
        }
        initLockManager();
        return true;
    }

    /**
     * Both helpers always run. Example: on Android 12 with neither permission granted, both return
     * false, a check is queued for 1000 ms later, and the method returns false. It returns true
     * only when no retry is queued.
     */
    public final boolean checkBluetoothState() {
        Log.d(TAG, "检查蓝牙状态！");
        boolean rescheduleCheck = false;

        if (!ensureBluetoothEnabled()) {
            // If the app already switched Bluetooth on in an earlier pass, a failed connect check
            // by itself does not queue another pass.
            if (!bluetoothEnabledByApp) {
                rescheduleCheck = true;
            }
        }
        if (!ensureScanPermission()) {
            rescheduleCheck = true;
        }

        if (rescheduleCheck) { // 重新启动定时任务
            handler.scheduleCheck(1000);
        }

        return !rescheduleCheck;
    }

    // 释放相机窗口！
    public final void releaseCamera() {
        // Stops the camera but leaves the view in the container, so the next startCamera reuses
        // it.
        if (cameraView != null) {
            cameraView.stop();
        }
    }

    /**
     * Success and error both end in unlockNearbyDevice on the main thread, so a failed sync still
     * tries the stored keys. On success, the result is saved before keyMap is replaced and the
     * unlock runs.
     */
    public final void fetchSyncData(String url, SyncDataParams params) {
        syncClient.syncData(url, params, new SyncDataCallback2() {
            @Override
            public void onSuccess(final SyncDataResult result, String body) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 保存数据
                        persistResult(result);

                        // 更新缓存对象
                        updateKeyMap(result);

                        // 重新开锁
                        unlockNearbyDevice();
                    }
                });
            }

            @Override
            public void onError(final int errorCode, Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        unlockNearbyDevice();
                    }
                });
            }
        }).execute();
    }

    /**
     * Sends -1 when no lock was scanned, when keyMap is empty, or when no scanned lock has a key.
     * Otherwise it unlocks only the first matching device in scan-list order and leaves the
     * outcome to lockCallback.
     */
    public final void unlockNearbyDevice() {
        // 获取周边的蓝牙锁设备
        List<ExtendedBluetoothDevice> nearbyDevices = lockManager.getScannedDevices();
        if (nearbyDevices.isEmpty()) {
            sendUnlockCallback(String.valueOf(-1), "没有搜索到周边的蓝牙锁设备！");
            return;
        }
        if (keyMap.isEmpty()) {
            sendUnlockCallback(String.valueOf(-1), "没有解锁数据！");
            return;
        }

        for (ExtendedBluetoothDevice lockDevice : nearbyDevices) {
            String mac = lockDevice.getAddress();
            // The lookup matches the exact address string, so the MAC text in the key data must
            // have the same format as getAddress.
            KeyBean key = keyMap.get(mac);
            if (key == null) {
                continue;
            }

            // 有对应设备与解锁密钥：就开启解锁操作
            lockManager.unlock(lockDevice, key);
            return; // 执行一次解锁后退出
        }
        sendUnlockCallback(String.valueOf(-1), "周边设备没有对应的解锁数据！");
    }
}
