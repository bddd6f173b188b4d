/*
 * Shows a transit QR code on the phone and lets a gate read it over Bluetooth LE. start loads the
 * settings and registers a Bluetooth state receiver, then runs checkDeviceSupport. That checks the
 * hardware, may sync station data, and then loads the encrypted QR files or asks for a new code,
 * either through the outside listener or through the gateway HTTP client that feeds
 * applyServerQrCode. showQrCode draws the code, opens the GATT server and schedules RefreshTask,
 * and RestartTask starts advertising once the service is in place. Gate writes come in through
 * GattCallback, WriteTask and ReplyErrorTask, which end in replyAuth. The static accessors let
 * those package classes reach this object's private state, and stop tears down the timers,
 * advertising and the server.
 */
package com.zenvono.library.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import com.zenvono.library.R;
import com.zenvono.library.SHQRLib;
import com.zenvono.library.bean.MetroQrCodeInfo;
import com.zenvono.library.exception.MetroQrCodeException;
import com.zenvono.library.exception.MetroQrCodeExcetpionType;
import com.zenvono.library.listener.OnBlueToothListener;
import com.zenvono.library.listener.OnCheckDeviceListener;
import com.zenvono.library.listener.OnInSideGetQrCodeListener;
import com.zenvono.library.listener.OnOutSideGetQrCodeListener;
import com.zenvono.library.listener.OnQrCodeListener;
import com.zenvono.library.log.LogUtil;
import com.zenvono.library.net.GatewayHttpClient;
import com.zenvono.library.util.ApiPaths;
import com.zenvono.library.util.CryptoUtils;
import com.zenvono.library.util.FileUtils;
import com.zenvono.library.util.HexUtils;
import com.zenvono.library.util.MainThreadUtils;
import com.zenvono.library.util.NetworkUtils2;
import com.zenvono.library.util.OrderActions;
import com.zenvono.library.util.ScreenUtils2;
import com.zenvono.library.util.SpUtils;
import com.zenvono.library.util.StationData;
import com.zenvono.library.util.StationDataUtils;
import com.zenvono.library.util.KeyUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙二维码广播
 * 对外接口
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleQrAdvertiser {
    /**
     * 蓝牙状态监听
     */
    private OnBlueToothListener blueToothListener;
    /**
     * 检测设备是否支持监听
     */
    private OnCheckDeviceListener checkDeviceListener;
    /**
     * sdk内部生码时回调
     */
    private OnInSideGetQrCodeListener insideQrListener;
    /**
     * 手动传码时回调
     */
    private OnOutSideGetQrCodeListener outsideQrListener;
    /**
     * 二维码组装后回调
     */
    private OnQrCodeListener qrCodeListener;
    /**
     * 是否清除缓存
     */
    private boolean clearCacheBeforeUse = false;

    /**
     * Taken from SHQRLib when the object is built; used for system services, resources,
     * preferences and the main looper, and start, stop and destroy return early when it is null.
     */
    private Application application;
    /**
     * Used only for the two-pulse vibration after a successful gate reply; destroy cancels any
     * vibration still running.
     */
    private Vibrator vibrator;
    /**
     * 上次请求二维码时间
     */
    private long lastRequestTime = new Date().getTime();
    /**
     * 是否正在请求二维码 2秒内不重复请求
     */
    private boolean requesting = false;
    /**
     * 当前接收到的数据长度
     */
    private int receivedLength = 0;
    /**
     * 预定义一个足够大的缓冲区用于合并数据包
     */
    private byte[] packetBuffer = new byte[60];
    /**
     * 连接设备位接收标志
     */
    private boolean receivingPacket;
    /**
     * 为true时不主动断开与闸机的连接
     */
    private boolean deviceLinked;
    /**
     * 是否已校验
     */
    private boolean authenticated;
    /**
     * 从服务器刷新二维码
     */
    private boolean refreshFromServer;
    /**
     * 站点编号 闸机编号
     */
    private String stationNo;
    /**
     * Set by WriteTask as a hex string from the assembled packet; replyAuth reports it as the
     * device id for metro rides.
     */
    private String gateNo;
    /**
     * Filled from raw bytes 48 and 49 of every completed packet; replyAuth uses it as the station
     * number for maglev rides in place of stationNo.
     */
    private String bomStationNo;
    /**
     * Copied from SHQRLib in loadConfig; when true, every rendered QR bitmap gets the logo
     * resource drawn in.
     */
    private boolean showLogo;
    private String cityName;
    /**
     * Used as the key for every CryptoUtils encrypt and decrypt of the cache files, and as the
     * source of userKey.
     */
    private String userMobile;
    /**
     * Chooses payTypeSuffix in loadConfig; only 1, 2 and 3 give a suffix.
     */
    private int payType;
    /**
     * metroUid and merchantCode make up the whole POST body of the internal code request.
     */
    private String metroUid;
    private String merchantCode;
    /**
     * Derived from userMobile in loadConfig; together with payTypeSuffix it prefixes every cache
     * file name, so each user and pay channel reads and writes its own set of files.
     */
    private String userKey;
    /**
     * Stays empty for any pay type other than 1 to 3, so the file names then carry only userKey
     * and the base name.
     */
    private String payTypeSuffix;
    /**
     * Built in loadConfig as files dir / cityName / userKey + payTypeSuffix + base name;
     * saveQrFiles writes the same base names with cityName as the folder, so the two places must
     * change together.
     */
    private String qrFilePath;
    private String processKeyFilePath;
    private String statusFilePath;
    private String intervalFilePath;
    /**
     * Passed to the listener with every rendered code: loadLocalQrCode sets 1 for a saved "in"
     * status and 0 for "out" or none, while replyAuth sets it to the direction, which is 1 or 2.
     */
    private int qrStatusType;
    /**
     * The service and both characteristics are created once in startGattServer and reused; stop
     * and Bluetooth-off clear only the service, so the characteristics carry over to the next
     * server.
     */
    private BluetoothGattService service;
    /**
     * Gates write their packets to this characteristic; readCharacteristic carries every reply
     * back to them as a notification.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic readCharacteristic;
    /**
     * The same instance must be passed to both start and stop, because the advertiser's
     * stopAdvertising finds the running advertisement by its callback.
     */
    private AdvertiseCallback advertiseCallback;
    /**
     * Built on the first startAdvertising call and reused for every restart afterwards.
     */
    private AdvertiseSettings advertiseSettings;
    /**
     * Built once; it holds the adapter name only when that name is shorter than 5 characters.
     */
    private AdvertiseData scanResponseData;
    /**
     * Built only on the first startAdvertising call and never reset, so the advertised
     * manufacturer data is the value CloudBomCard returned at that time.
     */
    private AdvertiseData advertiseData;
    /**
     * Opened with serverCallback; it is set back to null by stop, by Bluetooth turning off, and by
     * GattCallback when it finds duplicate services, and the tasks treat null as "stopped".
     */
    private BluetoothGattServer gattServer;
    /**
     * The timer and its RestartTask are always replaced together in startAdvertiseTimer and
     * cancelled together in cancelAdvertiseTimer.
     */
    private Timer advertiseTimer;
    private BleQrAdvertiser.RestartTask advertiseRestartTask;
    /**
     * Scheduled in showQrCode at the code's refresh interval and cancelled by stop and by
     * Bluetooth turning off.
     */
    private Timer refreshTimer;
    private RefreshTask refreshTask;
    // 记录连接设备信息
    private BluetoothDevice connectedDevice;
    // 断开检查延时
    private Handler handler = new Handler();
    // 广播失败延时重启
    private final Handler advertiseRetryHandler = new Handler(Looper.getMainLooper());
    /**
     * A failed advertisement reruns the whole device check, so the hardware checks and the loading
     * of the local code repeat before advertising is tried again.
     */
    private final Runnable advertiseRetryTask = new Runnable() {
        @Override
        public void run() {
            checkDeviceSupport();
        }
    };
    /**
     * WriteTask posts this 3000 ms after a registration packet; the gate stays connected only if
     * its packet asked for it.
     */
    private Runnable disconnectCheckTask = new Runnable() {
        @Override
        public void run() {
            // 延时后 闸机未要求保持连接则主动断开
            if (deviceLinked) {
                LogUtil.i("SHBle84", "BOM 不主动断开与闸机连接");
            } else {
                disconnectDevice(); // 主动断开
            }
        }
    };


    /**
     * A null outsideQrListener selects the internal HTTP request path, which then calls
     * insideQrListener; the other listeners are called with no null check, so they must be given.
     */
    public BleQrAdvertiser(OnBlueToothListener blueToothListener,
                           OnCheckDeviceListener checkDeviceListener,
                           OnInSideGetQrCodeListener insideQrListener,
                           OnOutSideGetQrCodeListener outsideQrListener,
                           OnQrCodeListener qrCodeListener) {
        this.blueToothListener = blueToothListener;
        this.checkDeviceListener = checkDeviceListener;
        this.insideQrListener = insideQrListener;
        this.outsideQrListener = outsideQrListener;
        this.qrCodeListener = qrCodeListener;
        // SHQRLib must already hold an application context, because the next line and most methods
        // use it without a check.
        this.application = SHQRLib.getAppContext();
        this.vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        // One callback instance serves every start and stop of advertising, as the advertiser
        // matches stop requests to it.
        this.advertiseCallback = new AdvertiseCallback() {
            // 开始广播成功
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                // State code 1 means advertising runs; the failure branches below report codes 2
                // to 6, one for each platform error.
                blueToothListener.OnBlueToothAdvertiseStateChange(1);
                LogUtil.i("SHBle84", "BLE广播启动成功:" + CloudBomCard.getAdvertiseInfo());
            }

            // 开始广播失败
            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                if (errorCode == ADVERTISE_FAILED_DATA_TOO_LARGE) {
                    LogUtil.e("SHBle84", "广播开启错误,数据大于31个字节");
                    blueToothListener.OnBlueToothAdvertiseStateChange(2);
                } else if (errorCode == ADVERTISE_FAILED_TOO_MANY_ADVERTISERS) {
                    LogUtil.e("SHBle84", "广播开启错误,没有广播实例");
                    blueToothListener.OnBlueToothAdvertiseStateChange(3);
                } else if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED) {
                    LogUtil.e("SHBle84", "广播开启错误,启动一个正在广播的广播");
                    blueToothListener.OnBlueToothAdvertiseStateChange(4);
                } else if (errorCode == ADVERTISE_FAILED_INTERNAL_ERROR) {
                    LogUtil.e("SHBle84", "广播开启错误,由于内部错误失败");
                    blueToothListener.OnBlueToothAdvertiseStateChange(5);
                } else if (errorCode == ADVERTISE_FAILED_FEATURE_UNSUPPORTED) {
                    LogUtil.e("SHBle84", "广播开启错误,在这个平台上不支持此功能");
                    blueToothListener.OnBlueToothAdvertiseStateChange(6);
                }
                LogUtil.e("SHBle84", "启动广播失败 错误码:" + errorCode);
                // Only TOO_MANY_ADVERTISERS, ALREADY_STARTED and any code not listed above lead to
                // a retry; data too large, internal error and unsupported feature are reported but
                // not retried.
                if (errorCode != ADVERTISE_FAILED_DATA_TOO_LARGE &&
                        errorCode != ADVERTISE_FAILED_INTERNAL_ERROR &&
                        errorCode != ADVERTISE_FAILED_FEATURE_UNSUPPORTED
                ) {

                    LogUtil.e("SHBle84", "延迟3000ms重启");
                    // Removing the pending retry first keeps at most one retry queued when several
                    // failures arrive within 3 seconds.
                    advertiseRetryHandler.removeCallbacks(advertiseRetryTask);
                    advertiseRetryHandler.postDelayed(advertiseRetryTask, 3000);
                }
            }
        };
    }

    /**
     * These static accessors let GattCallback, WriteTask and ReplyErrorTask read and change the
     * private fields; each setter returns the value it stored.
     */
    public static boolean isDeviceLinked(BleQrAdvertiser owner) {
        return owner.deviceLinked;
    }

    public static void disconnectDevice(BleQrAdvertiser owner) {
        owner.disconnectDevice();
    }

    public static void checkQrCodeAuto(BleQrAdvertiser owner) {
        owner.checkQrCodeAuto();
    }

    public static OnBlueToothListener getBlueToothListener(BleQrAdvertiser owner) {
        return owner.blueToothListener;
    }

    public static void startAdvertiseTimer(BleQrAdvertiser owner) {
        owner.startAdvertiseTimer();
    }

    public static boolean isReceivingPacket(BleQrAdvertiser owner) {
        return owner.receivingPacket;
    }

    public static Handler getHandler(BleQrAdvertiser owner) {
        return owner.handler;
    }

    public static Runnable getDisconnectCheckTask(BleQrAdvertiser owner) {
        return owner.disconnectCheckTask;
    }

    public static int getReceivedLength(BleQrAdvertiser owner) {
        return owner.receivedLength;
    }

    public static byte[] getPacketBuffer(BleQrAdvertiser owner) {
        return owner.packetBuffer;
    }

    public static void checkDeviceSupport(BleQrAdvertiser owner) {
        owner.checkDeviceSupport();
    }

    public static Application getApplication(BleQrAdvertiser owner) {
        return owner.application;
    }

    public static OnQrCodeListener getQrCodeListener(BleQrAdvertiser owner) {
        return owner.qrCodeListener;
    }

    public static BluetoothGattServer getGattServer(BleQrAdvertiser owner) {
        return owner.gattServer;
    }

    public static boolean setDeviceLinked(BleQrAdvertiser owner, boolean deviceLinked) {
        owner.deviceLinked = deviceLinked;
        return deviceLinked;
    }

    public static boolean setAuthenticated(BleQrAdvertiser owner, boolean authenticated) {
        owner.authenticated = authenticated;
        return authenticated;
    }

    public static boolean setReceivingPacket(BleQrAdvertiser owner, boolean receivingPacket) {
        owner.receivingPacket = receivingPacket;
        return receivingPacket;
    }

    public static BluetoothDevice setConnectedDevice(BleQrAdvertiser owner, BluetoothDevice device) {
        owner.connectedDevice = device;
        return device;
    }

    /**
     * Returns the new total, for example 20 already received plus a 20-byte fragment gives 40.
     */
    public static int addReceivedLength(BleQrAdvertiser owner, int length) {
        return owner.receivedLength += length;
    }

    public static String setBomStationNo(BleQrAdvertiser owner, String bomStationNo) {
        owner.bomStationNo = bomStationNo;
        return bomStationNo;
    }

    public static int setReceivedLength(BleQrAdvertiser owner, int receivedLength) {
        owner.receivedLength = receivedLength;
        return receivedLength;
    }

    public static String setGateNo(BleQrAdvertiser owner, String gateNo) {
        owner.gateNo = gateNo;
        return gateNo;
    }

    public static String setStationNo(BleQrAdvertiser owner, String stationNo) {
        owner.stationNo = stationNo;
        return stationNo;
    }

    /**
     * Forwards to the private replyAuth, so that ReplyErrorTask can finish a successful gate
     * exchange.
     */
    public static void replyAuth(BleQrAdvertiser owner, BluetoothDevice device, byte[] receivedBytes,
                                 byte[] responseBytes, byte powerType) {
        owner.replyAuth(device, receivedBytes, responseBytes, powerType);
    }

    public static BluetoothGattServer setGattServer(BleQrAdvertiser owner, BluetoothGattServer gattServer) {
        owner.gattServer = gattServer;
        return gattServer;
    }

    /**
     * 蓝牙权限检测成功 修改状态 开始组装二维码并且显示
     */
    private void showQrCode() {
        // Renders the current code as a 450x450 image; only when rendering works does it start the
        // GATT server and the refresh timer, and otherwise the listener gets createQrCodeError.
        Bitmap bitmap;

        if (showLogo) {
            bitmap = BitmapFactory.decodeResource(application.getResources(),
                    R.mipmap.metro_qrcode_logo);
        } else {
            bitmap = null;
        }
        byte[] bitmap_bytes = OrderActions.createQrCodeBytes(CloudBomCard.getQrCode(), 450, 450, bitmap);
        if (bitmap_bytes != null) {
            qrCodeListener.showQrCode(CloudBomCard.getQrCode(), bitmap_bytes, qrStatusType);

            LogUtil.i("SHBle84", "开始发广播");
            // 开始发广播
            startGattServer();
            // 开始定时检测二维码
            LogUtil.i("SHBle84", "每隔" + CloudBomCard.refreshInterval + "s 定时检测二维码数据");

            // Cancelling first keeps repeated calls from stacking several refresh timers.
            cancelRefreshTimer();
            // 开始刷新二维码
            refreshTimer = new Timer();
            refreshTask = new RefreshTask();
            // Both the first delay and the period are the interval in milliseconds; an interval of
            // 30 gives the first check after 30000 ms and then one every 30000 ms.
            refreshTimer.schedule(refreshTask, CloudBomCard.refreshInterval * 1000, CloudBomCard.refreshInterval * 1000);
        } else {
            qrCodeListener.createQrCodeError();
        }
    }

    /**
     * 自动校验二维码是否过期 过期则重新请求二维码
     */
    private void checkQrCodeAuto() {
        // Rebuilds the code from the data CloudBomCard holds; a phone-time error only notifies the
        // listener, any other MetroQrCodeException shows the default view and asks for a new code,
        // and other exceptions are only logged.
        LogUtil.i("SHBle84", "开始自动检测二维码");

        // With Bluetooth off or no cached code bytes it returns without asking for a new code.
        if (!isBluetoothOn()) {
            return;
        }
        byte[] qrCodeBytes = CloudBomCard.qrCodeBytes;
        if (qrCodeBytes == null || qrCodeBytes.length <= 0) {
            return;
        }
        if (clearCacheBeforeUse) {
            CloudBomCard.clearCache();
        }
        try {
            // Passing null rebuilds from the stored card data instead of server data, and it
            // throws when that data no longer passes the checks.
            CloudBomCard.buildQrCode(null);
        } catch (MetroQrCodeException me) {
            if (me.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR.getCode()) {
                qrCodeListener.phoneTimeValidateError();
            } else {
                // 二维码过期则请求二维码生码
                qrCodeListener.OnBlueToothQrCodeShowDefault();
                requestQrCode(1);
            }
        } catch (Exception e) {
            LogUtil.e("SHBle84", "[校验] 二维码数据其他有误:" + e.getMessage());
        }
    }

    /**
     * 主动断开与闸机的连接
     */
    private void disconnectDevice() {
        // The flags are cleared even when there is no server or device to cancel, so RestartTask
        // and RefreshTask run again and fragment assembly stops.
        receivingPacket = false;
        authenticated = false;
        if (gattServer != null && connectedDevice != null) {
            LogUtil.i("SHBle84", "开始主动断开与闸机连接");
            gattServer.cancelConnection(connectedDevice);
        }
    }

    /**
     * Either the timer or the task may already be null, and both are cleared so the next
     * startAdvertiseTimer starts fresh.
     */
    private void cancelAdvertiseTimer() {
        if (advertiseTimer != null) {
            advertiseTimer.cancel();
            advertiseTimer = null;
        }
        if (advertiseRestartTask != null) {
            advertiseRestartTask.cancel();
            advertiseRestartTask = null;
        }
    }

    private void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * 检测设备特性 是否符合要求:
     * 1.是否存在蓝牙模块,蓝牙是否打开
     * 2.设备是否支持蓝牙BLE及BLE广播
     * 3.超过1小时则同步站点数据
     * 4.加载本地二维码数据
     */
    private void checkDeviceSupport() {
        // Checks run in order and the first failure reports its code (2 none, 3 off, 4 no BLE, 5
        // no advertiser) and returns, so no code is loaded or advertised; 0 means everything
        // passed.
        qrCodeListener.OnBlueToothQrCodeShowDefault();
        BluetoothManager bluetoothManager = (BluetoothManager)
                application.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.i("SHBle84", "NOT_SUPPORT_NO_BLUETOOTH");
            checkDeviceListener.OnCheckDevice(2);
            return;
        }
        if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            LogUtil.i("SHBle84", "NOT_SUPPORT_BLUETOOTH_NOT_OPEN");
            checkDeviceListener.OnCheckDevice(3);
            return;
        }
        if (!application.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            LogUtil.i("SHBle84", "NOT_SUPPORT_NO_BLE");
            checkDeviceListener.OnCheckDevice(4);
            return;
        }
        if (bluetoothAdapter.getBluetoothLeAdvertiser() == null) {
            LogUtil.i("SHBle84", "NOT_SUPPORT_NO_BLE_ADVERTISER");
            checkDeviceListener.OnCheckDevice(5);
            return;
        }
        // 硬件支持 且蓝牙已打开
        LogUtil.i("SHBle84", "DEVICE_SUPPORT");
        checkDeviceListener.OnCheckDevice(0);

        // 1 判断上一次请求获取站点时间是否1小时
        Date nowDate = new Date();
        // Elapsed time since the saved sync time; with no saved value the default 0 makes it huge,
        // so the first run syncs. Saved 90 minutes ago gives 5,400,000 ms, which is at least
        // 3,600,000, so it syncs.
        long lastDate = nowDate.getTime() - SpUtils.getLong(application, "getStationDate", 0L);
        if (lastDate >= 1000 * 60 * 60 /*1小时*/) {
            StationDataUtils.syncStationData(application);
        }
        // 2 加载本地二维码数据 校验失败则重新请求二维码
        loadLocalQrCode();
    }

    /**
     * 加载配置信息
     */
    private void loadConfig() {
        // Must run before loadLocalQrCode and saveQrFiles, which depend on userMobile, userKey and
        // the paths built here; start calls it each time.
        showLogo = SHQRLib.isIsShowQrCodeIcon();
        cityName = SHQRLib.getCityName();
        userMobile = SHQRLib.getUserMobile();
        payType = SHQRLib.getPayType();
        this.metroUid = SHQRLib.getMetroUid();
        this.merchantCode = SHQRLib.getMerchantCode();
        userKey = KeyUtils.fileKey(userMobile);
        // 后缀处理
        payTypeSuffix = "";
        // For example, payType 2 gives "wechatmetropay", so the code file is named userKey +
        // "wechatmetropay" + "metro_qr.metro".
        switch (payType) {
            case 1:
                payTypeSuffix = "metropay";
                break;
            case 2:
                payTypeSuffix = "wechatmetropay";
                break;
            case 3:
                payTypeSuffix = "unionmetropay";
                break;
            default:
                LogUtil.e("SHBle84", "错误 未定义的支付渠道");
                break;
        }
        // All four paths share the folder files dir / cityName and differ only in the fixed tail
        // of the file name.
        qrFilePath = FileUtils.getAppFilesDir()
                + File.separator
                + cityName
                + File.separator
                + userKey + payTypeSuffix + "metro_qr.metro";
        processKeyFilePath = FileUtils.getAppFilesDir()
                + File.separator
                + cityName
                + File.separator
                + userKey + payTypeSuffix + "metro_processkey.metro";
        statusFilePath = FileUtils.getAppFilesDir()
                + File.separator
                + cityName
                + File.separator
                + userKey + payTypeSuffix + "status.metro";
        intervalFilePath = FileUtils.getAppFilesDir()
                + File.separator
                + cityName
                + File.separator
                + userKey + payTypeSuffix + "metro_refreshInterval.metro";
    }

    /**
     * 开始后台广播
     */
    private void startGattServer() {
        // The server, the characteristics and the service are each made only when missing.
        // Advertising starts here when the service is already on the server; otherwise it starts
        // from GattCallback.onServiceAdded after addService completes.
        try {
            if (gattServer == null) {
                gattServer = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                        .openGattServer(application, serverCallback);
            }
            if (readCharacteristic == null) {
                readCharacteristic = new BluetoothGattCharacteristic(
                        UUID.fromString("00002AF0-0000-1000-8000-00805F9B34FB"),
                        BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ
                );
                // Starts empty; replies to the gate are written into this characteristic and sent
                // as notifications.
                readCharacteristic.setValue("");
            }
            if (writeCharacteristic == null) {
                writeCharacteristic = new BluetoothGattCharacteristic(
                        UUID.fromString("00002AF1-0000-1000-8000-00805F9B34FB"),
                        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                                | BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS,
                        BluetoothGattCharacteristic.PERMISSION_WRITE
                );
                writeCharacteristic.setValue("");
            }
            if (service == null) {
                service = new BluetoothGattService(UUID.fromString("000018F0-0000-1000-8000-00805F9B34FB"),
                        BluetoothGattService.SERVICE_TYPE_PRIMARY);
                // A failed add throws into the catch below, which reports state 7 and does not
                // advertise.
                if (!service.addCharacteristic(readCharacteristic)) {
                    LogUtil.e("SHBle84", "添加CharacteristicRead失败");
                    throw new Exception("添加CharacteristicRead失败");
                }
                if (!service.addCharacteristic(writeCharacteristic)) {
                    LogUtil.e("SHBle84", "添加CharacteristicWrite失败");
                    throw new Exception("添加CharacteristicWrite失败");
                }
            }
            // Looking the service up on the server, rather than trusting the field, avoids adding
            // it twice to a server that already has it.
            if (gattServer != null) {
                if (gattServer.getService(UUID.fromString("000018F0-0000-1000-8000-00805F9B34FB")) == null) {
                    LogUtil.i("SHBle84", "不存在ble服务，创建");
                    boolean serviceAdded = gattServer.addService(service);
                    if (!serviceAdded) {
                        LogUtil.e("SHBle84", "mBluetoothGattServer添加服务失败");
                        throw new Exception("mBluetoothGattServer添加服务失败");
                    }
                } else {
                    LogUtil.i("SHBle84", "已存在ble服务，不创建");
                    // 服务已存在 直接开始广播
                    startAdvertiseTimer();
                }
            } else {
                // A null server is reported to the listener as code 5, the same code used for a
                // missing advertiser.
                LogUtil.i("SHBle84", "BluetoothGattServer对象获取不到 为null");
                qrCodeListener.OnBlueToothQrCodeShowDefault();
                checkDeviceListener.OnCheckDevice(5);
            }
        } catch (Exception e) {
            // Any failure in this method reaches the listener as advertise state 7.
            LogUtil.e("SHBle84", "startBleAdvertiser错误:" + e.getMessage());
            blueToothListener.OnBlueToothAdvertiseStateChange(7);
        }
    }

    /**
     * 停止定时器和广播
     */
    private void stopAdvertising() {
        // The timer is cancelled every time, but the platform advertisement is stopped only while
        // Bluetooth is on and an advertiser exists.
        LogUtil.i("SHBle84", "停止定时器，停止广播");
        receivingPacket = false;
        cancelAdvertiseTimer();
        if (isBluetoothOn() && advertiseCallback != null
                && ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter() != null
                && ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getBluetoothLeAdvertiser() != null) {
            ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                    .getAdapter().getBluetoothLeAdvertiser().stopAdvertising(advertiseCallback);
        }
    }

    /**
     * 开始安卓系统定时器广播
     */
    private void startAdvertiseTimer() {
        // From API 26 on, RestartTask runs once right away; below that it repeats every 10000 ms,
        // restarting the advertisement each time unless a gate is authenticated.
        if (!isBluetoothOn()) {
            return;
        }
        cancelAdvertiseTimer();
        advertiseTimer = new Timer();
        advertiseRestartTask = new RestartTask();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            advertiseTimer.schedule(advertiseRestartTask, 0);
        } else {
            advertiseTimer.schedule(advertiseRestartTask, 0,  10000);
        }
    }

    /**
     * 蓝牙是否打开了 否则无法广播
     */
    private boolean isBluetoothOn() {
        // Gets the adapter from BluetoothManager on every call, so it reflects the current state;
        // a missing adapter counts as off.
        if (((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter() == null) {
            return false;
        }
        if (((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getState() != BluetoothAdapter.STATE_ON) {
            LogUtil.i("SHBle84", "蓝牙未打开");
            return false;
        }
        return true;
    }

    /**
     * 开始广播
     */
    private void startAdvertising() {
        // The settings ask for a connectable advertisement with low latency, high transmit power
        // and no timeout, so it runs until it is stopped.
        if (!isBluetoothOn()) {
            return;
        }
        if (advertiseSettings == null) {
            AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
            // 设置广播为可连接的
            builder.setConnectable(true);
            // 设置广播频率
            builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
            // 不设置广播超时
            builder.setTimeout(0);
            builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
            this.advertiseSettings = builder.build();
        }
        // The manufacturer data comes from CloudBomCard under id 76 and is built only once.
        if (advertiseData == null) {
            AdvertiseData.Builder builder = new AdvertiseData.Builder();
            builder.addManufacturerData(76, CloudBomCard.getManufacturerData());
            this.advertiseData = builder.build();
        }
        // For example, an adapter named "Pix" is put in the scan response, while a name like
        // "Galaxy" is left out.
        if (scanResponseData == null) {
            AdvertiseData.Builder builder = new AdvertiseData.Builder();
            if (((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                    .getAdapter() != null
                    && ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                    .getAdapter().getName() != null
                    && ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                    .getAdapter().getName().length() < 5) {
                builder.setIncludeDeviceName(true);
            }
            this.scanResponseData = builder.build();
        }
        // 在开启新广播之前先停止先前的广播
        if (((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter() != null &&
                ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                        .getAdapter().getBluetoothLeAdvertiser() != null) {
            ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                    .getAdapter().getBluetoothLeAdvertiser().stopAdvertising(this.advertiseCallback);
        }
        // 100毫秒后 开启蓝牙广播
        new Handler(application.getMainLooper())
                .postDelayed(new Runnable() {
                    // Runs on the main looper 100 ms after the stop above and checks the adapter
                    // and advertiser again, because either can change during the delay.
                    @Override
                    public void run() {
                        if ((((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                                .getAdapter() != null) &&
                                ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                                        .getAdapter()
                                        .getBluetoothLeAdvertiser() != null) {
                            ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE))
                                    .getAdapter()
                                    .getBluetoothLeAdvertiser()
                                    .startAdvertising(advertiseSettings, advertiseData, scanResponseData, advertiseCallback);
                        }
                    }
                }, 100);
    }

    /**
     * 加载本地二维码数据 验证后开始广播
     */
    private void loadLocalQrCode() {
        // The code, processKey and interval files are all required; the status file is optional.
        byte[] qrCodeBytes = FileUtils.readFileBytes(qrFilePath);
        byte[] processKeyBytes = FileUtils.readFileBytes(processKeyFilePath);
        byte[] intervalBytes = FileUtils.readFileBytes(intervalFilePath);
        // If any required file is missing, the in-memory code is cleared and a normal code request
        // (type 1) starts.
        if (qrCodeBytes == null || processKeyBytes == null || intervalBytes == null) {
            LogUtil.i("SHBle84", "本地不存在二维码数据文件");
            // 清除缓存
            CloudBomCard.qrCodeBytes = null;
            requestQrCode(1);
        } else {
            LogUtil.i("SHBle84", "本地存在二维码数据文件");
            // The files hold encrypted text keyed by userMobile; the raw bytes become ASCII before
            // decrypting, and a failed decrypt or a bad interval number falls to the generic
            // catch, which asks for a new code.
            try {
                // 解密二维码文件 processKey文件 和 刷新间隔文件
                String qrCodeStr = CryptoUtils.decrypt(userMobile,HexUtils.bytesToAscii(qrCodeBytes));
                String processKeyStr = CryptoUtils.decrypt(userMobile,HexUtils.bytesToAscii(processKeyBytes));
                String intervalStr = CryptoUtils.decrypt(userMobile,HexUtils.bytesToAscii(intervalBytes));
                // 解析进出站状态
                byte[] statusBytes = FileUtils.readFileBytes(statusFilePath);
                // The status file is plain text: "in" gives 1, empty or "out" gives 0, and any
                // other text leaves qrStatusType as it was.
                String status = statusBytes != null ? HexUtils.bytesToAscii(statusBytes) : "";
                if (status.equals("")) {
                    qrStatusType = 0;
                }
                if (status.equals("in")) {
                    qrStatusType = 1;
                }
                if (status.equals("out")) {
                    qrStatusType = 0;
                }
                CloudBomCard.loadQrCode(qrCodeStr, processKeyStr, Integer.parseInt(intervalStr));

                if (clearCacheBeforeUse) {
                    CloudBomCard.clearCache();
                }

                LogUtil.i("SHBle84", "是否需要强制联网生码请求 isRefreshFromServer:" + refreshFromServer);
                // Control flows through exceptions: a forced refresh throws QRCODE_REFERSH and
                // leads to requestQrCode(1), and being online throws QRCODE_REFERSH_SHOW_QRCODE
                // and leads to requestQrCode(1, true); only offline shows the cached code straight
                // away.
                if (refreshFromServer) {
                    throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "二维码需要强制联网刷新");
                } else {
                    if (NetworkUtils2.isNetworkAvailable(application)) {
                        LogUtil.i("SHBle84", "有网络 精细化发码逻辑");
                        throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH_SHOW_QRCODE, "二维码需要联网刷新,精细化发码逻辑");
                    } else {
                        // 二维码数据OK
                        LogUtil.i("SHBle84", "无网络 显示二维码");
                        showQrCode();
                    }
                }
            } catch (MetroQrCodeException me) {
                if (me.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR.getCode()) {
                    qrCodeListener.phoneTimeValidateError();
                } else if (me.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_REFERSH_SHOW_QRCODE.getCode()) {
                    LogUtil.e("SHBle84", "二维码需要联网刷新,超时显示二维码");
                    // The true flag reaches only the outside listener; the internal HTTP path does
                    // not use it.
                    requestQrCode(1, true);
                } else {
                    LogUtil.e("SHBle84", "二维码数据错误 或 已过期:" + me.getMessage());
                    requestQrCode(1);
                }
            } catch (Exception other) {
                LogUtil.e("SHBle84", "解密二维码数据失败 一般由于用户篡改了数据:" + other.getMessage());
                requestQrCode(1);
            }
        }
    }

    /**
     * 开始安卓系统定时器 定时重启蓝牙广播
     */
    public class RestartTask extends TimerTask {

        /**
         * Runs on the Timer thread; while a gate is authenticated it leaves the advertisement as
         * it is instead of restarting it.
         */
        @Override
        public void run() {
            if (authenticated) {
                LogUtil.i("SHBle84", "设备已建立连接，不重启广播");
            } else {
                startAdvertising();
            }
        }

    }

    /**
     * 定时刷新二维码
     */
    public class RefreshTask extends TimerTask {

        /**
         * checkQrCodeAuto is posted to the main thread because it calls listener methods that
         * update the UI.
         */
        @Override
        public void run() {
            LogUtil.i("SHBle84", "[ 开始自动刷新  检测二维码 ]");
            if (authenticated) {
                LogUtil.i("SHBle84", "与闸机连接未断开 不进行刷新二维码");
            } else {
                // 切换到主线程中更新UI
                MainThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i("SHBle84", "timer task，切换到主线程更新UI");
                        checkQrCodeAuto();
                    }
                });
            }
        }

    }

    /**
     * 释放资源和恢复默认
     */
    public void destroy() {

        // Only cancels vibration; timers, the GATT server and the receiver are released by stop.
        if (application != null) {
            LogUtil.i("SHBle84", "84sdk destroy");
            try {
                if (vibrator != null) {
                    vibrator.cancel();
                }
            } catch (Exception e) {
                LogUtil.e("SHBle84", "" + e.getMessage());
            }
        }
    }

    /**
     * 重新组装二维码
     */
    public void refreshQrCode() {
        // Rebuilds from cached data and shows it; unlike checkQrCodeAuto, a failure here only
        // notifies or logs and never asks for a new code.
        try {
            CloudBomCard.buildQrCode(null);
            showQrCode();
        } catch (MetroQrCodeException me) {
            if (me.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR.getCode()) {
                qrCodeListener.phoneTimeValidateError();
            } else {
                LogUtil.e("SHBle84", "二维码数据有误:" + me.getMessage());
            }
        } catch (Exception e) {
            LogUtil.e("SHBle84", "二维码组装其他错误:" + e.getMessage());
        }
    }

    /**
     * 打开监听
     *
     * @param refreshFromServer 是否刷新二维码数据 (强制联网)
     */
    public void start(boolean refreshFromServer, Activity activity) {
        // With no application or no activity, start does nothing at all, so no receiver is
        // registered.
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LogUtil.i("SHBle84", "84sdk start");
        // 配置对象初始化
        loadConfig();
        LogUtil.i("city:" + cityName);
        LogUtil.i("userMobile:" + userMobile);
        LogUtil.i("payType:" + payType);
        // Must be set before checkDeviceSupport, because loadLocalQrCode reads it to decide
        // whether to go online.
        this.refreshFromServer = refreshFromServer;
        // 设置当前activity界面亮度最大
        ScreenUtils2.setScreenBrightness(activity, true);
        // 动态注册蓝牙状态变化的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on each start and unregistered in stop, so start and stop calls must pair up.
        application.registerReceiver(stateReceiver, filter);
        // While a gate is still authenticated the check is skipped, so the running session is left
        // alone.
        if (!authenticated) {
            checkDeviceSupport();
        } else {
            LogUtil.i("SHBle84", "闸机连接未断开");
        }
    }

    /**
     * 结束
     */
    public void stop(Activity activity) {
        if (application == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LogUtil.i("SHBle84", "84sdk stop");

        // Steps run in order inside one try, so an exception skips the remaining steps in it, but
        // the retry removal and the flag reset below still run.
        try {
            // 释放亮度
            ScreenUtils2.setScreenBrightness(activity, false);
            // 定时器
            cancelRefreshTimer();
            // 停止广播
            stopAdvertising();
            // 服务
            if (service != null) {
                service = null;
            }
            if (gattServer != null) {
                gattServer.clearServices();
                gattServer.close();
                gattServer = null;
            }

            // 回调
            if (handler != null && disconnectCheckTask != null) {
                handler.removeCallbacks(disconnectCheckTask);
            }
            // 状态监听
            if (stateReceiver != null) {
                application.unregisterReceiver(stateReceiver);
            }

        } catch (Exception e) {
            LogUtil.e("SHBle84", "" + e.getMessage());
        }

        advertiseRetryHandler.removeCallbacks(advertiseRetryTask);
        // 已校验
        authenticated = false;
        // WriteTask checks this handler for null before posting the disconnect check, so after
        // stop no check is scheduled.
        handler = null;
    }

    /**
     * 设置生码返回数据
     *
     * @param metroQrCodeInfo 生码数据 为null表示无生码能力
     */
    public void applyServerQrCode(MetroQrCodeInfo metroQrCodeInfo) {
        // A valid result clears the forced-refresh flag, so later local loads no longer need to go
        // online.
        if (metroQrCodeInfo != null) {
            refreshFromServer = false;
            try {
                LogUtil.i("SHBle84", "联网组装二维码");
                CloudBomCard.buildQrCode(metroQrCodeInfo);
                LogUtil.i("SHBle84", "服务器端返回的数据格式校验OK");
                if (clearCacheBeforeUse) {
                    CloudBomCard.clearCache();
                }
                showQrCode();

                // Saved only after the build and render succeed; the status is passed as null, so
                // the saved in/out state stays as it was.
                saveQrFiles(CloudBomCard.getQrCode(), metroQrCodeInfo.getProcessKey(),
                        null, metroQrCodeInfo.getQrInterval() + "");
            } catch (MetroQrCodeException me) {
                if (me.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR.getCode()) {
                    qrCodeListener.phoneTimeValidateError();
                } else {
                    LogUtil.e("SHBle84", "二维码数据有误:" + me.getMessage());
                }
            } catch (Exception e) {
                LogUtil.e("SHBle84", "二维码组装其他错误:" + e.getMessage());
            }
        } else {
            // With no code available the default view is shown and advertising stops, while the
            // GATT server stays open.
            qrCodeListener.OnBlueToothQrCodeShowDefault();
            LogUtil.i("SHBle84", "联网返回数据metroQrCodeInfo为null 无生码能力");
            stopAdvertising();
        }
    }

    /**
     * 蓝牙状态切换监听
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_STATE_CHANGED is registered in start, so the other cases are never
            // reached.
            switch (action) {
                // 蓝牙变化
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON: {
                            LogUtil.i("SHBle84", "蓝牙打开成功");
                            blueToothListener.OnBlueToothStateChange(1);
                            // Bluetooth turning on reruns the full device check, which reloads the
                            // code and rebuilds the server.
                            checkDeviceSupport();
                        }
                        break;
                        case BluetoothAdapter.STATE_OFF: {
                            LogUtil.i("SHBle84", "蓝牙关闭成功");
                            qrCodeListener.OnBlueToothQrCodeShowDefault();
                            // 清除服务
                            if (service != null) {
                                service = null;
                            }
                            if (gattServer != null) {
                                gattServer.clearServices();
                                gattServer.close();
                                gattServer = null;
                            }
                            // Refresh checks stop. With Bluetooth off, stopAdvertising only
                            // cancels the restart timer, because isBluetoothOn returns false.
                            cancelRefreshTimer();
                            // 停止广播
                            stopAdvertising();
                            blueToothListener.OnBlueToothStateChange(3);
                        }
                        break;
                        // BluetoothAdapter.ERROR shows the default view and reports state 2, and
                        // leaves the server and timers as they are.
                        case BluetoothAdapter.ERROR: {
                            LogUtil.i("SHBle84", "蓝牙打开失败");
                            blueToothListener.OnBlueToothStateChange(2);
                            qrCodeListener.OnBlueToothQrCodeShowDefault();
                        }
                        break;
                        default:
                            break;
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Field initializers run before the constructor body, so the callback exists before any method
     * can open the server.
     */
    private BluetoothGattServerCallback serverCallback = new GattCallback(this);

    /**
     * 应答闸机 更新二维码并回调开门结果
     *
     * @param device        闸机设备
     * @param receivedBytes 闸机发来的31数据包
     * @param responseBytes 应答数据
     * @param powerType     闸机类型
     */
    private void replyAuth(BluetoothDevice device, byte[] receivedBytes, byte[] responseBytes, byte powerType) {
        // responseBytes is the decrypted reply from ReplyErrorTask and receivedBytes the raw
        // assembled packet; all the work after the notification runs only if the notification was
        // sent.
        LogUtil.i("SHBle84", "发送正确32应答码数据:" + HexUtils.bytesToHex(responseBytes));
        if (gattServer != null && gattServer.getService(UUID.fromString("000018F0-0000-1000-8000-00805F9B34FB")) != null) {
            BluetoothGattCharacteristic characteristic = gattServer.getService(UUID.fromString("000018F0-0000-1000-8000-00805F9B34FB"))
                    .getCharacteristic(UUID.fromString("00002AF0-0000-1000-8000-00805F9B34FB"));
            characteristic.setValue(responseBytes);
            if (device != null) {
                boolean isSuccess = gattServer.notifyCharacteristicChanged(device, characteristic, false);
                if (isSuccess) {
                    LogUtil.i("SHBle84", "发送正确32成功 ");
                    // 108 is 0x6c, the command byte ReplyErrorTask uses for BOM.
                    boolean isBomUser = powerType == 108;
                    String card_type = CloudBomCard.getCardType();
                    int card_vehicle;
                    String stationName = null;
                    String deviceId;
                    int direction;
                    String stationNo;
                    // Maglev uses bomStationNo and an empty device id, and metro uses stationNo
                    // and gateNo; in both, direction is 1 for entry and 2 for exit.
                    if (CloudBomCard.isMaglev(receivedBytes)) {
                        // 磁浮
                        card_vehicle = 2;
                        stationNo = this.bomStationNo;
                        deviceId = "";
                        direction = CloudBomCard.isMaglevEntry(receivedBytes) ? 1 : 2; // 1为进站
                    } else {
                        // 地铁
                        card_vehicle = 1;
                        stationNo = this.stationNo;
                        deviceId = this.gateNo;
                        direction = CloudBomCard.isMetroEntry(receivedBytes) ? 1 : 2; // 1为进站
                    }
                    try {
                        // Uses the locally synced station list, or the built-in list if none is
                        // saved, and takes the first entry whose trimmed number matches; a JSON
                        // error or no match falls back to the "未知站点" name.
                        String stationInfo = StationDataUtils.readLocalStationData(application);
                        JSONObject jsonObject;
                        if (stationInfo == null) {
                            // 走默认站点库
                            jsonObject = new JSONObject(StationData.stationListJson);
                        } else {
                            jsonObject = new JSONObject(stationInfo);
                        }
                        JSONArray stationArr = jsonObject.getJSONArray("stationList");
                        for (int i = 0; i < stationArr.length(); i++) {
                            String listStationNo = (stationArr.getJSONObject(i).getString("stationNo")).trim();
                            if (listStationNo.equals(stationNo)) {
                                stationName = (stationArr.getJSONObject(i).getString("stationName")).trim();
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.e("SHBle84", "站点匹配解析失败  ");
                    }
                    if (stationName == null) {
                        stationName = "未知站点";
                    }

                    // 非BOM的磁浮进站 检测票价
                    if (!isBomUser && CloudBomCard.isMaglev(receivedBytes)) {
                        if (direction == 1) {
                            LogUtil.i("SHBle84", "磁浮进站，触发检测票价");
                            if (NetworkUtils2.isNetworkAvailable(application)) {
                                LogUtil.i("SHBle84", "有网络，校验是否有磁浮生码能力");
                                requestQrCode(2);
                            } else {
                                LogUtil.i("SHBle84", "无网络，不校验是否有磁浮生码能力");
                            }
                        }
                    }

                    LogUtil.i("SHBle84", "回写数据到内存 ");
                    // writeBack changes the in-memory code from the packet; only the code and the
                    // in/out status are saved, so the processKey and interval files stay
                    // unchanged.
                    CloudBomCard.writeBack(receivedBytes);
                    if (clearCacheBeforeUse) {
                        CloudBomCard.clearCache();
                    }

                    LogUtil.i("SHBle84", "回写数据到本地文件 ");
                    saveQrFiles(CloudBomCard.getQrCode(), null, direction == 1 ? "in" : "out", null);

                    LogUtil.i("SHBle84", "开始重新渲染二维码 ");
                    // 组装二维码过程中 更新二维码状态
                    byte[] bitmap_bytes;
                    Bitmap bitmap;
                    if (showLogo) {
                        bitmap = BitmapFactory.decodeResource(application.getResources(),
                                R.mipmap.metro_qrcode_logo);
                    } else {
                        bitmap = null;
                    }
                    bitmap_bytes = OrderActions.createQrCodeBytes(CloudBomCard.getQrCode(), 450, 450, bitmap);
                    if (bitmap_bytes != null) {
                        // Here qrStatusType becomes 1 or 2, while loadLocalQrCode uses 1 or 0 for
                        // the same field.
                        qrStatusType = direction;
                        qrCodeListener.showQrCode(CloudBomCard.getQrCode(), bitmap_bytes, qrStatusType);
                    } else {
                        qrCodeListener.createQrCodeError();
                    }

                    qrCodeListener.OnBlueToothQrCodeVisible();

                    LogUtil.i("SHBle84", "站点名:" + stationName +
                            ",卡类型:" + card_type +
                            ",坐车类型:" + (card_vehicle == 1 ? "地铁" : "磁浮") +
                            ",站点编号：" + stationNo +
                            ",闸机编号：" + deviceId +
                            ",进出站：" + (direction == 1 ? "进站" : "出站") +
                            ",是否BOM:" + (isBomUser ? "是" : "不是"));

                    LogUtil.i("SHBle84", "回写后的二维码数据:" + CloudBomCard.getQrCode());
                    // 开门成功震动提示
                    if (vibrator.hasVibrator()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            VibrationEffect vibrationEffect = VibrationEffect
                                    .createWaveform(new long[]{100, 400, 100, 400}, -1);
                            vibrator.vibrate(vibrationEffect);
                        } else {
                            vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
                        }
                    }
                    // The time reported is the moment of this call, taken from a Calendar with the
                    // CHINA locale.
                    qrCodeListener.OpenDoorSuccess(stationName, card_type,
                            card_vehicle,
                            stationNo,
                            deviceId,
                            direction,
                            isBomUser, Calendar.getInstance(Locale.CHINA).getTime());
                } else {
                    LogUtil.e("SHBle84", "发送正确32失败");
                }
            }
        }
    }

    /**
     * 保存二维码相关信息到文件
     *
     * @param qrcodeData 二维码数据
     * @param processKey processKey
     * @param status     进出站状态
     * @param interval   刷新间隔
     * @return 是否保存成功
     */
    private boolean saveQrFiles(String qrcodeData, String processKey, String status, String interval) {

        // Each non-empty argument is written and null or empty ones are skipped; the code,
        // processKey and interval are encrypted with userMobile, but the status is plain text, to
        // match how loadLocalQrCode reads it.
        try {
            // 为空则跳过写文件
            if (!TextUtils.isEmpty(qrcodeData)) {
                boolean fileQrSuccess = FileUtils.writeStringToFile(CryptoUtils.encrypt(userMobile,qrcodeData),
                        cityName,
                        userKey + payTypeSuffix + "metro_qr.metro");
                // A failed write throws, so later files are not written while earlier ones stay,
                // and the method returns false.
                if (!fileQrSuccess) {
                    throw new Exception("保存文件 FILE_NAME_METRO_QRCODE_84  失败");
                }
            }
            if (!TextUtils.isEmpty(processKey)) {
                boolean fileProSuccess = FileUtils.writeStringToFile(CryptoUtils.encrypt(userMobile,processKey),
                        cityName,
                        userKey + payTypeSuffix + "metro_processkey.metro");
                if (!fileProSuccess) {
                    throw new Exception("保存文件 FILE_NAME_METRO_PROCESSKEY_84  失败");
                }
            }
            if (!TextUtils.isEmpty(status)) {
                boolean fileStatusSuccess = FileUtils.writeStringToFile(status,
                        cityName,
                        userKey + payTypeSuffix + "status.metro");
                if (!fileStatusSuccess) {
                    throw new Exception("保存文件 FILE_NAME_METRO_STATUS_84  失败");
                }
            }
            if (!TextUtils.isEmpty(interval)) {
                boolean fileIntervalSuccess = FileUtils.writeStringToFile(CryptoUtils.encrypt(userMobile,interval),
                        cityName,
                        userKey + payTypeSuffix + "metro_refreshInterval.metro");
                if (!fileIntervalSuccess) {
                    throw new Exception("保存文件 FILE_NAME_METRO_INTERVAL_84  失败");
                }
            }
            return true;
        } catch (Exception e) {
            LogUtil.e("SHBle84", "保存二维码 失败:" + e.getMessage());
        }
        return false;
    }

    /**
     * 申请二维码
     *
     * @param type 1为普通生码,2为磁浮进站生码
     */
    private void requestQrCode(int type) {
        // A normal call passes false for isOverTime.
        requestQrCode(type, false);
    }

    /**
     * 申请二维码
     *
     * @param type 1为普通生码,2为磁浮进站生码
     */
    @SuppressLint("HandlerLeak")
    private void requestQrCode(int type, boolean isOverTime) {
        // 超过2秒则允许再次请求
        if (new Date().getTime() - lastRequestTime > 1000 * 2) {
            // Throttle: a request at t=0 sets requesting; a call at t=1500 ms is skipped; at
            // t=2500 ms more than 2000 ms have passed, so the flag resets and the request goes
            // out.
            requesting = false;
            lastRequestTime = new Date().getTime();
        }

        if (!requesting) {
            requesting = true;
            qrCodeListener.OnBlueToothQrCodeShowDefault();

            // An outside listener takes precedence; otherwise the SDK posts metroUid and
            // merchantCode itself.
            if (outsideQrListener != null) {
                outsideQrListener.getQrCode(type, isOverTime);
            } else {
                LogUtil.d("开始走sdk内部生码逻辑");
                insideQrListener.onGetQrCodeLoaingShow();
                HashMap<String, String> map = new HashMap<>();
                map.put("metroUid", metroUid);
                map.put("merchantCode", merchantCode);

                // The no-argument Handler is bound to the looper of the calling thread, and the
                // client delivers the result as a JSONObject in msg.obj.
                GatewayHttpClient.getInstance().requestPost(application, ApiPaths.qrCodeUrl, map,
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);

                                insideQrListener.onGetQrCodeLoaingDismiss();
                                JSONObject result = (JSONObject) msg.obj;
                                MetroQrCodeInfo metroQrCodeInfo;
                                if (result != null) {
                                    try {
                                        // Only errCode "9999" builds a MetroQrCodeInfo; any other
                                        // code, a JSON error or a null result goes to
                                        // applyServerQrCode(null), which shows the default view
                                        // and stops advertising.
                                        if (result.getString("errCode").equals("9999")) {
                                            // 申请二维码成功生码
                                            metroQrCodeInfo = new MetroQrCodeInfo();
                                            metroQrCodeInfo.setQrInterval(Integer.parseInt(result.getString("refreshInterval")));
                                            metroQrCodeInfo.setProcessKey(result.getString("processKey"));
                                            metroQrCodeInfo.setOperatorOS((byte) 0);
                                            // The Bluetooth address field is the returned mobile
                                            // with "0" appended.
                                            metroQrCodeInfo.setBluetoothAddress(result.getString("mobile") + "0");
                                            metroQrCodeInfo.setUserToken(result.getString("accountToken"));
                                            metroQrCodeInfo.setCertCode(result.getString("accountCertCode"));
                                            metroQrCodeInfo.setCardMac(result.getString("channelMac"));
                                            //默认值ffff
                                            metroQrCodeInfo.setLocation("ffff");
                                            metroQrCodeInfo.setCardType(result.getString("cardType"));
                                            metroQrCodeInfo.setProcessDataMac(result.getString("dataMac"));
                                            metroQrCodeInfo.setFactor(result.getString("factor"));
                                            applyServerQrCode(metroQrCodeInfo);
                                        } else {
                                            LogUtil.d("sdk内部生码 result errCode:" + result.getString("errCode"));
                                            insideQrListener.OnBlueToothQrGetCodeError(result.getString("errCode"), result.getString("errMsg"));
                                            applyServerQrCode(null);
                                        }
                                    } catch (JSONException e) {
                                        LogUtil.d("sdk内部生码 result error:" + e.getMessage());
                                        Log.e("SHBle84", e.getMessage());
                                        applyServerQrCode(null);
                                    }
                                } else {
                                    LogUtil.d("sdk内部生码 result null");
                                    applyServerQrCode(null);
                                }
                            }
                        });
            }
        }
    }

}
