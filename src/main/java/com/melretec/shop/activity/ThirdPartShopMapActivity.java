/*
 * Hosts a web map page in a Tencent WebView and feeds it indoor-positioning data. BLE beacons
 * found by BeaconScanner are filtered, tagged with the current compass heading, and pushed to the
 * page as JSON through a JavaScript call. The heading is built from accelerometer and magnetometer
 * readings. The page can call back through the "zs" bridge to share content. onCreate builds the
 * URL and wires the WebView, scanner, sensors and a Bluetooth state receiver. onResume starts
 * scanning, the sensors and a wake lock, and onPause stops all three. Beacon data is forwarded
 * only once scanEnabled turns true, 10 seconds after a page finishes loading.
 */
package com.melretec.shop.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zalvania.sdk.ZalvaNia;
import com.zalvania.sdk.BeaconListener;
import com.zalvania.sdk.BeaconParser;
import com.zalvania.sdk.ResultData2;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.BeaconScanner;
import com.melretec.shop.R;
import android.widget.Toast;
import com.google.gson.Gson;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.cysalix.mixc.ShareHelper;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.so.model.ShareContentModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ThirdPartShopMapActivity extends Activity {
    /**
     * Only beacons with this UUID are forwarded; it is also the value BeaconInfo reports for c.
     */
    private static final String BEACON_UUID = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";
    /**
     * Latest heading in degrees. The sensor listener writes it, and each BeaconInfo built in
     * onBeaconsRanged copies it.
     */
    private double azimuth;
    private BluetoothAdapter bluetoothAdapter;
    private SensorManager sensorManager;
    private BeaconScanner beaconManager = new BeaconScanner();
    /**
     * Distances are sent with six decimals and headings with four. DecimalFormat follows the
     * default locale, so the decimal separator can vary.
     */
    private DecimalFormat distanceFormat = new DecimalFormat("0.000000");
    private DecimalFormat headingFormat = new DecimalFormat("0.0000");
    private Gson gson = new Gson();
    private int permissionRequestCode = 1;
    private Sensor orientationSensor = null;
    private Sensor accelerometer = null;
    private Sensor magnetometer = null;
    /**
     * Latest raw accelerometer and magnetometer arrays. A heading is computed only once both have
     * arrived.
     */
    private float[] gravity = null;
    private float[] geomagnetic = null;
    private float[] rotationMatrix = new float[9];
    private float[] orientation = new float[3];
    private WebView webView = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * False until 10 seconds after a page load, so scan results are dropped until then. Nothing
     * sets it back to false.
     */
    private boolean scanEnabled = false;
    private Handler handler = new Handler();
    /**
     * Keeps the scanner in step with the Bluetooth state: it stops on STATE_OFF and starts on
     * STATE_ON. Transitional states and a missing extra, which defaults to 0, are ignored.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0)) {
                    case BluetoothAdapter.STATE_OFF:
                        ThirdPartShopMapActivity.this.beaconManager.stop();
                        return;
                    case BluetoothAdapter.STATE_ON:
                        ThirdPartShopMapActivity.this.beaconManager.start();
                        return;
                    default:
                        return;
                }
            }
        }
    };
    private BeaconListener beaconListener = new BeaconListener() {
        @Override
        public void onStatusChanged(ResultData2 resultData) {
        }

        @Override
        public void onBeaconAppeared(ZalvaNia beacon) {
        }

        @Override
        public void onBeaconDisappeared(ZalvaNia beacon) {
        }

        @Override
        public void onBeaconsRanged(ArrayList<ZalvaNia> arrayList) {
            if (ThirdPartShopMapActivity.this.scanEnabled) {
                ArrayList beaconInfos = new ArrayList();
                for (ZalvaNia next : arrayList) {
                    // A beacon is kept when its UUID matches, ignoring case, and its RSSI is
                    // strictly between -80 and 0.
                    if (ThirdPartShopMapActivity.BEACON_UUID.equalsIgnoreCase(next.getUuid()) && next.getRssi() < 0 && next.getRssi() > -80) {
                        beaconInfos.add(new BeaconInfo(next, ThirdPartShopMapActivity.this.azimuth));
                    }
                    // The loop ends at the first beacon at or below -80, so entries after it are
                    // never examined.
                    if (next.getRssi() <= -80) {
                        break;
                    }
                }
                HashMap hashMap = new HashMap();
                hashMap.put("beacons", beaconInfos);
                // The page receives {"beacons":[...]} through on_zalvania_beacon_search. An empty
                // list is still sent as an empty array.
                ThirdPartShopMapActivity.this.webView.evaluateJavascript("javascript:on_zalvania_beacon_search(" + ThirdPartShopMapActivity.this.gson.toJson(hashMap) + ")", null);
            }
        }
    };
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Only accelerometer and magnetic-field events update state; any other sensor type
            // returns before the heading is computed.
            switch (sensorEvent.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    ThirdPartShopMapActivity.this.gravity = sensorEvent.values;
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    ThirdPartShopMapActivity.this.geomagnetic = sensorEvent.values;
                    break;
                default:
                    return;
            }
            if (ThirdPartShopMapActivity.this.gravity != null && ThirdPartShopMapActivity.this.geomagnetic != null) {
                SensorManager.getRotationMatrix(ThirdPartShopMapActivity.this.rotationMatrix, null, ThirdPartShopMapActivity.this.gravity, ThirdPartShopMapActivity.this.geomagnetic);
                // orientation[0] is the azimuth in radians, so π/2 becomes a heading of 90
                // degrees.
                SensorManager.getOrientation(ThirdPartShopMapActivity.this.rotationMatrix, ThirdPartShopMapActivity.this.orientation);
                ThirdPartShopMapActivity.this.azimuth = Math.toDegrees(ThirdPartShopMapActivity.this.orientation[0]);
                String str = Math.toDegrees(ThirdPartShopMapActivity.this.azimuth) + ",";
            }
        }
    };
    /**
     * Exposed to the page as "zs". Bridge calls can arrive off the UI thread, so share posts its
     * work to the UI thread.
     */
    private Object jsBridge = new Object() {
        @JavascriptInterface
        public void share(final String str) {
            ThirdPartShopMapActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("TAG", "share: " + str);
                    try {
                        // All four keys are required. A missing key or bad JSON is caught, and a
                        // toast shows the exception message.
                        JSONObject jSONObject = new JSONObject(str);
                        String title = jSONObject.getString("title");
                        String imgUrl = jSONObject.getString("imgUrl");
                        String desc = jSONObject.getString("desc");
                        // The link becomes the share URL and desc becomes its text.
                        shareContent(jSONObject.getString("link"), desc, imgUrl, title);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ThirdPartShopMapActivity.this, "无法解析分享数据: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        protected void shareContent(String url, String text, String imageUrl, String title) {
            ShareContentModel shareContentModel = new ShareContentModel();
            shareContentModel.setUrl(url);
            shareContentModel.setText(text);
            shareContentModel.setImageurl(imageUrl);
            shareContentModel.setTitle(title);
            // ShareHelper receives the activity and null for its second argument.
            new ShareHelper(ThirdPartShopMapActivity.this, null).share(shareContentModel);
        }
    };

    // Serialized to JSON for the map page; the field names are the keys it reads.
    class BeaconInfo {
        /**
         * Gson uses these field names as JSON keys. g is the heading, a and b are major and minor,
         * c is the UUID, d is the distance estimate, e is the RSSI and f is the constant "1".
         */
        public String g;
        public int a = 0;
        public int b = 0;
        public String c = BEACON_UUID;
        public String d = null;
        public String e = null;
        public String f = "1";

        /**
         * The parameter d is the heading; this.d is the separate distance field.
         */
        public BeaconInfo(ZalvaNia beacon, double d) {
            this.a = beacon.getMajor();
            this.b = beacon.getMinor();
            // The estimate from BeaconParser.calculateAccuracy is formatted to six decimals, so
            // 1.5 becomes "1.500000".
            this.d = ThirdPartShopMapActivity.this.distanceFormat.format(BeaconParser.calculateAccuracy(beacon));
            this.e = String.valueOf(beacon.getRssi());
            this.g = ThirdPartShopMapActivity.this.headingFormat.format(d);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thirdpart_shopmap);
        // If the permission is missing, the request's outcome arrives in
        // onRequestPermissionsResult.
        requestLocationPermission();
        Intent intent = getIntent();
        // concat is called on this extra unconditionally, so mapUrl must be present.
        String stringExtra = getIntent().getStringExtra("mapUrl");
        if (intent.hasExtra("id")) {
            String poiId = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(poiId)) {
                // Parameters are added with "&", so the map URL is expected to already have a
                // query: "map?x=1" with id 42 becomes "map?x=1&poiId=42", and then "&click=1" is
                // added.
                stringExtra = stringExtra.concat("&").concat("poiId=").concat(poiId);
            }
        }
        String addBaseParams = PublicMethod.addBaseParams(stringExtra.concat("&").concat("click=1"));
        this.webView = (WebView) findViewById(R.id.webView);
        // The page script calls the bridge by this name.
        this.webView.addJavascriptInterface(this.jsBridge, "zs");
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // File URLs are not allowed to read other files or other origins.
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        // -1 and 1 are the WebSettings constants LOAD_DEFAULT and LOAD_CACHE_ELSE_NETWORK, so
        // offline loads fall back to the cache.
        if (isNetworkAvailable()) {
            this.webView.getSettings().setCacheMode(-1);
        } else {
            this.webView.getSettings().setCacheMode(1);
        }
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // Each finished page posts its own delayed runnable; onDestroy removes any still
                // pending.
                ThirdPartShopMapActivity.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ThirdPartShopMapActivity.this.scanEnabled = true;
                    }
                }, 10000L);
            }
        });
        this.webView.loadUrl(addBaseParams);
        this.beaconManager.setScanMode(1);
        // The listener and interval are set here, but scanning only starts in onResume or on a
        // Bluetooth STATE_ON broadcast.
        this.beaconManager.setListener(this.beaconListener);
        this.beaconManager.setScanInterval(1000L);
        this.sensorManager = (SensorManager) getSystemService("sensor");
        this.orientationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.bluetoothAdapter = this.beaconManager.getBluetoothAdapter();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        // Registered for the activity's lifetime and unregistered in onDestroy.
        registerReceiver(this.bluetoothStateReceiver, intentFilter);
    }

    private void requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, this.permissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // The current permission state is checked rather than the grant arrays. Without the grant,
        // the activity shows a toast and closes.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.toast(this, R.string.p_location);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending scanEnabled runnable so it cannot run after teardown.
        this.handler.removeCallbacksAndMessages(null);
        this.webView.destroy();
        super.onDestroy();
        unregisterReceiver(this.bluetoothStateReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each step undoes one done in onResume: scanning, both sensor listeners and the wake
        // lock.
        this.beaconManager.stop();
        this.sensorManager.unregisterListener(this.sensorListener);
        if (this.wakeLock != null) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.beaconManager.start();
        this.sensorManager.registerListener(this.sensorListener, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
        this.sensorManager.registerListener(this.sensorListener, this.magnetometer, SensorManager.SENSOR_DELAY_GAME);
        checkBluetooth();
        // The lock is acquired with no timeout and held from onResume until onPause releases it.
        this.wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(536870922, "screen_on");
        this.wakeLock.acquire();
    }

    /**
     * A device without Bluetooth gets an informational dialog. When Bluetooth is off, confirming
     * the dialog enables it, and the resulting STATE_ON broadcast starts the scanner through
     * bluetoothStateReceiver.
     */
    private void checkBluetooth() {
        final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            final PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.setContent(R.string.not_has_bluetooth).showSureBtn(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptDialog.dismiss();
                }
            }).show();
        } else if (!defaultAdapter.isEnabled()) {
            final PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.setContent(R.string.open_bluetooth).showSureBtn(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptDialog.dismiss();
                    defaultAdapter.enable();
                }
            }).show();
        }
    }

    /**
     * Reads an asset as UTF-8 and joins its lines with no separators, so "a" and "b" on two lines
     * give "ab". On an IOException it returns whatever was read so far, possibly empty. The reader
     * is closed on every path.
     */
    private String readAsset(String str) {
        String readLine;
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open(str), "UTF-8"));
                do {
                    readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        sb.append(readLine);
                    }
                } while (readLine != null);
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                    }
                }
                return sb.toString();
            } catch (IOException e2) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e3) {
                    }
                }
                return sb.toString();
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e4) {
                }
            }
            throw th;
        }
    }

    private void reserved() {
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        // Reports false when there is no active network.
        return activeNetworkInfo != null ? activeNetworkInfo.isAvailable() : false;
    }
}
