/*
 * Hosts a web map page in a WebView and sends it the device's compass heading and nearby Bluetooth
 * beacons through JavaScript callbacks. Accelerometer and magnetometer readings are turned into a
 * heading in degrees, and the heading is pushed to the page. Beacon ranging starts once the beacon
 * service binds, and each range result is sorted, filtered by signal strength and sent to the page
 * as JSON. Both feeds stay silent until six seconds after the page finishes loading. The page can
 * call back through a bridge object to share, open a detail view or ask for Bluetooth status.
 */
package com.zalvania.wx.map;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZalvaNiaWxMapX5Activity extends Activity implements BeaconConsumer {
    protected static final String TAG = ZalvaNiaWxMapX5Activity.class.getSimpleName();

    public static final String PARAM_URL= "param_url";

    /**
     * Opens this screen with the given URL stored under PARAM_URL; onCreate reads it back and
     * loads it, or loads getDefaultUrl() when it is empty.
     */
    public static void launch(Context context, String url){
        Intent intent = new Intent(context, ZalvaNiaWxMapX5Activity.class);
        intent.putExtra(PARAM_URL, url);
        context.startActivity(intent);
    }

    public static final String BEACON_UUID = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";
    public static final String RANGING_ID = "wx_beacon_ranging_unique_id";
    private static final int PERMISSION_REQUEST_CODE = 0x01;
    /**
     * AltBeacon parser layout: bytes 2-3 must match 0215, then identifiers at bytes 4-19, 20-21
     * and 22-23, and a power byte at 24; the range callback reads these identifiers as id1, id2
     * and id3 (uuid, major, minor).
     */
    public static final String BEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    protected WebView webView;
    private BeaconManager beaconManager;
    private RangeNotifier rangeNotifier = null;

    /**
     * Upper limit on beacons per callback; 0 or less means no limit.
     */
    private int maxCount = 0;
    /**
     * Beacons whose RSSI is at or below this value are not sent to the page.
     */
    private int minRssi = -80; // 最小的信号阈值

    /**
     * Set only by the delayed task in onPageFinished; it gates both the heading callback and the
     * beacon callback.
     */
    private boolean pageLoaded = false;
    private PowerManager.WakeLock wakeLock = null;
    private SensorManager sensorManager = null;
    private Sensor orientationSensor = null;
    private Sensor accelerometer = null;
    private Sensor magnetometer = null;
    private float []gravityValues = null;
    private float []geomagneticValues = null;
    private float []rotationMatrix = new float[9];
    private float []orientationAngles = new float[3];
    /**
     * Latest heading in degrees, in [0, 360). The sensor listener writes it and the range notifier
     * reads it, so every beacon entry carries the heading that was current when the payload was
     * built.
     */
    private double heading = 0;

    /**
     * Created during construction on the main thread, so the runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();

    private SensorEventListener sensorListener = new SensorEventListener() {
        private DecimalFormat headingFormat = new DecimalFormat("0.0000");
        private long lastUpdate = 0;

        @Override
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    gravityValues = event.values;
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    geomagneticValues = event.values;
                    break;
                default:
                    return;
            }

            // A heading needs the latest reading from both sensors, so nothing is computed until
            // each has reported at least once.
            if (gravityValues != null && geomagneticValues != null) {
                SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, geomagneticValues);
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                heading = Math.toDegrees(orientationAngles[0]);
                // getOrientation gives an azimuth in radians between -π and π, which becomes -180
                // to 180 degrees; adding 360 and taking the remainder maps it onto 0 to 360, so
                // -90 becomes 270 and 45 stays 45.
                heading = (heading + 360) % 360;

                if (pageLoaded) {
                    webView.evaluateJavascript("javascript:on_app_heading_callback(" + headingFormat.format(heading) + ");", null);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Registered as "zs" in onCreate. The page's JavaScript calls these methods off the UI thread,
     * so each one posts its work to the handler before it touches views or the WebView.
     */
    private Object jsBridge = new Object(){
        @JavascriptInterface
        public void share(final String text) {
            // 必须在UI线程中执行
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ZalvaNiaWxMapX5Activity.this.onShare(text);
                }
            });
        }

        @JavascriptInterface
        public void detail(final String url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ZalvaNiaWxMapX5Activity.this.onDetail(url);
                }
            });
        }

        @JavascriptInterface
        public void bleEnable() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // Reports 0 when a Bluetooth adapter exists and is on; it reports 2 when there
                    // is no adapter or it is off.
                    final int status = (adapter != null && adapter.isEnabled()) ? 0 : 2;
                    final String formatter = "javascript:on_app_ble_enable_callback(" + status + ");";
                    webView.evaluateJavascript(formatter, null);
                    System.out.println(formatter);
                }
            });

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final int layoutId = this.getLayoutId();
        // A subclass can supply its own layout through getLayoutId(); the layout must still
        // contain a WebView with id webView.
        this.setContentView((layoutId > 0) ? layoutId : R.layout.activity_zalvania_wx_map_x5);
        this.webView = (WebView) this.findViewById(R.id.webView);

        final WebSettings webSettings = this.webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        //开启定位
        webSettings.setGeolocationEnabled(true);

        //不允许文件URL中的脚本访问任意来源的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setMediaPlaybackRequiresUserGesture(false);

        this.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView,url);
                // pageLoaded turns true 6000 ms after the page finishes, so heading and beacon
                // callbacks are not sent before then. The delayed task is cleared in onDestroy.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageLoaded = true;
                    }
                }, 6000);
            }
        });

        this.webView.addJavascriptInterface(this.jsBridge, "zs");

        final String url = this.getIntent().getStringExtra(PARAM_URL);
        // An empty or missing extra falls back to getDefaultUrl(), which returns an empty string
        // unless a subclass overrides it.
        this.webView.loadUrl(TextUtils.isEmpty(url) ? this.getDefaultUrl() : url);

        this.beaconManager = BeaconManager.getInstanceForApplication(this);
        // The tracking cache is turned on with a maximum tracking age of 8000 ms. bind() then
        // connects to the beacon service, and the service calls onBeaconServiceConnect, where
        // ranging actually starts.
        BeaconManager.setUseTrackingCache(true);
        this.beaconManager.setMaxTrackingAge(8000);
        this.beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(BEACON_LAYOUT));
        this.beaconManager.bind(this);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        this.requestLocationPermissions();
    }

    protected String getDefaultUrl(){
        return "";
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts, including the pageLoaded task and bridge work, so none of them runs
        // against the WebView after it is destroyed below.
        this.handler.removeCallbacksAndMessages(null);

        try {
            // Uses the same unique id, UUID and wildcard identifiers as the region started in
            // onBeaconServiceConnect. Exceptions are ignored so teardown continues even if ranging
            // never started.
            this.beaconManager.stopRangingBeaconsInRegion(new Region(RANGING_ID, Identifier.parse(BEACON_UUID), null, null));
        } catch (Exception e) {
        }
        // rangeNotifier stays null when the service never connected, so the notifier is removed
        // only if one was added.
        if (this.rangeNotifier != null) {
            this.beaconManager.removeRangeNotifier(this.rangeNotifier);
        }
        this.beaconManager.unbind(this);
        this.webView.destroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops heading updates while the screen is not visible. onResume registers the listener
        // again.
        sensorManager.unregisterListener(sensorListener);

        if (this.wakeLock != null) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showEnableBluetoothDialog(); //弹窗申请启用蓝牙
        // Only these two sensors feed the listener; other sensor types return early in
        // onSensorChanged.
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);

        final PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // 保持屏幕常亮
        this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "screen_on");
        // A new screen-bright lock is taken on every resume and released in onPause, so the screen
        // is kept on only while this activity is in the foreground.
        this.wakeLock.acquire();
    }

    @Override
    public void onBeaconServiceConnect() {
        // Called by the beacon library with each ranging result. It copies and sorts the beacons,
        // then builds and sends the JSON on the UI thread because evaluateJavascript must run
        // there.
        this.rangeNotifier = new RangeNotifier() {
            private DecimalFormat distanceFormat = new DecimalFormat("0.000000");
            private DecimalFormat headingFormat = new DecimalFormat("0.0000");

            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
                // 按信号强度从强到弱排序
                final List<Beacon> beacons = new ArrayList<Beacon>(collection);
                // Sorts from strongest to weakest RSSI. For -60 and -75, o2 - o1 gives -75 - (-60)
                // = -15, so -60 comes first.
                Collections.sort(beacons, new Comparator<Object>() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByRssi((Beacon)o1, (Beacon)o2);
                    }

                    public int compareByRssi(Beacon o1, Beacon o2) {
                        return o2.getRssi() - o1.getRssi();
                    }
                });

                ZalvaNiaWxMapX5Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results that arrive before the page is marked loaded are dropped, not
                        // queued.
                        if (!ZalvaNiaWxMapX5Activity.this.pageLoaded) return;

                        final String heading = headingFormat.format(ZalvaNiaWxMapX5Activity.this.heading);

                        try {
                            final JSONObject result = new JSONObject();
                            final JSONArray beaconsJson = new JSONArray();
                            // Sorting makes the minRssi check a cut-off. Any RSSI of 0 or above
                            // sorts first and is skipped. With RSSIs -60, -75, -80 and -90 and
                            // minRssi -80, only -60 and -75 are sent, and the loop stops at -80.
                            for (final Beacon beacon : beacons) {
                                // 信号太弱的设备不回传
                                if (beacon.getRssi() <= ZalvaNiaWxMapX5Activity.this.minRssi) break;

                                // 不小于0的rssi为异常数据，这里进行过滤
                                if (beacon.getRssi() >= 0) continue;

                                final JSONObject object = new JSONObject();
                                object.put("uuid", beacon.getId1().toString());
                                object.put("major", beacon.getId2().toString());
                                object.put("minor", beacon.getId3().toString());
                                object.put("rssi", String.valueOf(beacon.getRssi()));
                                object.put("accuracy", distanceFormat.format(beacon.getDistance()));
                                object.put("heading", heading);
                                object.put("proximity", "1");

                                beaconsJson.put(object);

                                // Checked after adding, so with maxCount 1 only the strongest
                                // qualifying beacon is sent.
                                if (ZalvaNiaWxMapX5Activity.this.maxCount > 0 && beaconsJson.length() >= ZalvaNiaWxMapX5Activity.this.maxCount) {
                                    break;
                                }
                            }
                            result.put("beacons", beaconsJson);

                            if (ZalvaNiaWxMapX5Activity.this.webView != null) {
                                // Payload shape: {"beacons":[{uuid, major, minor, rssi, accuracy,
                                // heading, proximity}]}. Every value is a string; accuracy has six
                                // decimals and heading has four.
                                final String script = "javascript:on_zalvania_beacon_search(" + result.toString() + ");";
                                ZalvaNiaWxMapX5Activity.this.webView.evaluateJavascript(script, null);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

        };
        this.beaconManager.addRangeNotifier(this.rangeNotifier);

        try {
            // Matches beacons whose first identifier equals BEACON_UUID, with any major and minor.
            final Region region = new Region(RANGING_ID, Identifier.parse(BEACON_UUID), null, null);
            // Stopping first means a region already ranging under RANGING_ID is restarted, not
            // started a second time.
            this.beaconManager.stopRangingBeaconsInRegion(region);
            this.beaconManager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请定位服务权限
     */
    private boolean requestLocationPermissions() {
        // Location permissions are requested at runtime only from API 23 on. Only the permissions
        // not yet granted are asked for, and the method returns true only when a request was
        // actually made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String permissions[] = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            final List<String> requires = new ArrayList<String>();
            for (int i = 0; i < permissions.length; i++) {
                if (this.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requires.add(permissions[i]);
                }
            }
            if (requires.isEmpty() == false) {
                String[] requested = new String[requires.size()];
                this.requestPermissions(requires.toArray(requested), PERMISSION_REQUEST_CODE);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // A single denied entry calls onPermissionDenied once and skips the rest of the
                // results.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        this.onPermissionDenied();
                        break;
                    }
                }
                break;
        }
    }

    public void onPermissionDenied() {
    }

    /**
     * 如果未开启蓝牙, 弹框提示开启
     */
    private void showEnableBluetoothDialog() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Runs on every resume, so the prompt appears again each time the user returns while
        // Bluetooth is off. Devices without an adapter get no prompt.
        if (adapter != null && adapter.isEnabled() == false) {
            final AlertDialog dialog = new AlertDialog.Builder(this).setMessage("蓝牙功能未开启,请点击确认开启!")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Turns the adapter on directly from the app when the user confirms,
                            // without opening the system settings screen.
                            adapter.enable();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Empty hook for subclasses, reached from the page through the bridge's share call on the UI
     * thread.
     */
    public void onShare(String url){
    }

    /**
     * Empty hook, reached through the bridge's detail call; the page passes its argument as url.
     */
    public void onDetail(String uuid){
    }

    public void onStartScan(){
    }

    public void onStopScan(){
    }

    public void loadUrl(final String url){
        // webView is null only before onCreate has set it, so calls made earlier do nothing.
        if (this.webView == null) return;
        this.webView.loadUrl(url);
    }

    /**
     * Returning 0 or less keeps the default layout; a positive id replaces it in onCreate.
     */
    public int getLayoutId(){
        return 0;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMinRssi() {
        return minRssi;
    }

    /**
     * Takes effect on the next range callback, because the threshold is read each time the payload
     * is built.
     */
    public void setMinRssi(int minRssi) {
        this.minRssi = minRssi;
    }
}
