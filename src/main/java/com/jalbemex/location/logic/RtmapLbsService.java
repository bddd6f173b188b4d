/*
 * Runs an Android background service that repeatedly scans Wi-Fi access points and Bluetooth
 * beacons, sends the strongest readings with step count and heading to a location lookup, and
 * passes smoothed results to LocationApp. onStartCommand registers the Bluetooth receiver and
 * sensor listeners, then runs locateTask on the shared executor; locateTask reschedules itself
 * through the handler's MSG_LOCATE message, scanning on every tick and calling locateOnce on even
 * ticks. Lookup responses update serverLocation, filteredLocation and outputLocation, and step
 * callbacks also move the position by dead reckoning. After a stop intent the loop keeps running
 * until delayCounter reaches the user's delay value, and then stopSensing tears the session down.
 * Static accessors that take the service instance let the anonymous callbacks reach its private
 * state.
 */
package com.jalbemex.location.logic;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalbemex.common.model.BuildingInfo;
import com.jalbemex.common.model.RMLocation;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMConfig;
import com.jalbemex.common.utils.RMLog;
import com.jalbemex.common.utils.RMMode;
import com.jalbemex.common.utils.RMStringUtils;
import com.jalbemex.location.JNILocation;
import com.jalbemex.location.LocationApp;
import com.jalbemex.location.entity.BeaconEntity;
import com.jalbemex.location.entity.BeaconInfo;
import com.jalbemex.location.entity.BuildAngleList;
import com.jalbemex.location.entity.GpsEntity;
import com.jalbemex.location.entity.MacRssEntity;
import com.jalbemex.location.entity.OnlineDataQueue;
import com.jalbemex.location.entity.RMUser;
import com.jalbemex.location.entity.WifiEntity;
import com.jalbemex.location.sensor.BeaconSensor;
import com.jalbemex.location.sensor.OrientationSensor;
import com.jalbemex.location.sensor.StepSensorAcceleration;
import com.jalbemex.location.sensor.StepSensorBase;
import com.jalbemex.location.sensor.WifiHelper;
import com.jalbemex.location.utils.FingerDownload;
import com.jalbemex.location.utils.PhoneManager;
import com.jalbemex.location.utils.RMBuildAngleUtil;
import com.jalbemex.location.utils.RMSqlite;
import com.jalbemex.location.utils.RMUploadLocateUtil;
import com.jalbemex.location.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Implements the step and orientation listeners so that sensor callbacks update heading and the
 * dead-reckoned position on this instance.
 */
public class RtmapLbsService extends Service implements
        StepSensorBase.StepListener, OrientationSensor.OrientationListener {
    private static final String TAG = "RtmapLbsService";

    /**
     * 停止标记：0.一直扫描 1.用户要求停止
     */
    private static final int STOP_NONE = 0;
    /**
     * Read from the "stop" int extra of a start intent. A value other than STOP_NONE or
     * STOP_REQUESTED keeps neither path open in locateTask, so the next tick releases the session.
     */
    private static final int STOP_REQUESTED = 1;

    /**
     * The only message the handler acts on; each delivery submits locateTask to the executor
     * again.
     */
    private static final int MSG_LOCATE = 33;
    /**
     * Set true when sensing starts and false in stopSensing; it is static, so every instance and
     * ActiveWaiter read the same flag.
     */
    public static boolean isRunning = false;

    // 上限wifi扫描个数
    private static final int MAX_WIFI_COUNT = 50;

    // 上限beacon扫描个数
    private static final int MAX_BEACON_COUNT = 10;

    /**
     * Created in onCreate, registered in onStartCommand only while receiverRegistered is false,
     * and unregistered in stopSensing.
     */
    private BluetoothStateReceiver stateReceiver;

    // 当前手机方向角度
    private int heading;

    /**
     * Restarts beacon scanning after each Bluetooth adapter state change, but only on devices that
     * support beacons, so scanning resumes once Bluetooth is switched back on.
     */
    public class BluetoothStateReceiver extends BroadcastReceiver {
        private BluetoothStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_STATE_CHANGED is registered for this receiver, so this check is the
            // single path through onReceive.
            if (intent.getAction().equals(
                    BluetoothAdapter.ACTION_STATE_CHANGED)) {
                if (BeaconSensor.isSuportBeacon(context)) {
                    BeaconSensor.getInstance().init(context);
                    // Stop and then start restarts scanning with the state that init has just set
                    // up.
                    BeaconSensor.getInstance().stop();
                    BeaconSensor.getInstance().start();
                    RMLog.i("StateReceiver",
                            "android.bluetooth.adapter.action.STATE_CHANGED : "
                                    + BeaconSensor.getInstance()
                                    .isBlueToothOpen());
                }
            }
        }
    }

    /**
     * Rises once per locateTask run; lookups happen only on even values, so on every second tick.
     */
    private long tickCount = 0L;
    /**
     * The timer and stepTask are created together by startStepTimer and cancelled together in
     * stopSensing; stepTask only counts seconds into timerTicks.
     */
    private Timer timer;
    private TimerTask stepTask;

    // beacon结果
    private List<Map> beaconMaps;
    /**
     * Holds the latest result of collectWifiData, refreshed by locateOnce before each upload.
     */
    private List<Map> wifiMaps;
    /**
     * Identifier sent with each request: LocationApp's uuid when it is not empty, otherwise the
     * random one kept in preferences.
     */
    private String uuid;

    private String lastLocateTag;

    /**
     * Copied from the latest start intent. locateTask reads it to decide whether to reschedule,
     * and the response handlers read it to decide whether to publish.
     */
    private int stopExtra;

    /**
     * locateOnce proceeds when either this or locateEnabled is true; both start true and are set
     * back to true in onDestroy.
     */
    private boolean idle = true;

    /**
     * 当前运动方式
     */
    private RMMode mode = RMMode.DEFAULT;

    /**
     * Reloaded from RMSqlite on every onStartCommand. While it is null, locateTask never takes the
     * delayed-stop path.
     */
    private RMUser user;
    public static boolean serviceEnabled = true;
    /**
     * Gates the Wi-Fi scan on each tick and, together with idle, the lookup in locateOnce.
     */
    private boolean locateEnabled = true;

    /**
     * Guards the one-time setup in onStartCommand. locateTask clears it before release so that
     * onDestroy does not run stopSensing a second time.
     */
    private boolean receiverRegistered;

    /**
     * Set in onDestroy; once it is true, a MSG_LOCATE that is still delivered no longer submits
     * locateTask.
     */
    private volatile boolean destroyed;

    /**
     * Empty until a response carries a valid building id; each change of id triggers
     * loadBuildAngle.
     */
    private String lastBuildId = "";

    /**
     * Touched only by downloadFingerprints, which sets this to 0 and raises downloadInterval by 5
     * each time a download starts.
     */
    private int retryCount = 0;
    private int downloadInterval = 5;

    private int noDataCount = 0;

    /**
     * Stays null if the lookup throws. hasNetwork then returns false, and locateOnce never sends a
     * request.
     */
    private ConnectivityManager connectivityManager = null;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the service, the main thread for Android services. It carries the MSG_LOCATE
     * reschedules and the posts that deliver results to LocationApp.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOCATE:
                    if (!destroyed) {
                        // locateTask runs on the executor rather than on the handler's thread, so
                        // scans and lookups stay off that thread.
                        RMAsyncTask.EXECUTOR.execute(locateTask);
                    }
                    break;
            }
        }
    };
    /**
     * Set to 0 by a stop intent and raised once per outcome of locateOnce; locateTask compares it
     * with the user's delay value.
     */
    private int delayCounter;
    /**
     * One tick of the loop. For example, tick 1 only scans Wi-Fi, and tick 2 scans and also calls
     * startLocate.
     */
    private Runnable locateTask = new Runnable() {

        @Override
        public void run() {

            tickCount++;

            // The Wi-Fi scan is submitted as its own task, so this tick does not wait for it
            // before deciding on a lookup.
            RMAsyncTask.EXECUTOR.execute(new Runnable() {
                public void run() {

                    // check if the user wants to stop locating
                    if (locateEnabled) {
                        WifiHelper.getInstance().scanWifi(true);
                    }
                }
            });

            // If getRequestSpanTime returns 2000 ms, ticks are 1000 ms apart, which gives a scan
            // every second and a lookup every two seconds.
            if (tickCount % 2 == 0) {
                startLocate(RtmapLbsService.this);
            }

            // After a stop request the loop goes on until delayCounter reaches the user's delay
            // value. delayCounter is reset to 0 by the stop intent and rises once per handled
            // response or per locate attempt without a request in locateOnce.
            boolean delay = user != null
                    && delayCounter < user.getDelaylocate_time()
                    && stopExtra == STOP_REQUESTED;

            // 若设置了延迟结束定位服务，则继续，否则退出
            if (delay || stopExtra == STOP_NONE) {
                // Rescheduling goes through MSG_LOCATE rather than a direct post, so
                // removeMessages in onDestroy cancels the pending tick, and the destroyed check
                // drops any tick already delivered.
                handler.sendEmptyMessageDelayed(MSG_LOCATE, LocationApp
                        .getInstance().getRequestSpanTime() / 2);
            } else {
                // Cleared before release so that onDestroy, which runs stopSensing only while this
                // flag is true, does not unregister the receiver twice.
                receiverRegistered = false;
                release(RtmapLbsService.this);
            }
        }
    };

    private LinkedList history = new LinkedList();
    /**
     * The last successful same-building fix, stored after smoothing. Both fallback paths reuse
     * filteredLocation only while this is non-null.
     */
    private RMLocation serverLocation = null;

    /**
     * Counts from the latest collection. smoothLocation applies distance-band smoothing only when
     * more than one beacon was used.
     */
    private int beaconCount;
    private int wifiCount;

    /**
     * Returns null, so the service cannot be bound; it is driven only by start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 步长(米)
    private float stepLength = 0.7f;
    // 步数
    private int stepCount;

    private int stepIndex = 0;

    /**
     * The smoothed position. smoothLocation replaces it, and onStepChanged moves it by one step
     * length, which can make it the same object as serverLocation.
     */
    private RMLocation filteredLocation = null;

    /**
     * The location handed to LocationApp. It is cleared at the start of each locateOnce, so a call
     * that produces no usable fix publishes nothing.
     */
    private RMLocation outputLocation = null;

    /**
     * The previous raw server coordinates. If a new raw fix is within 0.5 of these on both axes,
     * smoothLocation skips the update; both start at 0, so the first fix is compared with the
     * origin.
     */
    private float lastRawX = 0;

    private float lastRawY = 0;

    /**
     * nearCount, midCount, farCount and farthestCount tally which distance band smoothLocation
     * used. They are only ever incremented.
     */
    private int nearCount = 0;

    private int midCount = 0;

    private int farCount = 0;

    private int farthestCount = 0;

    /**
     * Counts every decoded response, errors included, and is the denominator of successRate;
     * successCount counts only those with error code 0.
     */
    private int pendingCount = 0;

    private int successCount = 0;

    /**
     * A percentage with two decimals. For example, 2 successes out of 3 gives round(6666.67) =
     * 6667, divided by 100 = 66.67.
     */
    private double successRate = 0;

    /**
     * Created during setup in onStartCommand, read by buildLocationStatus and cleared by
     * stopSensing.
     */
    private OnlineDataQueue onlineQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        RMLog.i(TAG, "Service onCreate");
        stateReceiver = new BluetoothStateReceiver();
        try {
            // A failure here only logs, leaving connectivityManager null so that every locate
            // attempt treats the device as offline.
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            RMLog.d(TAG, "Active Socket Init Fail", e);
        }
    }

    @Override
    public void onDestroy() {
        RMLog.i(TAG, "Service onDestroy");
        destroyed = true;

        // stopSensing runs only while the setup from onStartCommand is still registered, because
        // it unregisters the receiver and clears onlineQueue.
        if (receiverRegistered) {
            stopSensing();
        }

        handler.removeCallbacks(locateTask);
        // Drops a pending reschedule so that no new tick starts after destroy.
        handler.removeMessages(MSG_LOCATE);

        // Puts both gates back to their initial true values.
        locateEnabled = true;
        idle = true;

        super.onDestroy();
    }

    /**
     * Set to this service on each start; the database and download calls use it.
     */
    Context appContext;

    /**
     * The lint suppression covers Build.SUPPORTED_ABIS, which exists only on newer API levels.
     */
    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RMLog.i(TAG, "Service onStartCommand");
        appContext = this;
        user = RMSqlite.getInstance(this).getUser();

        // When the system restarts the service with a null intent, stopExtra and the loop are left
        // as they were; the return value comes from the base implementation.
        if (intent != null) {
            // A missing extra counts as STOP_NONE, so a plain start intent keeps the loop running.
            stopExtra = intent.getIntExtra("stop", STOP_NONE);
            if (stopExtra == STOP_REQUESTED) {
                // Starts the grace period: locateTask keeps rescheduling until delayCounter
                // reaches user.getDelaylocate_time().
                delayCounter = 0;
            } else {
                // While a session is running, a further non-stop start only refreshes user and
                // stopExtra, which also cancels a pending delayed stop by setting stopExtra back
                // to STOP_NONE.
                if (!receiverRegistered) {
                    receiverRegistered = true;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                    registerReceiver(stateReceiver, filter);
                    // This local shadows the field and is read again from the database only for
                    // building userinfo.
                    RMUser user = RMSqlite.getInstance(appContext).getUser();
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    // Builds "#key$value" pairs, each added only when its value is non-empty,
                    // except the ABI and OS pairs. With only model M and brand B known, it becomes
                    // "#devTp$M#devBd$B#cpuTp$<abi>#os$android<release>".
                    String userinfo = "";
                    if (user != null && !RMStringUtils.isEmpty(user.getLbsid()))
                        userinfo = userinfo + "#ID$" + user.getLbsid();

                    String userid = LocationApp.getInstance().getUserid();
                    if (!RMStringUtils.isEmpty(userid))
                        userinfo = userinfo + "#oID$" + userid;

                    String mac = PhoneManager.getMac(getApplicationContext());
                    if (!RMStringUtils.isEmpty(mac))
                        userinfo = userinfo + "#mac$" + mac;

                    String andID = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    if (!RMStringUtils.isEmpty(andID))
                        userinfo = userinfo + "#andID$" + andID;

                    String devTp = android.os.Build.MODEL;
                    if (!RMStringUtils.isEmpty(devTp))
                        userinfo = userinfo + "#devTp$" + devTp;

                    String devBd = android.os.Build.BRAND;
                    if (!RMStringUtils.isEmpty(devBd))
                        userinfo = userinfo + "#devBd$" + devBd;

                    // The first entry of SUPPORTED_ABIS is the device's preferred ABI; it is
                    // appended without a check for emptiness.
                    String cpuTp = Build.SUPPORTED_ABIS[0];
                    userinfo = userinfo + "#cpuTp$" + cpuTp;

                    String os = android.os.Build.VERSION.RELEASE;
                    userinfo = userinfo + "#os$android" + os;

                    GatherData.getInstance().setUserInfo(userinfo);

                    // Clears the cached readings so that the first lookup of this session does not
                    // use readings from an earlier one.
                    WifiEntity.getInstance().clearAp();
                    BeaconEntity.getInstance().clearBeacon();
                    StepSensorAcceleration.getInstance().setStepListener(this);
                    OrientationSensor.getInstance()
                            .setOrientationListener(this);
                    if (BeaconSensor.isSuportBeacon(getApplicationContext()))
                        BeaconSensor.getInstance().start();

                    isRunning = true;

                    // A fresh queue for each session; stopSensing dereferences it, which is why
                    // stopSensing must follow this setup.
                    onlineQueue = new OnlineDataQueue();

                    // The first tick runs at once on the executor; later ticks arrive through the
                    // handler.
                    RMAsyncTask.EXECUTOR.execute(locateTask);
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The first call stores a random UUID under "randomUuid" in preferences, and later calls
     * return that stored value, so the id stays the same across restarts.
     */
    private String getOrCreateUuid() {
        String s;

        if (SPUtil.contains(getApplicationContext(), "randomUuid")) {
            s = (String) SPUtil.get(getApplicationContext(), "randomUuid", "");
        } else {
            UUID uuid = UUID.randomUUID();
            s = uuid.toString();
            SPUtil.put(getApplicationContext(), "randomUuid", s);
        }

        return s;
    }

    /**
     * A network that is still connecting counts as available. Without a ConnectivityManager the
     * result is always false.
     */
    private boolean hasNetwork() {
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        return active != null && active.isConnectedOrConnecting();
    }

    /**
     * Cancels any running timer and task pair and resets timerTicks before scheduling again. A
     * cancelled Timer cannot be reused, so a new one is created, and it ticks every 1000 ms
     * starting at once.
     */
    private void startStepTimer() {
        if (timer != null && stepTask != null) {
            timer.cancel();
            timer = null;
            stepTask.cancel();
            stepTask = null;
            timerTicks = 0;
        }

        if (stepTask == null) {
            stepTask = new TimerTask() {
                @Override
                public void run() {
                    timerTicks++;
                }
            };
        }

        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(stepTask, 0, 1000);
    }

    /**
     * Must run only after setup in onStartCommand: unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, and onlineQueue is created
     * there.
     */
    private void stopSensing() {
        isRunning = false;
        unregisterReceiver(stateReceiver);
        StepSensorAcceleration.getInstance().stopListening();
        OrientationSensor.getInstance().unregisterSensors();
        if (BeaconSensor.isSuportBeacon(getApplicationContext()))
            BeaconSensor.getInstance().stop();
        BeaconEntity.getInstance().clearBeacon();
        WifiEntity.getInstance().clearAp();

        // Resets the filter and step state so that the next session starts without any smoothing
        // history.
        filteredLocation = null;
        serverLocation = null;
        offsetLocation = null;
        lastRawX = 0;
        lastRawY = 0;

        pendingCount = 0;
        successCount = 0;

        if (timer != null && stepTask != null) {
            timer.cancel();
            timer = null;
            stepTask.cancel();
            stepTask = null;
        }

        onlineQueue.clear();
    }

    /**
     * Gives the smaller angle between two headings, between 0 and 180. For example, angle 10 with
     * base 350 gives -340, +360 = 20, and angle 350 with base 10 gives 340, then 360 - 340 = 20.
     */
    private float angleDifference(float angle, float baseAngle) {
        float ap = angle - baseAngle;
        if (ap < 0) {
            ap += 360;
        }

        if (ap > 180) {
            ap = 360 - ap;
        }
        return ap;
    }

    /**
     * Reads the MAC from PhoneManager only while RMConfig.mac is empty, then keeps it there for
     * later calls.
     */
    public String getMac() {
        if (RMConfig.mac.equals("")) {
            RMConfig.mac = PhoneManager.getMac(this);
        }
        return RMConfig.mac;
    }

    /**
     * 收集wifi数据，用于获得位置
     */
    public List<Map> collectWifiData() {
        // Sorts the list that WifiEntity returns by rss, strongest first, and keeps at most
        // MAX_WIFI_COUNT entries: 60 access points yield the 50 strongest. An empty list yields an
        // empty result.
        List<Map> wifiMapList = new ArrayList<Map>();
        List<MacRssEntity> wifiList = WifiEntity.getInstance().get();

        // 将WiFi按强度排序
        Collections.sort(wifiList, new Comparator<MacRssEntity>() {
            @Override
            public int compare(MacRssEntity o1, MacRssEntity o2) {
                // Gives a descending order. Collections.sort is stable, so access points with
                // equal rss keep their order.
                if (o1.rss > o2.rss) {
                    return -1;
                } else if (o1.rss < o2.rss) {
                    return 1;
                }
                return 0;
            }
        });
        RMLog.i(TAG, "Request AP Number : " + wifiList.size());

        // 只取强度前MAX_WIFI_COUNT个wifi
        int size = wifiList.size() > MAX_WIFI_COUNT ? MAX_WIFI_COUNT : wifiList
                .size();

        for (int i = 0; i < size; i++) {
            MacRssEntity mre = wifiList.get(i);
            // Each entry carries only the "mac" and "rssi" keys that the upload uses.
            Map map = new HashMap();
            map.put("mac", mre.getMac());
            map.put("rssi", mre.getRss());
            wifiMapList.add(map);
        }

        return wifiMapList;
    }

    /**
     * 收集beacon数据，用于获得位置
     */
    public List<Map> collectBeaconData() {
        // Works like collectWifiData, but for beacons with a cap of MAX_BEACON_COUNT; each entry
        // holds major, minor, uuid and rssi.
        List<Map> beaconMapList = new ArrayList<Map>();
        List<BeaconInfo> beaconList = BeaconEntity.getInstance().get();

        // 将beacon按强度排序
        Collections.sort(beaconList, new Comparator<BeaconInfo>() {
            @Override
            public int compare(BeaconInfo o1, BeaconInfo o2) {

                if (o1.rssi > o2.rssi) {
                    return -1;
                } else if (o1.rssi < o2.rssi) {
                    return 1;
                }
                return 0;
            }
        });
        RMLog.i(TAG, "Request Beacon Num : " + beaconList.size());

        // 只取强度前MAX_BEACON_COUNT个beacon
        int size = beaconList.size() > MAX_BEACON_COUNT ? MAX_BEACON_COUNT
                : beaconList.size();

        for (int i = 0; i < size; i++) {
            Map beaconMap = new HashMap();
            BeaconInfo beacon = beaconList.get(i);
            beaconMap.put("major", beacon.getMajor());
            beaconMap.put("minor", beacon.getMinor());
            beaconMap.put("uuid", beacon.getProximityUuid());
            beaconMap.put("rssi", beacon.getRssi());
            beaconMapList.add(beaconMap);
        }

        return beaconMapList;
    }

    /**
     * Static accessors on an explicit instance, used in the same way from the anonymous callbacks
     * below.
     */
    public static long getTickCount(RtmapLbsService service) {
        return service.tickCount;
    }

    public static boolean isLocateEnabled(RtmapLbsService service) {
        return service.locateEnabled;
    }

    public static String getLastBuildId(RtmapLbsService service) {
        return service.lastBuildId;
    }

    public static int getDelayCounter(RtmapLbsService service) {
        return service.delayCounter;
    }

    /**
     * Post-increment: returns the counter's value before it was raised.
     */
    public static int incrementDelayCounter(RtmapLbsService service) {
        return service.delayCounter++;
    }

    /**
     * Has three outcomes. With a network and any readings, it sends a lookup and handles the reply
     * in the callback. Without them, it reuses filteredLocation when both serverLocation and
     * filteredLocation exist. Otherwise it does nothing. delayCounter rises once per call, either
     * in the callback or at once here.
     */
    private void locateOnce() {
        // Final so that the response callback can decode into it.
        final RMLocation result = new RMLocation();

        if (locateEnabled || idle) {
            wifiMaps = collectWifiData();
            wifiCount = wifiMaps.size();
            beaconMaps = collectBeaconData();
            beaconCount = beaconMaps.size();
            uuid = TextUtils.isEmpty(LocationApp.getInstance().getUuid()) ? getOrCreateUuid()
                    : LocationApp.getInstance().getUuid();

            // The step count taken from the step sensor is sent with the request and shown in the
            // step info text.
            stepCount = StepSensorAcceleration.getInstance()
                    .consumeStepDelta();

            outputLocation = null;

            // 更新步数
            LocationApp.getInstance().setStepInfo(
                    "\u6b65\u6570\uff1a" + stepCount + "\uff0c\u89d2\u5ea6\uff1a"
                            + heading);

            if (hasNetwork() && (beaconCount > 0 || wifiCount > 0)) {
                // 上报扫描数据
                String xml = GatherData.getInstance().getLocateXml(mode);

                LocationApp.getInstance().setScannerInfo(xml);
                // The callback receives either the raw JSON reply or the literal "net_error".
                RMUploadLocateUtil.getLocationInfo(uuid, LocationApp
                                .getInstance().getBuildId(), stepCount,
                        String.valueOf(heading), beaconMaps, wifiMaps,
                        new RMUploadLocateUtil.OnGetLocationListener() {
                            @Override
                            public void onGetLocation(String json) {
                                // When the request fails, the previous filtered position is
                                // published again if it exists; otherwise outputLocation stays
                                // null and nothing is delivered.
                                if (json.equals("net_error")) {
                                    if (getServerLocation(RtmapLbsService.this) != null
                                            && getFilteredLocation(RtmapLbsService.this) != null) {
                                        setOutputLocation(RtmapLbsService.this,
                                                getFilteredLocation(RtmapLbsService.this));
                                        getOutputLocation(RtmapLbsService.this)
                                                .toString();
                                    }
                                } else {
                                    // Decodes the reply, passing in the current GPS location and
                                    // building from GpsEntity.
                                    result.decode_jsn(json, GpsEntity
                                            .getInstance().getLocation(), GpsEntity
                                            .getInstance().getBuild());
                                    // Later steps change and store this copy, leaving result as it
                                    // was decoded.
                                    RMLocation clone = new RMLocation(result);

                                    // Counted before the success check, so errors also lower
                                    // successRate.
                                    incrementPendingCount(RtmapLbsService.this);
                                    if (clone.getError() == 0) {
                                        successCount++;

                                        // Attaches a readable status summary built from the
                                        // current sensor and network state.
                                        clone.setErrorInfo(buildLocateInfo(
                                                RtmapLbsService.this,
                                                clone.getError(),
                                                getBeaconCount(RtmapLbsService.this),
                                                getWifiCount(RtmapLbsService.this),
                                                BeaconSensor.getInstance().init(
                                                        getApplicationContext()),
                                                BeaconSensor
                                                        .isSuportBeacon(getApplicationContext()),
                                                WifiHelper.getInstance()
                                                        .initWifi(
                                                                getApplicationContext()),
                                                PhoneManager
                                                        .isNetworkConnected(getApplicationContext())));
                                        clone.toString();

                                        // When the building changes, the new fix is published raw
                                        // without smoothing. serverLocation is not updated here,
                                        // so it still holds the earlier building.
                                        if (getServerLocation(RtmapLbsService.this) != null
                                                && !getServerLocation(
                                                RtmapLbsService.this)
                                                .getBuildID().equals(
                                                        clone.getBuildID())) {
                                            setOutputLocation(
                                                    RtmapLbsService.this, clone);
                                        } else {
                                            // On the first success or within the same building,
                                            // the fix is smoothed, and the smoothed result becomes
                                            // serverLocation as well.
                                            setOutputLocation(
                                                    RtmapLbsService.this,
                                                    smoothLocation(
                                                            RtmapLbsService.this,
                                                            clone, true));
                                            setServerLocation(
                                                    RtmapLbsService.this,
                                                    getOutputLocation(RtmapLbsService.this));
                                        }

                                    } else {
                                        // On an error code, the last filtered position is
                                        // preferred. Without one, the failing fix is published
                                        // with its status summary so the caller can see why.
                                        if (getServerLocation(RtmapLbsService.this) != null
                                                && getFilteredLocation(RtmapLbsService.this) != null) {
                                            setOutputLocation(
                                                    RtmapLbsService.this,
                                                    getFilteredLocation(RtmapLbsService.this));
                                            getOutputLocation(
                                                    RtmapLbsService.this)
                                                    .toString();
                                        } else {
                                            clone.setErrorInfo(buildLocateInfo(
                                                    RtmapLbsService.this,
                                                    clone.getError(),
                                                    getBeaconCount(RtmapLbsService.this),
                                                    getWifiCount(RtmapLbsService.this),
                                                    BeaconSensor
                                                            .getInstance()
                                                            .init(getApplicationContext()),
                                                    BeaconSensor
                                                            .isSuportBeacon(getApplicationContext()),
                                                    WifiHelper
                                                            .getInstance()
                                                            .initWifi(
                                                                    getApplicationContext()),
                                                    PhoneManager
                                                            .isNetworkConnected(getApplicationContext())));
                                            setOutputLocation(
                                                    RtmapLbsService.this, clone);
                                            getOutputLocation(
                                                    RtmapLbsService.this)
                                                    .toString();
                                        }
                                    }
                                    // Recomputed after every decoded response; see successRate for
                                    // a worked value.
                                    setSuccessRate(
                                            RtmapLbsService.this,
                                            Math.round(getSuccessCount(RtmapLbsService.this) * 1.0
                                                    / getPendingCount(RtmapLbsService.this)
                                                    * 10000) / 100.0);
                                    // Runs on the executor because loadBuildAngle reads the
                                    // database and makes a network request.
                                    RMAsyncTask.EXECUTOR.execute(new Runnable() {
                                        public void run() {
                                            // An empty id or "0" means the reply carries no
                                            // building, so the stored id is left unchanged.
                                            if (!RMStringUtils
                                                    .isEmpty(clone.buildID)
                                                    && !"0"
                                                    .equals(clone.buildID)) {
                                                // The first check fills an empty id and loads its
                                                // angle; the second check then finds the id equal,
                                                // so the angle is loaded only once.
                                                if (getLastBuildId(RtmapLbsService.this)
                                                        .equals("")) {
                                                    setLastBuildId(RtmapLbsService.this, clone.buildID);
                                                    loadBuildAngle(
                                                            RtmapLbsService.this,
                                                            getLastBuildId(RtmapLbsService.this));
                                                }
                                                if (!getLastBuildId(RtmapLbsService.this)
                                                        .equals(clone.buildID)) {
                                                    setLastBuildId(RtmapLbsService.this, clone.buildID);
                                                    loadBuildAngle(
                                                            RtmapLbsService.this,
                                                            getLastBuildId(RtmapLbsService.this));
                                                }
                                            }
                                        }
                                    });
                                }
                                // Counted once per response, for both success and failure, which
                                // moves a delayed stop toward its end.
                                incrementDelayCounter(RtmapLbsService.this);
                                // During a delayed stop, lookups still run but their results are
                                // not delivered.
                                if (getStopExtra(RtmapLbsService.this) == STOP_NONE) {
                                    // Delivery is posted so that LocationApp.onReceive runs on the
                                    // handler's thread and not on the network callback's thread.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getOutputLocation(RtmapLbsService.this) != null) {
                                                getOutputLocation(
                                                        RtmapLbsService.this)
                                                        .toString();
                                                LocationApp
                                                        .getInstance()
                                                        .onReceive(
                                                                getOutputLocation(RtmapLbsService.this));
                                            }
                                        }
                                    });
                                }
                            }
                        });
            } else if (serverLocation != null && filteredLocation != null) {
                // This is the same object as filteredLocation, so later step updates also move
                // what was published.
                outputLocation = filteredLocation;
                outputLocation.toString();

                incrementDelayCounter(RtmapLbsService.this);
                if (getStopExtra(RtmapLbsService.this) == STOP_NONE) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LocationApp.getInstance().onReceive(
                                    getOutputLocation(RtmapLbsService.this));
                        }
                    });
                }
            } else {
                // With no request sent and no earlier fix, nothing is published, but the attempt
                // still counts toward the delay.
                incrementDelayCounter(RtmapLbsService.this);
            }

        } else {
            // Locating is switched off, but the attempt still counts toward a delayed stop.
            incrementDelayCounter(RtmapLbsService.this);
        }
    }

    /**
     * The object that onStepChanged moves. It is either filteredLocation or serverLocation itself,
     * not a copy.
     */
    private RMLocation offsetLocation;

    /**
     * Works on a copy of original. When useFilter is false, or filteredLocation is still null, the
     * copy is returned unchanged. filteredLocation is never created here; it first becomes
     * non-null when onStepChanged moves serverLocation.
     */
    private RMLocation smoothLocation(RMLocation original, boolean useFilter) {
        RMLocation finalLoc;
        RMLocation cachedLocation = new RMLocation(original);

        if (useFilter) {
            if (filteredLocation != null) {
                float lastX = filteredLocation.getX();
                float lastY = filteredLocation.getY();

                // On a floor change, the filtered position moves 70% toward the new fix and takes
                // its floor. For example, filtered (0,0) and a new fix at (10,0) give (7,0).
                if (!cachedLocation.getFloor().equals(
                        filteredLocation.getFloor())) {
                    filteredLocation.setX((float) (cachedLocation.getX() * 0.7 + filteredLocation
                            .getX() * 0.3));
                    filteredLocation.setY((float) (cachedLocation.getY() * 0.7 + filteredLocation
                            .getY() * 0.3));
                    filteredLocation.setFloor(cachedLocation.getFloor());
                }

                lastX = filteredLocation.getX();
                lastY = filteredLocation.getY();

                float curDiffX = Math.abs(cachedLocation.getX() - lastRawX);
                float curDiffY = Math.abs(cachedLocation.getY() - lastRawY);
                float curDiff = (float) Math.sqrt(curDiffX * curDiffX + curDiffY
                        * curDiffY);

                // A raw fix that moved 0.5 or less on both axes is treated as unchanged. The
                // caller gets the filtered position with the new fix's other fields, and
                // filteredLocation is not replaced. For example, raw (5,5) followed by (5.3,4.8)
                // takes this path.
                if (curDiffX <= 0.5 && curDiffY <= 0.5) {
                    lastRawX = cachedLocation.getX();
                    lastRawY = cachedLocation.getY();
                    cachedLocation.setX(filteredLocation.getX());
                    cachedLocation.setY(filteredLocation.getY());
                    cachedLocation.setFloor(filteredLocation.getFloor());

                    finalLoc = cachedLocation;
                    return finalLoc;
                }
                lastRawX = cachedLocation.getX();
                lastRawY = cachedLocation.getY();
                float diffX = Math.abs(cachedLocation.getX()
                        - filteredLocation.getX());
                float diffY = Math.abs(cachedLocation.getY()
                        - filteredLocation.getY());
                // The distance from the new fix to the filtered position picks the band below.
                double distance = Math.sqrt(diffX * diffX + diffY * diffY);
                float errorAngle = (float) (Math.atan2(diffY, diffX) * 180 / Math.PI);
                errorAngle = errorAngle < 0 ? errorAngle + 360 : errorAngle;
                float deltaAngle = angleDifference(errorAngle, heading);

                // 按与上次滤波位置的距离分段加权平滑
                if (beaconCount > 1) {
                    // Moves toward the new fix by 0% under 3, by 30% from 3 to under 5, by 70%
                    // from 5 to under 10, and by 85% beyond. For example, filtered (0,0) with a
                    // new fix at (4,0) has distance 4 and gives (1.2,0).
                    if (distance < 3.0) {
                        nearCount++;
                        cachedLocation.setX(filteredLocation.getX());
                        cachedLocation.setY(filteredLocation.getY());
                        // The returned object becomes the new filter state, so the caller's output
                        // and serverLocation share it.
                        filteredLocation = cachedLocation;
                    } else if (distance >= 3.0 && distance < 5.0) {
                        midCount++;
                        cachedLocation.setX((float) (cachedLocation.getX() * 0.3 + filteredLocation
                                .getX() * 0.7));
                        cachedLocation.setY((float) (cachedLocation.getY() * 0.3 + filteredLocation
                                .getY() * 0.7));
                        filteredLocation = cachedLocation;
                    } else if (distance >= 5.0 && distance < 10.0) {
                        farCount++;
                        cachedLocation.setX((float) (cachedLocation.getX() * 0.7 + filteredLocation
                                .getX() * 0.3));
                        cachedLocation.setY((float) (cachedLocation.getY() * 0.7 + filteredLocation
                                .getY() * 0.3));
                        filteredLocation = cachedLocation;
                    } else {
                        farthestCount++;
                        cachedLocation.setX((float) (cachedLocation.getX() * 0.85 + filteredLocation
                                .getX() * 0.15));
                        cachedLocation.setY((float) (cachedLocation.getY() * 0.85 + filteredLocation
                                .getY() * 0.15));
                        filteredLocation = cachedLocation;
                    }
                }
            }
            finalLoc = cachedLocation;
        } else {
            finalLoc = cachedLocation;
        }
        return finalLoc;
    }

    /**
     * First applies the angle cached in the database, or 0 for an unknown building. The network
     * reply then stores each returned building and sets its angle, so the last entry in the list
     * wins.
     */
    private void loadBuildAngle(final String buildId) {
        BuildingInfo buildingInfo = RMSqlite.getInstance(appContext)
                .getBuildInfo(buildId);
        if (buildingInfo != null) {
            LocationApp.getInstance().setMapAngle(buildingInfo.getMapAngle());
        } else {
            LocationApp.getInstance().setMapAngle(0);
        }
        RMBuildAngleUtil.requestBuildAngle(
                LocationApp.getInstance().getApiKey(), new String[]{buildId},
                new RMBuildAngleUtil.OnGetBuildAngleListener() {
                    @Override
                    public void onGetBuildAngle(BuildAngleList buildAngleList) {
                        if (buildAngleList.getError_code() == 0) {
                            for (int i = 0; i < buildAngleList.getList().size(); i++) {
                                RMSqlite.getInstance(appContext).addInfo(
                                        (BuildingInfo) buildAngleList.getList().get(i));
                                LocationApp.getInstance().setMapAngle(
                                        ((BuildingInfo) buildAngleList.getList().get(i))
                                                .getMapAngle());
                            }
                        }
                    }
                });
    }

    /**
     * Builds a multi-line status text. The first line reports success or failure depending on
     * whether error is 0.
     */
    private String buildLocateInfo(int error,
                                   int beaconCount, int wifiCount, boolean blueToothOpen,
                                   boolean HW, boolean wiFiOpen, boolean isNetworkConnected) {
        String locationInfo = "";

        locationInfo += error == 0 ? "定位成功" : "定位失败";

        locationInfo += "\n错误码：" + error;

        // 当前WIFI网络状态
        locationInfo += "\nwifi网络是否开启：" + wiFiOpen;

        // wifi扫描数量
        locationInfo += "\n扫描到wifi个数：" + wifiCount;

        // 当前蓝牙开闭状态
        locationInfo += "\n蓝牙是否开启：" + blueToothOpen;

        locationInfo += "\n蓝牙硬件是否支持扫描：" + HW;

        locationInfo += "\n扫描到beacon数量：" + beaconCount;

        // 当前网络状态信息
        locationInfo += "\n网络是否连接：" + isNetworkConnected;

        return locationInfo;
    }

    /**
     * Skips an empty or "0" building id, and skips while the static IS_DOWNING flag shows that a
     * download is running. The judge files are reloaded into the native side if either one
     * changed, and the building files if any of the four changed; the map-match file is updated
     * without a reload.
     */
    private void downloadFingerprints(final String buildingId) {
        if (!RMStringUtils.isEmpty(buildingId) && !"0".equals(buildingId)
                && !FingerDownload.IS_DOWNING) {
            retryCount = 0;
            downloadInterval += 5;
            FingerDownload.IS_DOWNING = true;
            RMAsyncTask.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    boolean wifiJudgeUpdated = FingerDownload
                            .updateWifiBuildJudgeFile(appContext);
                    boolean beaconJudgeUpdated = FingerDownload
                            .updateBeaconBuildJudgeFile(appContext);
                    if (wifiJudgeUpdated || beaconJudgeUpdated) {
                        JNILocation.loadBuildJudge();
                    }

                    if (!RMStringUtils.isEmpty(buildingId)) {
                        boolean wifiFingerUpdated = FingerDownload.updateWifiBfp3File(appContext, buildingId);
                        boolean beaconFingerUpdated = FingerDownload.updateBeaconBbp2File(appContext, buildingId);
                        boolean magUpdated = FingerDownload.updateMagFile(appContext, buildingId);
                        boolean apUpdated = FingerDownload.updateApFile(appContext, buildingId);
                        if (wifiFingerUpdated || beaconFingerUpdated || magUpdated || apUpdated) {
                            JNILocation.loadFinger(buildingId);
                        }
                        FingerDownload.updateMapMatchFile(appContext, buildingId);
                    }
                    FingerDownload.IS_DOWNING = false;
                }
            });
        }
    }

    /**
     * Plain static getters and setters on an explicit instance; the increment methods return the
     * value before the increment, and the setters return the value assigned.
     */
    public static RMLocation getServerLocation(RtmapLbsService service) {
        return service.serverLocation;
    }

    public static RMLocation getFilteredLocation(RtmapLbsService service) {
        return service.filteredLocation;
    }

    public static int getBeaconCount(RtmapLbsService service) {
        return service.beaconCount;
    }

    public static int getWifiCount(RtmapLbsService service) {
        return service.wifiCount;
    }

    public static RMLocation getOutputLocation(RtmapLbsService service) {
        return service.outputLocation;
    }

    public static int getPendingCount(RtmapLbsService service) {
        return service.pendingCount;
    }

    public static int getSuccessCount(RtmapLbsService service) {
        return service.successCount;
    }

    public static int incrementPendingCount(RtmapLbsService service) {
        return service.pendingCount++;
    }

    public static int incrementSuccessCount(RtmapLbsService service) {
        return service.successCount++;
    }

    public static double setSuccessRate(RtmapLbsService service, double rate) {
        return service.successRate = rate;
    }

    public static String setLastBuildId(RtmapLbsService service,
                                        String lastBuildId) {
        return service.lastBuildId = lastBuildId;
    }

    /**
     * Compares a location with the queued locations. It returns "null" when more queued entries
     * are in other buildings, "clear" when more same-building entries are on other floors, and ""
     * when fewer than 7 entries are queued. Otherwise it returns "far" or "near" depending on
     * whether more same-floor entries are 2 or more away. An empty queue gives "".
     */
    private String buildLocationStatus(RMLocation location) {
        int equalCount = 0, notEqualCount = 0, topCount = 0, bottomCount = 0, farCount = 0, nearCount = 0;
        RMLocation cloned = new RMLocation(location);
        int len = onlineQueue.getQueueLength();
        for (int i = 0; i < len; i++) {
            // Entries are cast to RMLocation, so the queue must hold only RMLocation objects.
            RMLocation testLoc = (RMLocation) onlineQueue.getQueue().get(i);
            testLoc.toString();
            if (testLoc.getBuildID().equals(cloned.getBuildID())
                    && testLoc.getFloor().equals(cloned.getFloor())) {
                equalCount++;
                topCount++;
                float curDiffX = Math.abs(cloned.getX() - testLoc.getX());
                float curDiffY = Math.abs(cloned.getY() - testLoc.getY());
                double curDiff = Math.sqrt(curDiffX * curDiffX
                        + curDiffY * curDiffY);
                if (curDiff < 2) {
                    nearCount++;
                } else {
                    farCount++;
                }
            } else if (testLoc.getBuildID().equals(cloned.getBuildID())
                    && !testLoc.getFloor().equals(cloned.getFloor())) {
                equalCount++;
                bottomCount++;
            } else {
                notEqualCount++;
            }
        }
        if (equalCount < notEqualCount) {
            return "null";
        }
        if (topCount < bottomCount) {
            return "clear";
        }
        if (len < 7) {
            return "";
        }
        return farCount > nearCount ? "far" : "near";
    }

    /**
     * Counts seconds while stepTask is scheduled; startStepTimer sets it back to 0.
     */
    private int timerTicks = 0;
    /**
     * Time in milliseconds of the last accepted step, measured from when the service started with
     * 0.
     */
    private long lastStepTime = 0L;

    /**
     * Used by locateTask to run a lookup on even ticks.
     */
    public static void startLocate(RtmapLbsService service) {
        service.locateOnce();
    }

    /**
     * Ignores steps that come within 500 ms of the last accepted one. Each accepted step adds
     * 0.7·sin(h) to x and 0.7·cos(h) to y for heading h: heading 90 adds 0.7 to x, and heading 180
     * takes 0.7 from y.
     */
    @Override
    public void onStepChanged(int stepIndex) {
        long now = System.currentTimeMillis();

        // 大于500ms
        if ((now - lastStepTime) > 500) {
            // 更新偏移位置
            double x, y;
            x = stepLength * Math.sin((double) heading * 1 / 180 * Math.PI);
            y = stepLength * -1 * Math.cos((double) heading * 1 / 180 * Math.PI);

            // Until a server fix exists, steps only update lastStepTime.
            if (serverLocation != null) {
                if (filteredLocation != null
                        && filteredLocation.getError() == 0) {
                    // An error-free filtered position is moved; otherwise the server fix itself is
                    // moved, and in both cases the moved object becomes filteredLocation.
                    offsetLocation = filteredLocation;
                } else {
                    offsetLocation = serverLocation;
                }
                offsetLocation.getX();
                offsetLocation.getY();
                offsetLocation.setX(offsetLocation.getX() + (float) x);
                offsetLocation.setY(offsetLocation.getY() - (float) y);
                filteredLocation = offsetLocation;
                offsetLocation.getX();
                offsetLocation.getY();
            }

            // Updated even without a fix, so the 500 ms gap is measured from any accepted step.
            lastStepTime = now;
        }

    }

    /**
     * Only the first orientation value is used as the raw heading.
     */
    @Override
    public void onOrientationChanged(float[] orientation) {
        heading = calcHeading(orientation[0]);
    }

    /**
     * Adds the map angle, reduces the result modulo 360 and truncates it to an int, storing it in
     * heading as well. 350 plus 20 gives 10. Java's % keeps the sign, so a sum of -30 stays -30.
     */
    public int calcHeading(float degree) {
        return (heading = (int) (((double) degree + LocationApp.getInstance()
                .getMapAngle()) % 360.0));
    }

    /**
     * Spins on isRunning without pausing and returns once stopSensing sets it to false.
     */
    public class ActiveWaiter implements Runnable {
        private ActiveWaiter() {
        }

        @Override
        public void run() {
            // 空转等待，直到服务停止
            while (isRunning) {
            }
        }
    }

    public static long incrementTickCount(RtmapLbsService service) {
        return service.tickCount++;
    }

    public static RMLocation setServerLocation(RtmapLbsService service,
                                               RMLocation location) {
        return service.serverLocation = location;
    }

    public static int getTimerTicks(RtmapLbsService service) {
        return service.timerTicks;
    }

    public static int incrementTimerTicks(RtmapLbsService service) {
        return service.timerTicks++;
    }

    public static boolean setReceiverRegistered(RtmapLbsService service,
                                                boolean b) {
        return service.receiverRegistered = b;
    }

    /**
     * Static wrappers that let the anonymous callbacks call the private helpers on an explicit
     * instance.
     */
    public static void loadBuildAngle(RtmapLbsService service, String lastBuildId) {
        service.loadBuildAngle(lastBuildId);
    }

    public static String buildLocateInfo(RtmapLbsService service, int error,
                                         int beaconCount, int wifiCount, boolean blueToothOpen,
                                         boolean HW, boolean wiFiOpen, boolean isNetworkConnected) {
        return service.buildLocateInfo(error, beaconCount, wifiCount,
                blueToothOpen, HW, wiFiOpen, isNetworkConnected);
    }

    public static RMLocation smoothLocation(RtmapLbsService service,
                                            RMLocation last, boolean b) {
        return service.smoothLocation(last, b);
    }

    public static RMLocation setOutputLocation(RtmapLbsService service,
                                               RMLocation location) {
        return service.outputLocation = location;
    }

    public static Runnable getLocateTask(RtmapLbsService service) {
        return service.locateTask;
    }

    public static Handler getHandler(RtmapLbsService service) {
        return service.handler;
    }

    public static RMUser getUser(RtmapLbsService service) {
        return service.user;
    }

    /**
     * Runs stopSensing only; the service itself keeps existing until the system or a caller stops
     * it.
     */
    public static void release(RtmapLbsService service) {
        service.stopSensing();
    }

    public static int getStopExtra(RtmapLbsService service) {
        return service.stopExtra;
    }
}
