/*
 * Manages one GATT connection to a beacon and runs protocol commands over it, with one current
 * command at a time. connectGatt opens the link and arms a timeout. The GATT callback then
 * discovers services and builds a BeaconGattHelper, whose version (V1, V2 or V3) picks the command
 * set for every later operation; a key-check composite must finish before the connection counts as
 * ready. GATT events go to currentCommand, and its completion or error flows through
 * commandListener into handler messages, which report to the BeaconConnectionListener and upload
 * the settings that were read or written. The read, write, data, chunked and auth operations each
 * check for a GATT client and a ready state before starting a command, and reset tears down the
 * client and drops every pending handler message.
 */
package com.cysalix.mixc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zalvania.sdk.ZalvaNia;
import com.zalvania.sdk.ZalvaNiaConfig;
import com.zalvania.sdk.ZalvaNiaPower;
import com.zalvania.sdk.Hardware;
import com.zalvania.sdk.Version;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.codec.binary.Hex;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to interact with a ble beacon.
 */

public class BeaconConnection {
    public static final String LOG_TAG = "BRTBeaconConnectionV2";

    /**
     * Message codes for the handler below: the 100-range cases drive the connection lifecycle, and
     * MSG_COMMAND_RESULT and MSG_COMMAND_ERROR carry command outcomes, with the finished command
     * or the error text in msg.obj.
     */
    public static final int MSG_CONNECT_TIMEOUT = 100;
    public static final int MSG_SERVICES_READY = 101;
    public static final int MSG_CONNECT_ERROR = 102;
    public static final int MSG_DISCONNECTED = 103;
    public static final int MSG_CONNECTION_STATE = 104;
    public static final int MSG_CONNECTED = 105;
    public static final int MSG_INVALID_DEVICE = 110;

    public static final int MSG_COMMAND_BASE = 200;
    public static final int MSG_COMMAND_RESULT = 201;
    public static final int MSG_COMMAND_ERROR = 202;
    /**
     * Armed by connectGatt and cancelled only when MSG_CONNECTED is handled, so service discovery
     * and the whole key-check sequence must finish within this window, or MSG_CONNECT_TIMEOUT
     * resets the link.
     */
    public static final int CONNECT_TIMEOUT_MILLIS = 15000;

    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice device;
    /**
     * The live client, or null when not connected; reset closes it and sets it to null, and
     * callbacks from any other client instance close that instance and are ignored.
     */
    public BluetoothGatt gatt;

    public LinkedList<BleCommand> commandQueue;
    /**
     * The only command that GATT callbacks are forwarded to; handler messages set it to null on
     * completion, error, connect and disconnect, and startCommand replaces it without checking
     * whether another command is running.
     */
    public BleCommand currentCommand;

    /**
     * Built in onGattServicesDiscovered and set to null by reset; its version decides which
     * command classes every operation uses, so it must be non-null before any command starts.
     */
    public BeaconGattHelper deviceProtocol;
    public Handler handler;

    /**
     * Set to true only when MSG_CONNECTED is handled, that is after the ready sequence; isReady
     * reads it under the same monitor as setConnected and reset.
     */
    public boolean connected = false;
    /**
     * Read only by readConfig, which adds four extra V3 reads when it is true.
     */
    public boolean extendedMode = false;

    public Context context;
    public ZalvaNia beacon;
    public BeaconManager eventSink;
    public boolean needsAuth;
    public BeaconConnectionListener connectionListener;

    // 默认密码
    public String appKey = "00000000000000000000000000000000";
    // 密码错误，可能的连接错误码：
    private static final int AUTH_STATE_WRONG_PASSWORD = 0x13;

    /**
     * Builds the handler, the GATT callback and the command listener before storing the arguments;
     * loadAppKey runs last because it needs context already assigned.
     */
    public BeaconConnection(Context aContext, BeaconManager eventSink,
                            ZalvaNia beacon, BeaconConnectionListener connectionListener) {
        this.extendedMode = false;
        commandQueue = new LinkedList<>();
        extendedMode = false;
        // Created without an explicit Looper, so it binds to the looper of the constructing
        // thread; every state change funnels through it, which keeps listener calls and
        // currentCommand updates on that one thread.
        this.handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // Timeout path: removing all messages first stops a late MSG_CONNECTED or
                    // MSG_SERVICES_READY from reviving a connection that reset has already closed;
                    // the listener gets state 2 with code -1.
                    case MSG_CONNECT_TIMEOUT:
                        logInfo("连接设备超时!");
                        handler.removeCallbacksAndMessages(null);
                        reset();
                        if (connectionListener != null){
                            connectionListener.onConnectionStateChange(2, -1);
                        }
                        break;
                    // Reached when the ready composite (code -1) finishes or when there was
                    // nothing to check; cancelling the timeout here is what ends the connect
                    // window, and the listener gets state 1 with code 0.
                    case MSG_CONNECTED:
                        currentCommand = null;
                        handler.removeMessages(MSG_CONNECT_TIMEOUT);
                        setConnected(true);
                        if (connectionListener != null){
                            connectionListener.onConnectionStateChange(1, 0);
                        }
                        break;
                    // Gathers the protocol's feature commands plus a version-specific key check,
                    // runs them all as one composite, and only its completion marks the connection
                    // ready.
                    case MSG_SERVICES_READY:
                        logInfo("目标设备设备连接成功!");
                        List<BleCommand> readyCommands = new ArrayList<>();
                        readyCommands.addAll(deviceProtocol.getFeatures());
                        BleCommand uuidReader = null;
                        // V2 and V3 devices get a key-check command built from appKey, tagged -2
                        // so that a disconnect during the check can be recognised as a wrong
                        // password in MSG_DISCONNECTED.
                        if (deviceProtocol.getVersion() == Version.V2){
                            uuidReader = new BleCharacteristicCallback(appKey);
                        }else if (deviceProtocol.getVersion() == Version.V3){
                            uuidReader = new AppKeyCheckCommand(appKey);
                        }
                        if (uuidReader != null){
                            uuidReader.setCode(-2);
                            readyCommands.add(uuidReader);
                        }
                        // V1 devices instead get an auth command on appKey with "01" appended,
                        // also tagged -2 for the same wrong-password detection.
                        if (deviceProtocol.getVersion() == Version.V1){
                            BleCommand authCommand = new V1AuthCommand(appKey + "01");
                            authCommand.setCode(-2);
                            readyCommands.add(authCommand);
                        }
                        // With no feature and no check command there is nothing to wait for, so
                        // the connection is declared ready at once.
                        if (readyCommands.isEmpty()){
                            handler.sendMessage(handler.obtainMessage(MSG_CONNECTED));
                            return;
                        }
                        // Code -1 makes commandListener.onFinished route this composite's
                        // completion to MSG_CONNECTED instead of MSG_COMMAND_RESULT.
                        BleCommand readyCommand = new CompositeCommand(readyCommands.toArray(new BleCommand[1]));
                        readyCommand.setCode(-1);
                        startCommand(readyCommand);
                        break;
                    // Dispatches on the code set by the starting method: -10 (readConfig) uploads
                    // and reports onBeaconRead, -11 (writeConfig) uploads and reports
                    // onBeaconWritten with 3, and -13 hands the result to the chunked command
                    // itself.
                    case MSG_COMMAND_RESULT:
                        currentCommand = null;
                        BleCommand command = (BleCommand) msg.obj;
                        if (command != null){
                            if (command.getCode() == -10){
                                uploadBeaconInfo(command.getBeacon());
                                System.out.println("读取配置参数成功");
                                if (connectionListener != null){
                                    connectionListener.onBeaconRead(command.getBeacon());
                                }
                            }else if (command.getCode() == -11){
                                System.out.println("写入配置参数成功");
                                uploadBeaconInfo(command.getBeacon());
                                if (connectionListener != null){
                                    connectionListener.onBeaconWritten(command.getBeacon(), 3);
                                }
                            }else if (command.getCode() == -13){
                                System.out.println("执行CB20命令成功!");
                                if (command instanceof ChunkedResponseRequest){
                                    ChunkedResponseRequest request = (ChunkedResponseRequest) command;
                                    request.deliverResult();
                                }else if (command instanceof ChunkedCommand){
                                    ChunkedCommand request = (ChunkedCommand) command;
                                    request.deliverResult();
                                }
                            }
                        }
                        // Commands with any other code, such as -12 from writeData, get no
                        // handling beyond this log line.
                        System.out.println("命令执行成功！:" + command);
                        break;
                    // msg.obj holds the error text from commandListener.onError; it is always
                    // reported with result code 0.
                    case MSG_COMMAND_ERROR:
                        currentCommand = null;
                        if (connectionListener != null){
                            connectionListener.onError(new ResultData2((String) msg.obj, 0));
                        }
                        break;
                    // Sent by connectGatt when no client could be created; the listener gets state
                    // 2 with code 129, the same code as a drop before the connection was ready.
                    case MSG_CONNECT_ERROR:
                        logInfo("连接设备出错!");
                        handler.removeCallbacksAndMessages(null);
                        if (connectionListener != null){
                            connectionListener.onConnectionStateChange(2, 129);
                        }
                        break;
                    // Posted with a delay by onGattConnectionStateChanged and
                    // commandListener.onError; reset keeps currentCommand, so the command that was
                    // running at the drop can still be inspected here.
                    case MSG_DISCONNECTED:
                        handler.removeCallbacksAndMessages(null);
                        BleCommand cmd = currentCommand;
                        currentCommand = null;
                        // A drop while the ready composite (-1) is on a sub-command tagged -2,
                        // which is the key check or auth step, is reported as
                        // AUTH_STATE_WRONG_PASSWORD instead of the raw code.
                        if (cmd != null && cmd.getCode() == -1){
                            BleCommand cmdTmp = cmd.self();
                            if (cmdTmp != null && cmdTmp.getCode() == -2) {
                                if (connectionListener != null) {
                                    connectionListener.onConnectionStateChange(2, AUTH_STATE_WRONG_PASSWORD);
                                }
                                return;
                            }
                        }
                        // arg1 is -1 for a drop after ready, 129 for a drop before ready, or -8
                        // after a fatal command error.
                        int code = msg.arg1;
                        if (connectionListener != null) {
                            connectionListener.onConnectionStateChange(2, code);
                        }
                        break;
                    // Sent by failConnection; arg1 carries its code, 100 when services could not
                    // be read and 101 when the protocol version is unknown.
                    case MSG_INVALID_DEVICE:
                        logInfo("不是合法的设备!");
                        if (connectionListener != null){
                            connectionListener.onConnectionStateChange(2, msg.arg1);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // GATT callbacks run off the handler's thread; connection and discovery events are passed
        // to synchronized methods, and data events go straight to currentCommand and the listener.
        this.gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                onGattConnectionStateChanged(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                onGattServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                // The one-byte substitute only keeps the hex log line from failing; the listener
                // below still receives the raw getValue(), which may be null.
                byte[] data = characteristic.getValue();
                if (data == null){
                    data = new byte[1];
                }
                System.out.println("onCharacteristicRead: " + status + " dataHex: " + String.valueOf(Hex.encodeHex(data)));
                // The running command sees the event before the connection listener does.
                if (currentCommand != null){
                    currentCommand.onCharacteristicRead(gatt, characteristic, status);
                }
                if (connectionListener != null){
                    connectionListener.onCharacteristicRead(characteristic.getUuid().toString(), status, characteristic.getValue());
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                byte[] data = characteristic.getValue();
                if (data == null){
                    data = new byte[1];
                }
                System.out.println("onCharacteristicWrite: " + status + " dataHex: " + String.valueOf(Hex.encodeHex(data)));
                if (currentCommand != null){
                    currentCommand.onCharacteristicWrite(gatt, characteristic, status);
                }
                if (connectionListener != null){
                    connectionListener.onCharacteristicWrite(characteristic.getUuid().toString(), status, characteristic.getValue());
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                byte[] data = characteristic.getValue();
                if (data == null){
                    data = new byte[1];
                }
                System.out.println("onCharacteristicChanged: " + String.valueOf(Hex.encodeHex(data)));
                if (currentCommand != null){
                    currentCommand.onCharacteristicChanged(gatt, characteristic);
                }
                if (connectionListener != null){
                    // The platform gives no status for notifications, so 0 is passed in its place.
                    connectionListener.onCharacteristicChanged(characteristic.getUuid().toString(), 0, characteristic.getValue());
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
                byte[] data = descriptor.getValue();
                if (data == null){
                    data = new byte[1];
                }
                System.out.println("onDescriptorWrite: " + String.valueOf(Hex.encodeHex(data)));
                // Descriptor writes go only to the running command and are not passed on to
                // connectionListener.
                if (currentCommand != null){
                    currentCommand.onDescriptorWrite(gatt, descriptor, status);
                }
            }
        };

        // Turns command outcomes into handler messages so listener calls happen on the handler's
        // thread.
        this.commandListener = new BleCommand.BleCommandListener() {
            @Override
            public void onFinished(BleCommand command) {
                // Code -1 marks the connect-time ready composite; every other finished command is
                // a user operation.
                if (command.getCode() == -1){
                    handler.sendMessage(handler.obtainMessage(MSG_CONNECTED, command));
                }else {
                    handler.sendMessage(handler.obtainMessage(MSG_COMMAND_RESULT, command));
                }
            }

            @Override
            public void onError(BleCommand command, int errorCode, String message) {
                logInfo(message);
                // Errors from a command that is no longer current, for example one replaced by
                // startCommand, are dropped.
                if (command == currentCommand){
                    // For error code 1 the link is torn down first; reset clears the handler
                    // queue, so the error and disconnect messages are sent after it to survive.
                    if (errorCode == 1){
                        reset();
                    }
                    handler.sendMessage(handler.obtainMessage(MSG_COMMAND_ERROR, message));
                    if (errorCode == 1){
                        // The 500 ms delay lets MSG_COMMAND_ERROR be handled before
                        // MSG_DISCONNECTED, which reports state 2 with code -8.
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_DISCONNECTED, -8, 0), 500);
                    }
                }
            }
        };
        // Pool used only by uploadBeaconInfo, so uploads never block the handler or GATT threads.
        executor = Executors.newCachedThreadPool();
        context = aContext;
        this.eventSink = eventSink;
        this.beacon = beacon;
        this.connectionListener = connectionListener;
        // Set when the beacon's p() value is non-zero.
        needsAuth = beacon.p() != 0;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The device handle is fixed for the life of this connection; each connectGatt reconnects
        // to this same device.
        device = bluetoothAdapter.getRemoteDevice(beacon.v());
        loadAppKey();
    }

    /**
     * Reports UNKNOWN both before service discovery and after reset, since both leave
     * deviceProtocol null.
     */
    public Version getVersion() {
        if (deviceProtocol == null){
            return Version.UNKNOWN;
        }
        return deviceProtocol.getVersion();
    }

    /**
     * Replaces appKey only with a stored value of exactly 32 characters; a missing, empty or
     * other-length value keeps the current key.
     */
    public final void loadAppKey(){
        SharedPreferences preferences = context
                .getSharedPreferences("BRTBEACONMANAGER", Context.MODE_PRIVATE);
        String key = preferences.getString("APPKEY", null);
        if (!TextUtils.isEmpty(key) && key.length() == 32){
            appKey = key;
        }
    }

    public boolean hasGatt() {
        return getGatt() != null;
    }

    public final BluetoothGatt getGatt() {
        return this.gatt;
    }

    public boolean isExtendedMode() {
        return extendedMode;
    }

    /**
     * Asks the version service whether newer firmware exists and reports a Hardware result to the
     * listener.
     */
    public void checkFirmwareUpdate(final BeaconHardwareListener listener) {
        Version version = deviceProtocol != null ? deviceProtocol.getVersion() : Version.UNKNOWN;
        // With no discovered protocol the listener is called at once, on the caller's thread, with
        // needUpdate false and no network request.
        if (version == Version.UNKNOWN){
            Hardware hardware = new Hardware();
            hardware.setNeedUpdate(false);
            listener.onHardwareChanged(hardware);
            return;
        }
        final Version currentVersion = version;
        // The network call runs on a new thread, so the listener below is called from that thread,
        // not from the handler's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NameValuePair> nvps = new ArrayList<>();
                String hardwareStr = "";
                // V1 sends r() as a decimal string, and other versions send its low 16 bits as
                // four lowercase hex digits; for r() = 6699 (0x1A2B), V1 sends "6699" and the
                // others send "1a2b".
                if (currentVersion == Version.V1){
                    hardwareStr += beacon.r();
                }else {
                    hardwareStr = String.format("%02x%02x",
                            (byte)((beacon.r() >> 8) & 0xff),
                            (byte)((beacon.r()) & 0xff));
                }

                nvps.add(new BasicNameValuePair("hardwareType", hardwareStr));
                nvps.add(new BasicNameValuePair("firmwareNum", beacon.q() + ""));
                HttpHelper httpUtils = new HttpHelper(context);
                String json = httpUtils.post("https://sdk.zalvania.com/rest/version/deviceVersion", nvps);
                Hardware hardware = new Hardware();
                // An empty response leaves a default Hardware. Keys that are missing or null keep
                // 0 or null, and a JSON error keeps whatever was parsed before it.
                if (!TextUtils.isEmpty(json)){
                    String firmwareBUrl = null;
                    String firmwareAUrl = null;
                    int firmwareNum = 0;
                    try {
                        JSONObject object = new JSONObject(json);
                        if (!object.isNull("firmwareNum")){
                            firmwareNum = object.getInt("firmwareNum");
                        }
                        if (!object.isNull("firmwareBUrl")){
                            firmwareBUrl = object.getString("firmwareBUrl");
                        }
                        if (!object.isNull("firmwareAUrl")){
                            firmwareAUrl = object.getString("firmwareAUrl");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    hardware.setFirmwareNum(firmwareNum);
                    hardware.setFirmwareAUrl(firmwareAUrl);
                    hardware.setFirmwareBUrl(firmwareBUrl);
                    hardware.setHardwareType(beacon.r());
                    // An update is flagged only when the server number is strictly greater; equal
                    // numbers, or a parse that left firmwareNum at 0, mean no update.
                    if (beacon.q() < firmwareNum) {
                        hardware.setNeedUpdate(true);
                    }
                }
                if (listener != null) {
                    listener.onHardwareChanged(hardware);
                }
            }
        }).start();

    }

    /**
     * reset clears the handler queue first, so the invalid-device message is sent afterwards to
     * survive; arg1 is the code and obj the text.
     */
    public final void failConnection(int errorCode, String errorMsg) {
        reset();
        handler.sendMessage(handler.obtainMessage(MSG_INVALID_DEVICE, errorCode, 0, errorMsg));
    }

    /**
     * A null hardware returns silently, and an up-to-date one gets result code 4 without any
     * download.
     */
    public void startFirmwareUpdate(final Hardware hardware, final FirmwareUpdateListener lis) {
        if (hardware == null){
            return;
        }
        if (!hardware.isNeedUpdate()){
            lis.onResult(new ResultData2("当前为最新固件，不需要更新。",4));
            return;
        }
        // Downloading or reading the firmware file happens on this new thread; FirmwareUpdateTask
        // posts back to the handler to start the commands.
        new Thread(new FirmwareUpdateTask(this, hardware, lis)).start();
    }

    /**
     * 升级固件文件
     */
    public void upgradeFirmware(FirmwareImage firmwareObj, FirmwareUpdateListener lis) {
        // Queues the version-specific firmware sequence as one composite; UNKNOWN and V1 protocols
        // are rejected with result code 0 before any command starts.
        Version rawVersion = deviceProtocol != null ? deviceProtocol.getVersion() : Version.UNKNOWN;
        if (rawVersion == Version.UNKNOWN || rawVersion == Version.V1){
            lis.onResult(new ResultData2("不支持该设备升级！",0));
            return;
        }

        final Version version = rawVersion;
        // V3 runs start, transfer and finish steps and then resets the device, in this order,
        // within a single composite.
        if (version == Version.V3){
            List<BleCommand> commands = new ArrayList<>();
            commands.add(new FirmwareStartV3Command(firmwareObj, lis));
            commands.add(new FirmwareTransferV3Command(firmwareObj, lis));
            commands.add(new FirmwareFinishV3Command(firmwareObj, lis));
            commands.add(new DeviceResetCommand());
            CompositeCommand operation = new CompositeCommand(commands.toArray(new BleCommand[1]));
            startCommand(operation);
        }

        // V2 needs only a start step followed by FirmwareWriter.
        if (version == Version.V2){
            List<BleCommand> commands = new ArrayList<>();
            commands.add(new FirmwareStartV2Command(firmwareObj, lis));
            commands.add(new FirmwareWriter(firmwareObj, lis));
            CompositeCommand operation = new CompositeCommand(commands.toArray(new BleCommand[1]));
            startCommand(operation);
        }

        if (version == Version.V1){
            List<BleCommand> commands = new ArrayList<>();
            commands.add(new FirmwareStartV1Command(firmwareObj, lis));
            commands.add(new FirmwareTransferV1Command(firmwareObj, lis));
            CompositeCommand operation = new CompositeCommand(commands.toArray(new BleCommand[1]));
            startCommand(operation);
        }
    }

    /**
     * Starts a connection only if no client exists; it returns at once, and readiness is reported
     * later through the listener.
     */
    public void ensureConnected() {
        BluetoothGatt gatt = getGatt();
        if (gatt == null){
            connectGatt();
        }
    }

    /**
     * Needs a GATT client, a ready connection and a V3 protocol, checked in that order, and
     * reports a message with code 0 on the first failure.
     */
    public void sendChunkedRequest(int type, byte[] data, ChunkedResponseListener listener, String key, Object extra) {
        BluetoothGatt gatt = getGatt();
        if (gatt == null){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("请连接设备后重试!", 0));
            }
            return;
        }
        // isReady is checked before deviceProtocol is used: connected becomes true only after
        // discovery builds deviceProtocol, and reset clears both together.
        if (!isReady()){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("设备连接中,请稍后重试!", 0));
            }
            return;
        }
        if (deviceProtocol.getVersion() != Version.V3){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("该设备不支持后续的操作!", 0));
            }
            return;
        }
        BleCommand command = new ChunkedResponseRequest(type, data, listener, key, extra);
        command.setBeacon(this.beacon);
        // Code -13 makes MSG_COMMAND_RESULT call deliverResult on this request when it finishes.
        command.setCode(-13);
        startCommand(command);
    }

    /**
     * 写入参数到Beacon
     */
    public void writeConfig(ZalvaNiaConfig config) {
        // Turns the fields that are set in config into write commands for the device's protocol
        // version and runs them as one composite tagged -11.
        BluetoothGatt gatt = getGatt();
        if (gatt == null){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("请连接设备后重试!", 0));
            }
            return;
        }
        if (!isReady()){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("设备连接中,请稍后重试!", 0));
            }
            return;
        }

        if (config == null){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("配置参数对象不能为空!", 0));
            }
            return;
        }
        // V1 gets one command per field; a field is skipped when it holds -10000, when it is null
        // for strings, or when the power equals ZalvaNiaPowerLevel_Default.
        if (deviceProtocol.getVersion() == Version.V1){
            List<BleCommand> commands = new ArrayList<>();

            String aux = config.y();
            if (aux != null){
                commands.add(new WriteNameV1Command(aux));
            }

            aux = config.G();
            if (aux != null){
                commands.add(new WriteUuidV1Command(aux));
            }

            int major = config.p();
            if (major != -10000) {
                commands.add(new WriteMajorV1Command(major));
            }

            int minor = config.t();
            if (minor != -10000) {
                commands.add(new WriteMinorV1Command(minor));
            }

            int calibratedTxPowerAt1Meter = config.s();
            if (calibratedTxPowerAt1Meter != -10000) {
                commands.add(new WriteMeasuredPowerV1Command(calibratedTxPowerAt1Meter));
            }

            ZalvaNiaPower txPower = config.C();
            if (txPower != ZalvaNiaPower.ZalvaNiaPowerLevel_Default) {
                commands.add(new WriteTxPowerV1Command(PowerUtil.toV1TxPower(txPower)));
            }

            int advInterval = config.a();
            if (advInterval != -10000) {
                commands.add(new WriteAdvIntervalV1Command(advInterval));
            }

            int ledInterval = config.k();
            if (ledInterval != -10000) {
                commands.add(new WriteLedIntervalV1Command(ledInterval));
            }

            int lightInterval = config.B();
            if (lightInterval != -10000) {
                commands.add(new WriteLightIntervalV1Command(lightInterval));
            }

            int lightThreshold = config.o();
            if (lightThreshold != -10000) {
                commands.add(new WriteLightThresholdV1Command(lightThreshold));
            }

            int autoSwitchInterval = config.N();
            if (autoSwitchInterval != -10000) {
                commands.add(new WriteAutoSwitchIntervalV1Command(autoSwitchInterval));
            }

            aux = config.i();
            // An empty key is treated like an unset one, so the app key can never be written as an
            // empty string.
            if (!TextUtils.isEmpty(aux)) {
                commands.add(new WriteAppKeyV1Command(aux));
            }

            int accessLimit = config.M();
            if (accessLimit != -10000) {
                commands.add(new WriteAccessLimitV1Command(accessLimit));
            }
            // 没有参数变化
            if (commands.isEmpty()){
                if (connectionListener != null){
                    connectionListener.onBeaconWritten(this.beacon, 3);
                }
                return;
            }
            // Code -11 makes MSG_COMMAND_RESULT upload the beacon and call onBeaconWritten with 3,
            // the same callback used when nothing needed writing.
            CompositeCommand operation = new CompositeCommand(commands.toArray(new BleCommand[1]));
            operation.setBeacon(beacon);
            operation.setCode(-11);
            startCommand(operation);
        }else if (deviceProtocol.getVersion() == Version.V2){
            List<BleCommand> commands = new ArrayList<>();
            String aux = config.y();
            if (aux != null){
                commands.add(new WriteNameV2Command(aux));
            }

            int major = config.p();
            int minor = config.t();
            String uuid = config.G();
            // V2 writes uuid, major and minor together, so any unset part is filled from the
            // beacon's current values; setting only major to 100 writes the current uuid, 100 and
            // the current minor.
            if (major != -10000 || minor != -10000 || uuid != null) {
                if (major == -10000){
                    major = this.beacon.w();
                }
                if (minor == -10000){
                    minor = this.beacon.B();
                }
                if (uuid == null){
                    uuid = this.beacon.Q();
                }
                commands.add(new WriteIBeaconV2Command(uuid, major, minor));
            }

            aux = config.E();
            if (aux != null){
                commands.add(new WriteEddystoneUrlV2Command(aux));
            }

            aux = config.i();
            if (!TextUtils.isEmpty(aux)){
                commands.add(new WriteAppKeyV2Command(aux));
            }

            int minHeartbeatInterval = config.M();
            int maxHeartbeatInterval = config.N();
            int lightThreshold = config.b();
            int txPower = PowerUtil.toTxPower(config.C());
            int calibratedTxPowerAt1Meter = config.s();
            int broadcastInterval = config.a();
            int ledBeaconInterval = config.k();
            int lightBeaconInterval = config.B();
            int lightThresholdInterval = config.o();
            byte[] data = config.F();
            // If any of these ten values is set, V2 writes them all in one command, and each unset
            // value is first filled from the beacon's current state.
            if (-10000 != minHeartbeatInterval
                    || -10000 != maxHeartbeatInterval
                    || -10000 != lightThreshold
                    || -10000 != txPower
                    || -10000 != calibratedTxPowerAt1Meter
                    || -10000 != broadcastInterval
                    || -10000 != ledBeaconInterval
                    || -10000 != lightBeaconInterval
                    || -10000 != lightThresholdInterval
                    || data != null){

                if (minHeartbeatInterval == -10000){
                    minHeartbeatInterval = this.beacon.p();
                }
                if (maxHeartbeatInterval == -10000){
                    maxHeartbeatInterval = this.beacon.i();
                }
                if (lightThreshold == -10000){
                    lightThreshold = this.beacon.b();
                }

                AccessFlagsCodec.AccessFlags aflags = new AccessFlagsCodec.AccessFlags();
                aflags.firstFlag = minHeartbeatInterval;
                aflags.secondFlag = maxHeartbeatInterval;
                aflags.thirdFlag = lightThreshold;

                // Only the three values above go into the flags, through encodeBasicFlags.
                int flags = AccessFlagsCodec.encodeBasicFlags(aflags);

                if (-10000 == txPower){
                    txPower = PowerUtil.toTxPower(this.beacon.M());
                }
                if (-10000 == calibratedTxPowerAt1Meter){
                    calibratedTxPowerAt1Meter = this.beacon.z();
                }
                if (-10000 == broadcastInterval){
                    broadcastInterval = this.beacon.a();
                }
                if (-10000 == ledBeaconInterval){
                    ledBeaconInterval = this.beacon.k();
                }
                if (-10000 == lightBeaconInterval){
                    lightBeaconInterval = this.beacon.L();
                }
                if (-10000 == lightThresholdInterval){
                    lightThresholdInterval = this.beacon.u();
                }
                if (data == null){
                    data = this.beacon.P();
                }
                commands.add(new BeaconParamsWriteCommand(flags, txPower, calibratedTxPowerAt1Meter, broadcastInterval, ledBeaconInterval, lightBeaconInterval, lightThresholdInterval, data));
            }
            // 没有参数变化
            if (commands.isEmpty()){
                if (connectionListener != null){
                    connectionListener.onBeaconWritten(this.beacon, 3);
                }
                return;
            }

            CompositeCommand operation = new CompositeCommand(commands.toArray(new BleCommand[1]));
            operation.setBeacon(this.beacon);
            operation.setCode(-11);
            startCommand(operation);
        }else if (deviceProtocol.getVersion() == Version.V3){
            List<BleCommand> commands = new ArrayList<>();

            String aux = config.y();
            if (aux != null){
                commands.add(new SetDeviceNameTask(aux));
            }
            // Each of the three major/minor pairs is written as a pair, so an unset half is filled
            // from the beacon; the first pair uses w() and B(), the same values the V2 branch
            // uses.
            int major = config.p();
            int minor = config.t();
            if (major != -10000 || minor != -10000) {
                if (major == -10000){
                    major = this.beacon.w();
                }
                if (minor == -10000){
                    minor = this.beacon.B();
                }
                commands.add(new MajorMinorCommand(major, minor));
            }
            // 写入UUID
            aux = config.G();
            if (aux != null){
                commands.add(new SetUuidCommand(aux));
            }

            major = config.q();
            minor = config.u();
            if (major != -10000 || minor != -10000) {
                if (major == -10000){
                    major = this.beacon.x();
                }
                if (minor == -10000){
                    minor = this.beacon.C();
                }
                commands.add(new SetMajorMinor2Command(major, minor));
            }

            aux = config.H();
            if (aux != null){
                commands.add(new SetUuid2Command(aux));
            }

            major = config.r();
            minor = config.v();
            if (major != -10000 || minor != -10000) {
                if (major == -10000){
                    major = this.beacon.y();
                }
                if (minor == -10000){
                    minor = this.beacon.D();
                }
                commands.add(new SetMajorMinor3Command(major, minor));
            }

            aux = config.J();
            if (aux != null){
                commands.add(new SetUuid3Command(aux));
            }

            aux = config.i();
            if (!TextUtils.isEmpty(aux)){
                commands.add(new SetAppKeyTask(aux));
            }
            // Any of the six set means all six are written, with unset ones taken from the beacon;
            // aflags2 is read from the public field A, not through a getter.
            int aflags1 = config.M();
            int aflags2 = config.A;
            int aflags3 = config.b();
            int aflags4 = config.l();
            int aflags5 = config.m();
            int aflags6 = config.n();

            if (aflags1 != -10000
                    || aflags2 != -10000
                    || aflags3 != -10000
                    || aflags4 != -10000
                    || aflags5 != -10000
                    || aflags6 != -10000) {

                if (aflags1 == -10000){
                    aflags1 = this.beacon.p();
                }
                if (aflags2 == -10000){
                    aflags2 = this.beacon.i();
                }
                if (aflags3 == -10000){
                    aflags3 = this.beacon.b();
                }

                if (aflags4 == -10000){
                    aflags4 = this.beacon.m();
                }

                if (aflags5 == -10000){
                    aflags5 = this.beacon.n();
                }

                if (aflags6 == -10000){
                    aflags6 = this.beacon.o();
                }

                AccessFlagsCodec.AccessFlags aflags = new AccessFlagsCodec.AccessFlags();
                aflags.firstFlag = aflags1;
                aflags.secondFlag = aflags2;
                aflags.thirdFlag = aflags3;
                aflags.fourthFlag = aflags4;
                aflags.fifthFlag = aflags5;
                aflags.sixthFlag = aflags6;

                int flags;
                // The flag encoding depends on the beacon's V(2048) result, choosing encodeFlags
                // when true and encodeLegacyFlags otherwise.
                if (this.beacon.V(2048)){
                    flags = AccessFlagsCodec.encodeFlags(aflags);
                }else {
                    flags = AccessFlagsCodec.encodeLegacyFlags(aflags);
                }
                commands.add(new SetAccessFlagsCommand(flags));
            }
            
            ZalvaNiaPower beaconPower = config.C();
            if (beaconPower != ZalvaNiaPower.ZalvaNiaPowerLevel_Default) {
                commands.add(new SetTxPowerCommand(PowerUtil.toV3TxPower(beaconPower)));
            }
            int txPower = config.s();
            if (txPower != -10000) {
                commands.add(new SetMeasuredPowerCommand(txPower));
            }
            int ledInterval = config.k();
            int lightInterval = config.B();
            // Unlike the pairs above, an unset half here is not filled from the beacon; -10000 is
            // passed to the command as it stands.
            if (ledInterval != -10000 || lightInterval != -10000) {
                commands.add(new SetLedLightIntervalCommand(ledInterval, lightInterval));
            }

            int lightThreshold = config.a();
            int lightCountdown = config.j();
            if (lightThreshold != -10000 || lightCountdown != -10000) {
                commands.add(new SetBroadcastIntervalCommand(lightThreshold, lightCountdown));
            }
            
            aux = config.E();
            if (aux != null){
                commands.add(new EddystoneUrlCommand(aux));
            }
            byte[] config1 = config.F();
            if (config1 != null){
                commands.add(new SetBroadcastDataCommand(config1));
            }

            String aux1 = config.J;
            String aux2 = config.K;
            // Wi-Fi settings are written only when both values are non-empty and the second has at
            // least 8 characters; otherwise they are skipped without any error.
            if (!TextUtils.isEmpty(aux1) && !TextUtils.isEmpty(aux2) && aux2.length() >= 8){
                commands.add(new SetWifiCredentialsCommand(aux1, aux2));
            }

            int adv_tx = config.L;
            if (adv_tx != -10000) {
                commands.add(new SetIntervalCommand(adv_tx));
            }

            int adv_method = config.M;
            if (adv_method != -10000) {
                commands.add(new SetAdvMethodCommand(adv_method));
            }

            int http_mode = config.d();
            String http_url = config.h();
            String http_data = config.f();
            
            // The HTTP config needs a non-empty URL and data of at least 8 characters; an unset
            // mode becomes 1, and the three middle arguments are always 0, 3 and 3.
            if (!TextUtils.isEmpty(http_url) && !TextUtils.isEmpty(http_data) && http_data.length() >= 8){
                if (http_mode == -10000){
                    http_mode = 1;
                }
                commands.add(new SetHttpConfigCommand(http_mode, 0, 3, 3, http_url, http_data));
            }
            
            // Only T decides whether this command is added; U through Y are passed as they are,
            // even if they still hold -10000.
            if (config.T != -10000) {
                commands.add(new SetWifiIpCommand(config.T, config.U, config.V, config.W, config.X, config.Y));
            }
            
            if (config.Z != -10000) {
                commands.add(new ChunkedSendTask(config.Z, config.a0, config.b0));
            }
            
            // 没有参数变化
            if (commands.isEmpty()){
                if (connectionListener != null){
                    connectionListener.onBeaconWritten(this.beacon, 3);
                }
                return;
            }

            // The order of commands in the list is the order in which they run on the device.
            CompositeCommand operation = new CompositeCommand(commands.toArray(new BleCommand[1]));
            operation.setBeacon(this.beacon);
            operation.setCode(-11);
            startCommand(operation);
        }else {
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("不支持该设备的写入操作!", 0));
            }
        }
    }
    
    /**
     * reset closes the client and clears pending messages, so a disconnect requested here sends no
     * onConnectionStateChange to the listener.
     */
    public void disconnect() {
        reset();
    }

    /**
     * Builds a fixed configuration, derives major and minor from the beacon's v() string, and
     * adjusts power and O() for certain r() values before writing it.
     */
    public void applyDefaultConfig(){
        ZalvaNiaConfig config = new ZalvaNiaConfig();
        config.w0("E2C56DB5-DFFB-48D2-B060-D0F5A71096E0");
        config.o0("BrightBeacon");
        // The value is split on colons, and parts 2-3 and 4-5 are read as hex; for
        // "AA:BB:12:34:56:78", major is 0x1234 = 4660 and minor is 0x5678 = 22136.
        String[] addrs = this.beacon.v().split(":");
        String majorStr = String.format("%s%s", addrs[2], addrs[3]);
        int major = Integer.parseInt(majorStr, 16);

        String minorStr = String.format("%s%s", addrs[4], addrs[5]);
        int minor = Integer.parseInt(minorStr, 16);

        config.f0(major);
        config.j0(minor);
        config.C0(0);
        config.i0(-65);
        config.s0(ZalvaNiaPower.ZalvaNiaPowerLevelDefault);
        config.O(760);
        config.Z(3600);
        config.r0(0);


        // Only the listed r() values change the power level and O(); any other value keeps the
        // defaults set above.
        if (this.beacon != null){
            switch (this.beacon.r()) {
                case 1026:
                    config.s0(ZalvaNiaPower.ZalvaNiaPowerLevelPlus4);
                    config.O(100);
                    break;
                case 1285:
                    config.s0(ZalvaNiaPower.ZalvaNiaPowerLevelMinus4);
                    config.O(852);
                    break;
                case 1538:
                    config.s0(ZalvaNiaPower.ZalvaNiaPowerLevelMinus4);
                    config.O(852);
                    break;
                case 1793:
                case 2309:
                case 1537:
                    config.s0(ZalvaNiaPower.ZalvaNiaPowerLevelDefault);
                    config.O(852);
                    break;
                case 1328:
                    config.s0(ZalvaNiaPower.ZalvaNiaPowerLevelPlus4);
                    config.O(100);
                    break;
                default:
                    break;
            }
        }
        // writeConfig applies the same client, ready-state and version checks, so this does
        // nothing but report an error when the link is not ready.
        this.writeConfig(config);
    }

    /**
     * Starts the version's full set of read commands as one composite tagged -10, which makes
     * MSG_COMMAND_RESULT upload the beacon and call onBeaconRead.
     */
    public void readConfig() {
        BluetoothGatt gatt = getGatt();
        if (gatt == null){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("请连接设备后重试!", 0));
            }
            return;
        }
        if (!isReady()){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("设备连接中,请稍后重试!", 0));
            }
            return;
        }
        if (deviceProtocol.getVersion() == Version.V1){
            List<BleCommand> commands = new ArrayList<>();
            commands.add(new ReadDeviceTypeCommand());
            commands.add(new ReadDeviceNameOperation());
            commands.add(new ReadUuidOperation());
            commands.add(new BeaconMajorReadOperation());
            commands.add(new BeaconMinorReader());
            commands.add(new BatteryLevelReader2());
            commands.add(new BatteryLevelReader());
            commands.add(new ReadVirtualNumberOperation());
            commands.add(new ReadTxPowerOperation());

            commands.add(new ReadLightIntervalCommand());
            commands.add(new ReadBroadcastIntervalOperation());

            commands.add(new PowerLevelReadTask());
            commands.add(new ReadAdvIntervalCommand());
            commands.add(new BluetoothAutoSleepCharacteristic());
            commands.add(new ReadStatusOperation());

            CompositeCommand operation = new CompositeCommand(commands.toArray(new BleCommand[1]));
            operation.setBeacon(this.beacon);
            operation.setCode(-10);
            startCommand(operation);
        }else if (deviceProtocol.getVersion() == Version.V2){
            List<BleCommand> commands = new ArrayList<>();
            commands.add(new ReadHardwareTypeCommand());
            commands.add(new BleDeviceNameCommand());
            commands.add(new BeaconUuidReader());
            commands.add(new ReadMajorMinorV2Operation());
            commands.add(new PowerAndIntervalReader());
            commands.add(new EddystoneReadCallback());

            CompositeCommand operation = new CompositeCommand(commands.toArray(new BleCommand[1]));
            operation.setBeacon(this.beacon);
            operation.setCode(-10);
            startCommand(operation);
        }else if (deviceProtocol.getVersion() == Version.V3){
            List<BleCommand> commands = new ArrayList<>();
            commands.add(new ReadDeviceNameV3Operation());
            commands.add(new BeaconModeQuery());

            commands.add(new ReadUuidV3Operation());
            commands.add(new MajorMinorBeaconHandler());

            commands.add(new ReadDeviceUuid());
            commands.add(new ReadIdentifierOperation());
            commands.add(new ReadProductIdOperation());
            commands.add(new ReadDeviceStatusOperation());

            commands.add(new BeaconUuidTask());
            commands.add(new BatteryTemperatureCommand());
            commands.add(new ReadDefaultServiceOperation());
            commands.add(new ReadLongIdentifierOperation());

            commands.add(new BeaconTemperatureCommand());
            commands.add(new BeaconIntervalTask());
            commands.add(new BroadcastDataCommand());
            commands.add(new EddystoneUrlBeaconHandler());

            // 扩展模式下额外读取的数据
            if (extendedMode) {
                commands.add(new ReadApCommandOperation());
                commands.add(new BeaconReconnectTask());
                commands.add(new BeaconWifiInfoReceiver());
                commands.add(new WifiHotspotConfigCommand());
            }

            // All reads fill the same beacon object given through setBeacon, which the result
            // handler then uploads and reports.
            CompositeCommand operation = new CompositeCommand(commands.toArray(new BleCommand[1]));
            operation.setBeacon(this.beacon);
            operation.setCode(-10);
            startCommand(operation);
        }else {
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("不支持该设备的配置操作!", 0));
            }
        }
    }

    public final void logInfo(String s) {
        Log.d(LOG_TAG, s);
    }

    /**
     * Unlike loadAppKey, any value is accepted here; it takes effect at the next ready sequence
     * and the next upload.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Assigned once in the constructor; gattCallback is passed to every connectGatt call, and
     * commandListener is attached to every command by startCommand.
     */
    public BluetoothGattCallback gattCallback;
    public BleCommand.BleCommandListener commandListener;
    public ExecutorService executor;

    /**
     * Synchronized with isReady and reset so that a GATT thread and the handler thread see the
     * same value.
     */
    public final synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setExtendedMode(boolean mode) {
        this.extendedMode = mode;
    }

    /**
     * Runs on a GATT callback thread; a connected state starts service discovery, a disconnected
     * state tears down and reports, and other states are ignored.
     */
    public final synchronized void onGattConnectionStateChanged(BluetoothGatt gatt, int status, int newState) {
        // A callback from a client that is no longer current, for example one replaced or closed
        // by reset, only closes that client.
        if (gatt != this.getGatt()){
            gatt.close();
            return;
        }
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            logInfo("查找远程设备服务!");
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            logInfo("设备连接中断!");
            // The code is taken before reset, because reset clears connected: -1 means the link
            // dropped after it was ready, and 129 means it dropped during setup.
            int errCode = this.connected ? -1 : 129;
            reset();
            // Sent after reset so that the queue clearing in reset does not remove it; the 500 ms
            // delay comes before the listener hears of the drop.
            handler.sendMessageDelayed(handler.obtainMessage(MSG_DISCONNECTED, errCode, 0), 500);
        }
    }

    /**
     * Builds the protocol helper from the discovered services and signals the handler, or fails
     * the connection with code 100 or 101.
     */
    public final synchronized void onGattServicesDiscovered(BluetoothGatt gatt, int status) {
        if (gatt != getGatt()){
            gatt.close();
            return;
        }
        // Any status other than 0, the platform's success value, ends the connection with code
        // 100.
        if (status != 0) {
            logInfo("无法获取设备的服务接口!");
            failConnection(100, "无法获取该设备的服务接口!");
            return;
        }

        // The helper inspects the discovered services to choose a version; an UNKNOWN result ends
        // the connection with code 101.
        deviceProtocol = new BeaconGattHelper(this.beacon, gatt);
        if (deviceProtocol.getVersion() == Version.UNKNOWN) {
            logInfo("目标设备不支持后续操作!");
            failConnection(101, "目标设备不支持后续操作!");
            return;
        }
        handler.sendMessage(handler.obtainMessage(MSG_SERVICES_READY));
    }

    /**
     * Returns to the disconnected state; it can be called from GATT threads and from the handler,
     * hence synchronized.
     */
    public final synchronized void reset() {
        this.connected = false;
        this.deviceProtocol = null;
        // currentCommand stays set here and only loses its callbacks, so MSG_DISCONNECTED can
        // still check whether a key check was running.
        if (currentCommand != null){
            currentCommand.clearCallbacks();
        }
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        // This also drops any pending timeout, delayed disconnect and posted runnables, such as
        // the firmware start posted by FirmwareUpdateTask.
        handler.removeCallbacksAndMessages(null);
    }

    public final synchronized boolean isReady() {
        return this.connected;
    }

    /**
     * Each call adds one more timeout message, and none is removed here; cancelConnectTimeout
     * removes all of them at once.
     */
    public final void startConnectTimeout() {
        // 不清空消息队列
        handler.sendMessageDelayed(handler.obtainMessage(MSG_CONNECT_TIMEOUT), CONNECT_TIMEOUT_MILLIS);
    }

    public final void cancelConnectTimeout() {
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
    }

    /**
     * currentCommand is cleared so that GATT events from the new link reach no stale command.
     */
    public final synchronized void connectGatt() {
        currentCommand = null;
        // The timeout is armed before the connect call, so it covers the entire attempt, including
        // service discovery and the key check.
        startConnectTimeout();
        gatt = device.connectGatt(context, false, gattCallback);
        // A null client means no attempt was started, so the timeout is cancelled and
        // MSG_CONNECT_ERROR reports code 129.
        if (gatt == null) {
            cancelConnectTimeout();
            handler.sendMessage(handler.obtainMessage(MSG_CONNECT_ERROR, "蓝牙关闭或当前设备不支持BLE!"));
        }
    }

    /**
     * 上传设备参数信息到服务器
     */
    public final void uploadBeaconInfo(final ZalvaNia uploadBeacon) {
        // Posts the beacon's settings to the analysis service on the executor; a null beacon is
        // ignored and any exception is swallowed.
        if (uploadBeacon == null) {
            return;
        }
        // The beacon is parcelled into a Bundle here on the caller's thread and read back on the
        // worker.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("key_upload_beacon", uploadBeacon);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ZalvaNia b = bundle.getParcelable("key_upload_beacon");
                try {
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("id", b.v().replaceAll(":", "").toLowerCase())); // 设备MAC地址
                    params.add(new BasicNameValuePair("appkey", appKey));
                    // Apart from id, every field comes from this connection's beacon, not from the
                    // parcelled uploadBeacon.
                    params.add(new BasicNameValuePair("name", beacon.G()));
                    params.add(new BasicNameValuePair("uuid", beacon.Q()));
                    params.add(new BasicNameValuePair("major", String.valueOf(beacon.w())));
                    params.add(new BasicNameValuePair("minor", String.valueOf(beacon.B())));
                    params.add(new BasicNameValuePair("measuredPower", String.valueOf(beacon.z())));
                    params.add(new BasicNameValuePair("intervalMillis", String.valueOf(beacon.a())));
                    params.add(new BasicNameValuePair("tx", String.valueOf(PowerUtil.toTxPower(beacon.M()))));
                    params.add(new BasicNameValuePair("led", "0"));
                    params.add(new BasicNameValuePair("pattern", String.valueOf(beacon.p())));
                    params.add(new BasicNameValuePair("temperature", String.valueOf(beacon.K())));
                    params.add(new BasicNameValuePair("electricity", String.valueOf(beacon.j())));
                    params.add(new BasicNameValuePair("hardwareType", String.valueOf(beacon.r())));
                    params.add(new BasicNameValuePair("firmwareNum", String.valueOf(beacon.q())));
                    params.add(new BasicNameValuePair("remark", ""));
                    params.add(new BasicNameValuePair("lng", "0"));
                    params.add(new BasicNameValuePair("lat", "0"));
                    params.add(new BasicNameValuePair("addr", ""));
                    UploadHttpHelper httpUtils = new UploadHttpHelper();
                    httpUtils.post("https://sdk.zalvania.com/rest/analyse/insertDeviceInfo", params);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Replaces any running command without a check, attaches commandListener and starts it on the
     * current protocol helper; callers must make sure deviceProtocol is non-null.
     */
    public final void startCommand(BleCommand command){
        this.currentCommand = command;
        this.currentCommand.setListener(commandListener);
        this.currentCommand.attachGattAndStart(deviceProtocol);
    }

    /**
     * V3 only; the ChunkedCommand is tagged -13, so MSG_COMMAND_RESULT calls its deliverResult
     * when it finishes.
     */
    public void sendAuthCommand(String input, String text, final ResultListener2 listener) {
        BluetoothGatt gatt = getGatt();
        if (gatt == null){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("请连接设备后重试!", 0));
            }
            return;
        }
        if (!isReady()){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("设备连接中,请稍后重试!", 0));
            }
            return;
        }
        if (deviceProtocol.getVersion() == Version.V3){
            BleCommand command = new ChunkedCommand(input, text, listener);
            command.setCode(-13);
            startCommand(command);
        }else {
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("不支持该设备的写入操作!", 0));
            }
        }
    }

    /**
     * The checked variant of startCommand: it starts the operation only when no command is current
     * and returns false otherwise.
     */
    public boolean tryStartCommand(BleCommand operation) {
        if(currentCommand != null){
            return false;
        }
        startCommand(operation);
        return true;
    }

    /**
     * V3 only; a 30000 ms command timeout is set, and code -12 means the result handler does
     * nothing beyond logging.
     */
    public void writeData(byte[] data, final DataWriteListener listener) {
        BluetoothGatt gatt = getGatt();
        if (gatt == null){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("请连接设备后重试!", 0));
            }
            return;
        }
        if (!isReady()){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("设备连接中,请稍后重试!", 0));
            }
            return;
        }
        if (deviceProtocol.getVersion() == Version.V3){
            BleCommand command = new DataWriteCommand(data, listener);
            // 设置命令超时
            command.setTimeoutMillis(30000);
            command.setCode(-12);
            startCommand(command);
        }else {
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("不支持该设备的写入操作!", 0));
            }
        }
    }

    /**
     * Same as writeData, except that the caller supplies the command timeout in milliseconds.
     */
    public void writeDataWithTimeout(byte[] data, final DataWriteListener listener, long timeout) {
        BluetoothGatt gatt = getGatt();
        if (gatt == null){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("请连接设备后重试!", 0));
            }
            return;
        }
        if (!isReady()){
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("设备连接中,请稍后重试!", 0));
            }
            return;
        }
        if (deviceProtocol.getVersion() == Version.V3){
            BleCommand command = new DataWriteCommand(data, listener);
            command.setCode(-12);
            command.setTimeoutMillis(timeout);
            startCommand(command);
        }else {
            if (connectionListener != null){
                connectionListener.onError(new ResultData2("不支持该设备的写入操作!", 0));
            }
        }
    }

}
