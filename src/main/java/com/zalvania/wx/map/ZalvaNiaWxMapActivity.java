/*
 * Hosts a web page in a WebView and feeds it nearby beacon readings together with the device's
 * compass heading. onCreate sets up the WebView, loads the page, binds the AltBeacon manager and
 * looks up the sensors. Once the beacon service connects, each ranging callback sorts the beacons
 * and, on the UI thread, sends a filtered JSON list to the page's on_zalvania_beacon_search
 * function. The heading is computed from accelerometer and magnetometer events received between
 * onResume and onPause, and reaches the ranging callback through the headingDegrees field. The
 * page calls back through the "zs" bridge, whose calls are posted to the main thread and passed to
 * overridable hooks.
 */
package com.zalvania.wx.map;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

/**
 * Built to be subclassed: getLayoutResId, getDefaultUrl and the empty onShare, onDetail and
 * onPermissionDenied hooks are the extension points.
 */
public class ZalvaNiaWxMapActivity extends Activity implements BeaconConsumer {
    protected static final String TAG = ZalvaNiaWxMapActivity.class.getSimpleName();
    public static final String EXTRA_URL = "param_url";

    protected WebView webView;

    /**
     * onBeaconServiceConnect and onDestroy each build a new Region from this id and BEACON_UUID,
     * so the stop calls name the same region that was started.
     */
    public static final String RANGING_REGION_ID = "wx_beacon_ranging_unique_id";
    public static final String BEACON_UUID = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";
    /**
     * In AltBeacon layout syntax the m term fixes the matching bytes, the three i terms are the
     * identifiers read back as getId1 to getId3, and p is the power byte used for distance
     * estimates.
     */
    public static final String BEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    private BeaconManager beaconManager;
    private RangeNotifier rangeNotifier;
    /**
     * Caps the number of beacons sent per callback; 0 or below means no cap.
     */
    private int maxResults = 0;
    /**
     * A beacon is sent only if its RSSI is strictly above this dBm value, so with -80 a reading of
     * exactly -80 is excluded.
     */
    private int minRssi = -80;

    /**
     * Until this is true, ranging results are dropped; nothing in the class sets it back to false.
     */
    private boolean pageLoaded = false;
    private PowerManager.WakeLock wakeLock = null;

    private SensorManager sensorManager = null;
    private Sensor orientationSensor = null;
    private Sensor accelerometer = null;
    private Sensor magnetometer = null;

    private float[] gravity = null;
    private float[] geomagnetic = null;
    private float[] rotationMatrix = new float[9];
    private float[] orientationAngles = new float[3];

    /**
     * Holds a value from 0 up to just under 360. The sensor listener writes it and the ranging
     * runnable reads it.
     */
    private double headingDegrees = 0;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, ZalvaNiaWxMapActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = getLayoutResId();
        // A subclass layout id is used only when positive, and any layout used must contain a
        // WebView with id webView.
        setContentView(layoutId <= 0 ? R.layout.activity_zalvania_wx_map : layoutId);

        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // Beacon results are only pushed to the page 10 s after it has finished loading
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageLoaded = true;
                    }
                }, 10000);
            }
        });
        webView.addJavascriptInterface(jsBridge,"zs");

        // When the extra is missing or empty, getDefaultUrl supplies the page; subclasses override
        // it.
        String defaultUrl = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = getDefaultUrl();
        }
        webView.loadUrl(defaultUrl);

        beaconManager = BeaconManager.getInstanceForApplication(this);
        // With the tracking cache on and an age of 8000 ms, a beacon missed in one scan can still
        // be reported for up to 8 s.
        BeaconManager.setUseTrackingCache(true);
        beaconManager.setMaxTrackingAge(8000);
        BeaconParser beaconParser = new BeaconParser().setBeaconLayout(BEACON_LAYOUT);
        beaconManager.getBeaconParsers().add(beaconParser);
        beaconManager.bind(this);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // The boolean result is ignored here; the outcome arrives in onRequestPermissionsResult.
        requestLocationPermissions();
    }

    protected String getDefaultUrl() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs in this order: remove the notifier, stop ranging, unbind, drop pending
        // handler runnables, and only then destroy the WebView that those runnables would use.
        if (rangeNotifier != null) {
            beaconManager.removeRangeNotifier(rangeNotifier);
            rangeNotifier = null;
        }
        try {
            beaconManager.stopRangingBeaconsInRegion(new Region(RANGING_REGION_ID, Identifier.parse(BEACON_UUID), null, null));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        beaconManager.unbind(this);
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the dialog appears again each time the user comes back
        // with Bluetooth off.
        ensureBluetoothEnabled();
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is acquired here and released in onPause, so the screen stays bright only while
        // the activity is in the foreground.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "screen_on");
        wakeLock.acquire();
    }

    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Any sensor type other than these two returns before the heading is recomputed.
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    gravity = event.values;
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    geomagnetic = event.values;
                    break;
                default:
                    return;
            }

            if (gravity != null && geomagnetic != null) {
                SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                // The azimuth in orientationAngles[0] is in radians from -π to π. Adding 360
                // before the modulo brings negative values into range: -90° becomes 270, and 45°
                // stays 45.
                headingDegrees = (Math.toDegrees(orientationAngles[0]) + 360) % 360;
            }
        }
    };

    @Override
    public void onBeaconServiceConnect() {
        // The notifier is kept in a field so that onDestroy can remove it.
        beaconManager.addRangeNotifier(rangeNotifier = new RangeNotifier() {

            private DecimalFormat accuracyFormat = new DecimalFormat("0.000000");
            private DecimalFormat headingFormat = new DecimalFormat("0.0000");

            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, final Region region) {
                // Sorts a copy, strongest RSSI first. For -60 and -75, compareByRssi returns -75 -
                // (-60) = -15, so the -60 beacon comes first.
                List<Beacon> sortedBeacons = new ArrayList<>(beacons);
                Collections.sort(sortedBeacons, new Comparator<Beacon>() {
                    @Override
                    public int compare(Beacon o1, Beacon o2) {
                        return compareByRssi(o1, o2);
                    }

                    public int compareByRssi(Beacon beacon1, Beacon beacon2) {
                        return beacon2.getRssi() - beacon1.getRssi();
                    }
                });
                // The WebView may only be used on the UI thread, so the JSON is built and sent
                // there.
                ZalvaNiaWxMapActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!pageLoaded) return;
                        // The heading is read once, so every beacon in one message carries the
                        // same value.
                        String heading = headingFormat.format(headingDegrees);
                        try {
                            JSONObject root = new JSONObject();
                            JSONArray beaconList = new JSONArray();
                            for (Beacon beacon : sortedBeacons) {
                                // The list is sorted strongest first, so the first beacon at or
                                // below minRssi ends the loop; every later beacon is weaker.
                                if (beacon.getRssi() <= minRssi) {
                                    break;
                                }
                                // Readings of 0 or above are skipped without ending the loop.
                                if (beacon.getRssi() >= 0) {
                                    continue;
                                }
                                JSONObject data = new JSONObject();
                                data.put("uuid", beacon.getId1().toString());
                                data.put("major", beacon.getId2().toString());
                                data.put("minor", beacon.getId3().toString());
                                // Every field, including rssi and the distance to six decimals, is
                                // sent to the page as a string.
                                data.put("rssi", String.valueOf(beacon.getRssi()));
                                data.put("accuracy", accuracyFormat.format(beacon.getDistance()));
                                data.put("heading", heading);
                                data.put("proximity", "1");
                                beaconList.put(data);
                                // With maxResults 3, the loop stops right after the third beacon
                                // is added.
                                if (maxResults > 0 && beaconList.length() >= maxResults) {
                                    break;
                                }
                            }
                            root.put("beacons", beaconList);
                            // The call is made even when no beacon passes the filters, in which
                            // case the page receives {"beacons":[]}.
                            String script = "javascript:on_zalvania_beacon_search(" + root.toString() + ");";
                            webView.evaluateJavascript(script, null);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
        try {
            // Stopping first means ranging for this region id restarts from a stopped state each
            // time the service connects.
            beaconManager.stopRangingBeaconsInRegion(new Region(RANGING_REGION_ID, Identifier.parse(BEACON_UUID), null, null));
            beaconManager.startRangingBeaconsInRegion(new Region(RANGING_REGION_ID, Identifier.parse(BEACON_UUID), null, null));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Returns true only when a permission dialog was started, which needs API 23 or above and at
     * least one location permission still missing; otherwise it returns false.
     */
    private boolean requestLocationPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            final String[] requestPermission = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
            List<String> requestPermissionList = new ArrayList<>();
            for (String permission : requestPermission) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionList.add(permission);
                }
            }
            if (!requestPermissionList.isEmpty()) {
                requestPermissions(requestPermissionList.toArray(new String[1]), PERMISSION_REQUEST_CODE);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // onPermissionDenied fires at most once per result, on the first refusal. An empty
                // result array fires nothing.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        onPermissionDenied();
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void ensureBluetoothEnabled() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Devices without a Bluetooth adapter skip the prompt. The dialog asks the user to turn
        // Bluetooth on, and its button calls enable on the adapter.
        if (adapter != null && !adapter.isEnabled()) {
            new AlertDialog.Builder(this)
                    .setMessage("蓝牙功能未开启,请点击确认开启!")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            adapter.enable();
                        }
                    })
                    .create()
                    .show();
        }
        
        
    }

    /**
     * The activity is constructed on the main thread, so this handler posts to the main looper;
     * bridge work and the delayed pageLoaded update both run there.
     */
    private Handler handler = new Handler();
    // Exposed to the page's JavaScript as "zs"
    private Object jsBridge = new Object() {

        // JavaScript calls bridge methods off the main thread, so each method only posts its work
        // to the handler.
        @JavascriptInterface
        public void share(final String content) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onShare(content);
                }
            });
        }

        @JavascriptInterface
        public void detail(final String id) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDetail(id);
                }
            });
        }

        @JavascriptInterface
        public void bleEnable() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // Status 2 means there is no adapter or Bluetooth is off; 0 means it is on.
                    int status = (adapter == null || !adapter.isEnabled()) ? 2 : 0;
                    webView.evaluateJavascript("javascript:on_app_ble_enable_callback(" + status + ");", null);
                    System.out.println("javascript:on_app_ble_enable_callback(" + status + ");");
                }
            });
        }
    };

    /**
     * Empty hook, run on the main thread with the string the page passed to share.
     */
    public void onShare(String content) {
    }

    /**
     * Empty hook, run on the main thread with the id the page passed to detail.
     */
    public void onDetail(String beaconInfo) {
    }
    
    /**
     * Empty hook, called when any requested location permission is refused.
     */
    public void onPermissionDenied() {
        
    }
    
    /**
     * Does nothing before onCreate has set webView.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public int getLayoutResId() {
        return 0;
    }

    public int getMaxResults() {
        return maxResults;
    }

    /**
     * This value is read inside each ranging runnable, so a change takes effect from the next
     * result delivered; the same applies to setMinRssi.
     */
    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public int getMinRssi() {
        return minRssi;
    }

    public void setMinRssi(int minRssi) {
        this.minRssi = minRssi;
    }
}
