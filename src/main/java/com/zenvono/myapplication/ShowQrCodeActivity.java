/*
 * Runs the ride-code screen. Each resume checks storage and Bluetooth permissions, loads the
 * signed payment channels, and for an ACTIVE current channel builds and starts a new
 * BleQrAdvertiser, which calls back into this activity to show codes, report device, Bluetooth and
 * time problems, ask for server code data and report gate passes. The flags
 * isRequestingPermissions, isPermissionPending and isQrFlowActive keep the flow from starting
 * again while a prompt or an earlier run is open. Entry data from a gate pass is kept in SpUtil
 * and read back on exit to request a coupon. Steps are logged through sendLog, which stores
 * entries offline when sending is not possible.
 */
package com.zenvono.myapplication;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import retrofit2.Callback;
import com.cysalix.mixc.NetworkUtils2;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.OfflineLogManager;
import com.cysalix.mixc.PaymentMethod;
import retrofit2.Response;
import retrofit2.Call;
import com.cysalix.mixc.SpUtil;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.SHQRLib;
import com.zenvono.library.bean.MetroQrCodeInfo;
import com.zenvono.library.ble.BleQrAdvertiser;
import com.zenvono.library.dialog.BaseDialog;
import com.zenvono.library.dialog.SelectPaymentDialog;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.config.ZenvoNoConfig;
import com.zenvono.library.http.model.HttpData;
import com.zenvono.library.http.response.ZenvoNoBlackCheckResponse;
import com.zenvono.library.http.response.ZenvoNoGetSignUrlResponse;
import com.zenvono.library.http.response.ZenvoNoPayWayResponse;
import com.zenvono.library.http.response.ZenvoNoQrCodeResponse;
import com.zenvono.library.http.response.ZenvoNoSignResultResponse;
import com.zenvono.library.listener.OnBlueToothListener;
import com.zenvono.library.listener.OnCheckDeviceListener;
import com.zenvono.library.listener.OnOutSideGetQrCodeListener;
import com.zenvono.library.listener.OnQrCodeListener;
import com.zenvono.library.util.PayUtils;
import com.zenvono.library.util.ToastUtils;
import com.zenvono.myapplication.api.LogApi;
import com.zenvono.myapplication.api.MetroApi;
import com.zenvono.myapplication.dialog.ConfirmDialog;
import com.zenvono.myapplication.dialog.OkDialog;
import com.zenvono.myapplication.dialog.PaymentMethodDialog;
import com.zenvono.myapplication.model.BaseResponse;
import com.zenvono.myapplication.network.LogRetrofitClient;
import com.zenvono.myapplication.network.RetrofitClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Shows the ride QR code, drives it through BleQrAdvertiser callbacks, and lets the user switch or sign
 * payment channels. Generation needs storage and Bluetooth permissions, a mobile from
 * ZenvoNoHelper and an ACTIVE payment channel.
 */
public class ShowQrCodeActivity extends AppCompatActivity implements OnCheckDeviceListener, OnQrCodeListener, OnBlueToothListener, OnOutSideGetQrCodeListener {

    /**
     * The code image starts as a placeholder and receives each decoded code bitmap in showQrCode.
     */
    public ImageView qrCodeImage;
    /**
     * Used both for gate prompts and for error text; some handlers hide it, others overwrite its
     * text.
     */
    public TextView tipText;
    public ImageView backView;
    /**
     * Built on first start or after permissions are granted, and replaced by a new instance on
     * each ACTIVE pass of updatePaymentUiState. requestQrCodeFromNet and QueryFailedCallback push
     * server code data into it, so it must exist before a code request answers.
     */
    public BleQrAdvertiser qrCodeGenerator;
    /**
     * Read once in onCreate. An empty value closes the page before SHQRLib is set up.
     */
    public String mobile;
    /**
     * An empty value makes the exit handler in OpenDoorSuccess skip the coupon request.
     */
    public String mallCode;  // 商场编码
    /**
     * True while a system permission prompt or the denied dialog is open. onResume then skips
     * startQrCodeFlow and requestRequiredPermissions returns at once.
     */
    public boolean isRequestingPermissions = false;

    // 随行页面字段
    public LinearLayoutCompat changeLayout, travelRecordLayout, paymentSortLayout,
        reTicketLayout, helpLayout;
    /**
     * paymentText and paymentIcon show the current channel; changeText shows the action offered
     * for it, such as change or sign up.
     */
    public TextView paymentText, changeText;
    public ImageView paymentIcon;
    /**
     * The state handlers below switch between these panels by visibility; each handler sets its
     * own subset of them.
     */
    public View loadingLayout, failedLayout, inactiveLayout;
    public TextView inactiveStatusText;

    // 权限请求码
    public static final int REQUEST_PERMISSIONS = 1001;
    /**
     * Its result arrives in onActivityResult, where it is checked before the sign flags.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 1002;
    /**
     * Used for the single BLUETOOTH_CONNECT request in OnCheckDevice and for the whole batch on
     * Android 12 and up. onRequestPermissionsResult does not look at the code, so both requests
     * end the same way.
     */
    public static final int REQUEST_BLUETOOTH_CONNECT = 1003;
    /**
     * Sent with the sign link in signAlipayPay. onActivityResult only reaches this code's branch
     * when no sign flag is set.
     */
    public static final int REQUEST_ALIPAY_SIGN = 100;
    /**
     * One shared instance, so the handlers check isShowing before show or dismiss to avoid opening
     * it twice.
     */
    public OkDialog bluetoothDisabledDialog;
    public ConfirmDialog nfcConfirmDialog;
    /**
     * Reused for every error message. Each use sets the message again before show.
     */
    public OkDialog messageDialog;

    /**
     * Set by showQrCode from the content of the last code shown and passed to startCloudBomPage by
     * reTicket. It stays null until a code has been shown.
     */
    public String qrCodeContent;

    //阿里签约成功后需要重新请求
    public boolean alipaySignPending = false;
    /**
     * Set in signWechatPay. onActivityResult checks it only when the request was not
     * REQUEST_ENABLE_BLUETOOTH and alipaySignPending is false.
     */
    public boolean wechatSignPending = false;

    //拒绝打开蓝牙后点击一码通服务不再弹框
    public boolean bluetoothEnableDenied = false;

    /**
     * Channel of the first default method found by fetchSignedPaymentList. While it is null,
     * startQrCodeFlow treats the start as a first run and loads the list.
     */
    public String currentPayChannel;
    /**
     * Rebuilt from scratch by each non-empty answer of fetchSignedPaymentList. Entries for
     * wechatPay are left out, so payStatusOf reports INACTIVE for that channel.
     */
    public List<PaymentMethod> payMethods;
    //是否已从权限弹窗返回
    public boolean isPermissionPending = false;

    // 进站站点
    public String startStation;

    // 防重复调用标志
    public boolean isQrFlowActive = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Any exception in setup is only logged, so the activity stays open with whatever views
        // were bound up to that point.
        try {
            super.onCreate(savedInstanceState);
            // Every findViewById below targets this layout, so it must be set first.
            setContentView(R.layout.activity_show_qrcode);
            //设置状态栏
            StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.zenvono_white));
            StatusBarUtils.setLightMode(this, true);
            //初始化消息弹框
            messageDialog = new OkDialog(this);
            //初始化NFC弹框
            nfcConfirmDialog = new ConfirmDialog(this);
            //初始化view
            backView = findViewById(R.id.backTv);
            qrCodeImage = findViewById(R.id.qrCodeImg);
            // Placeholder image shown until showQrCode sets the first code bitmap.
            qrCodeImage.setImageResource(R.mipmap.scan_ray);
            tipText = findViewById(R.id.tipTv);
            // 获取mallCode
            mallCode = SpUtil.getString(this, "mallCode", "");

            // 蓝牙未开启弹框
            bluetoothDisabledDialog = new OkDialog(this);
            bluetoothDisabledDialog.setMessage("必须开启蓝牙才能正常使用扫码乘车功能");
            // initView must come before initListener, which sets click listeners on the layouts
            // initView binds.
            initView();
            initListener();

            mobile = ZenvoNoHelper.getInstance().getMobile();
            // Without a mobile the page goes back to MetroActivity and returns before SHQRLib is
            // initialised.
            if (TextUtils.isEmpty(mobile)) {
                sendLog("未开通大都会,手机号为空", "error");
                showToast("请先开通大都会");
                goBackToMetro();
                return;
            }
            sendLog("页面初始化成功,手机号:" + mobile, "info");

            // 初始化系统，只初始化一次
            SHQRLib.setIsPrintLog(true);
            // SHQRLib.init runs only after a mobile is found; it receives the application context
            // and that mobile.
            SHQRLib.init(getApplication(), "YOUR_APP_ID", mobile);
        } catch (Exception e) {
            sendLog("页面初始化失败: " + e.getMessage(), "error");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on every pause, so the next startQrCodeFlow may ask for permissions again.
        isPermissionPending = false;
        // 离开页面时停止生码
        if (qrCodeGenerator != null) {
            // Stopping the advertiser and clearing isQrFlowActive lets the next onResume start the
            // flow from the beginning.
            qrCodeGenerator.stop(this);
            isQrFlowActive = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ShowQrCodeActivity", "onResume called, isRequestingPermissions: " + isRequestingPermissions);

        // Skipped while a permission prompt or the denied dialog is open, since closing a system
        // prompt brings another onResume. Also skipped while a flow run is already active.
        if (!isRequestingPermissions && !isQrFlowActive) {
            startQrCodeFlow();
        }
    }

    @Override
    public void onBackPressed() {
        goBackToMetro();
    }

    public final void goBackToMetro() {
        Intent intent = new Intent(this, MetroActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MetroActivity back to the front and removes
        // the activities above it, instead of stacking a new copy; this page then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void OnBlueToothAdvertiseStateChange(int i) {
        // Only the state values 5 and 7 are handled; they switch to the failed panel and show the
        // Bluetooth message. Other values do nothing.
        if (i == 5 || i == 7) {
            loadingLayout.setVisibility(View.GONE);
            failedLayout.setVisibility(View.VISIBLE);
            tipText.setText("蓝牙异常");
            messageDialog.setMessage("蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!");
            messageDialog.show();
        }
    }

    @Override
    public void OnBlueToothQrCodeInVisible() {
        qrCodeImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void OnBlueToothQrCodeShowDefault() {

        // Touches only views, so onActivityResult can call it directly when the user refuses to
        // turn Bluetooth on.
        qrCodeImage.setVisibility(View.GONE);
        failedLayout.setVisibility(View.GONE);
        inactiveLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText("对准闸机扫描口高度5cm扫码进站");
    }

    @Override
    public void OnBlueToothQrCodeVisible() {
        qrCodeImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnBlueToothStateChange(int i) {
        // State 1 only logs and closes the Bluetooth dialog. States 2 and 3 switch to the failed
        // panel with their own message, and other values are ignored.
        switch (i) {
            case 1:
                sendLog("蓝牙已开启", "info");
                if (bluetoothDisabledDialog.isShowing()) {
                    bluetoothDisabledDialog.dismiss();
                }
                break;
            case 2:
                sendLog("蓝牙开启失败", "error");
                loadingLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);

                tipText.setText("蓝牙打开失败");
                messageDialog.setMessage("蓝牙打开失败，请重启蓝牙再试");
                messageDialog.show();
                break;
            case 3:
                sendLog("蓝牙已关闭", "warn");
                loadingLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
                tipText.setText("请开启蓝牙");
                // Checked so that repeated state 3 reports do not stack the same dialog.
                if (!bluetoothDisabledDialog.isShowing()) {
                    bluetoothDisabledDialog.show();
                }
                break;
        }
    }

    @Override
    public void OnCheckDevice(int i) {
        // Result 0 passes and closes the Bluetooth dialog. 1 and the group 2, 4 and 5 mark the
        // device as unsupported, 3 asks for Bluetooth to be turned on, and 6 asks for NFC to be
        // turned off. Each failing case hides the code, loading and inactive panels and shows the
        // failed panel.
        switch (i) {
            case 0:
                sendLog("设备支持检查通过", "info");
                if (bluetoothDisabledDialog.isShowing()) {
                    bluetoothDisabledDialog.dismiss();
                }
                break;
            case 1:
                sendLog("设备不支持: Android版本过低", "error");
                qrCodeImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                inactiveLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
                tipText.setText("系统版本过低");
                messageDialog.setMessage("Android5.0以下版本无法体验乘车功能\n请您升级系统版本后再试。");
                messageDialog.show();
                break;
            case 2:
            case 5:
            case 4:
                sendLog("设备不支持: 蓝牙功能不可用", "error");
                qrCodeImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                inactiveLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
                tipText.setText("设备不支持");
                messageDialog.setMessage("非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
                messageDialog.show();
                break;
            case 3:
                sendLog("蓝牙未开启", "warn");
                qrCodeImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                inactiveLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
                tipText.setText("请开启蓝牙");
                if (!bluetoothEnableDenied) {  // 用户已拒绝则不再弹出
                    // On Android 12 and up the enable request needs BLUETOOTH_CONNECT, so that
                    // permission is asked first. Its answer arrives in onRequestPermissionsResult,
                    // not in onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                                    REQUEST_BLUETOOTH_CONNECT);
                        } else {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // The user's answer arrives in onActivityResult under
                            // REQUEST_ENABLE_BLUETOOTH, which sets or clears
                            // bluetoothEnableDenied.
                            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
                        }
                    } else {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
                    }
                    bluetoothEnableDenied = false;
                }
                break;
            case 6:
                sendLog("NFC已开启,需要关闭", "warn");
                qrCodeImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                inactiveLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
                tipText.setText("请关闭NFC");
                nfcConfirmDialog.setMessage("请先关闭NFC，才能正常使用乘车功能");
                nfcConfirmDialog.addClickListener(new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        // 跳转到 NFC 设置页面
                        try {
                            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                startActivity(intent);
                            } catch (Exception e2) {
                                showToast("无法打开NFC设置页面");
                            }
                        }
                    }
                });
                nfcConfirmDialog.showPopupWindow();
                break;
        }
    }

    @Override
    public void OpenDoorSuccess(String value, String cardType, int i, String assetCode, String serialNo, int direction, boolean isBom, Date date) {
        try {
            // Formats in the device's default time zone, unlike sendLog, which formats in UTC. The
            // same text goes into the log and the result page.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sendLog(String.format("闸机扫描结果: 站点名=%s, 卡类型=%s, 站点类型=%d, 站点编号=%s, 闸机编号=%s, 进出站=%s, 是否BOM=%b, 时间=%s", 
                value, cardType, i, assetCode, serialNo, 
                direction == 1 ? "进站" : "出站", 
                isBom, 
                sdf.format(date)), "info");

            // 处理进站数据
            if (direction == 1) {  // 进站
                try {
                    startStation = value;
                    SpUtil.putString(this, "start_station", value);
                    SpUtil.putString(this, "start_gate_no", serialNo);
                    SpUtil.putBoolean(this, "start_is_bom", isBom);
                    SpUtil.putString(this, "start_station_no", assetCode);
                    // Stored as whole seconds since the epoch, by integer division. For example,
                    // 1234567 ms becomes "1234".
                    String startStationTime = String.valueOf(date.getTime() / 1000);
                    SpUtil.putString(this, "entry_time", startStationTime);
                    
                    sendLog("进站成功,保存站点: " + value +", 闸机: " + serialNo +", 站点编号: " + assetCode +", 时间: " + startStationTime, "info");
                } catch (Exception e) {
                    sendLog("进站数据保存失败: " + e.getMessage(), "error");
                }
            }
            // 处理出站数据并发放优惠券
            if (direction == 2) {  // 出站

                try {
                    // 从本地获取起点站
                    String savedStartStation = SpUtil.getString(this, "start_station", "");
                    
                    // The stored station takes priority over the field, so an entry saved before
                    // the activity was recreated is still found. The field is only a fallback when
                    // nothing was stored.
                    startStation = TextUtils.isEmpty(savedStartStation) ? startStation : savedStartStation;
                    // 日志记录起点站和终点站
                    sendLog("出站,起点站:" + startStation + "终点站:" + value + ",mallCode:" + mallCode, "info");
                    
                    // 构建优惠券参数
                    if (!TextUtils.isEmpty(startStation) && !TextUtils.isEmpty(mallCode)) {
                        sendLog("开始发放优惠券,起点站:" + startStation + ",终点站:" + value, "info");
                        
                        // 从本地获取进站数据
                        String startStationNo = SpUtil.getString(this, "start_station_no", "");
                        String startGateNo = SpUtil.getString(this, "start_gate_no", "");
                        boolean startIsBom = SpUtil.getBoolean(this, "start_is_bom", false);
                        String startStationTime = SpUtil.getString(this, "entry_time", "");
                        // Uses the same seconds format as the stored entry time, so the two values
                        // can be compared directly.
                        String endStationTime = String.valueOf(date.getTime() / 1000);

                        issueDiscountCoupon(
                                startStation,
                                value,
                                startGateNo,
                                startIsBom,
                                startStationNo,
                                serialNo,
                                isBom,
                                assetCode,
                                startStationTime,
                                endStationTime
                        );
                    } else {
                        sendLog("优惠券发放跳过,起点站或商场编码为空", "warn");
                    }
                    
                    // 清除本地站点缓存
                    SpUtil.remove(this, "start_station");
                    SpUtil.remove(this, "start_gate_no");
                    SpUtil.remove(this, "start_is_bom");
                    SpUtil.remove(this, "start_station_no");
                    SpUtil.remove(this, "entry_time");
                    startStation = null;
                    sendLog("出站成功,清除站点缓存", "info");
                } catch (Exception e) {
                    sendLog("出站处理失败: " + e.getMessage(), "error");
                }
            }
            // 跳转结果页
            try {
                Intent intent = new Intent(this, QrCodeResultActivity.class);
                intent.putExtra("time", sdf.format(date));
                intent.putExtra("inOrOut", direction);
                intent.putExtra("stationName", value);
                startActivity(intent);
                sendLog("成功跳转到结果页", "info");
            } catch (Exception e) {
                sendLog("跳转结果页失败: " + e.getMessage(), "error");
            }
        } catch (Exception e) {
            sendLog("OpenDoorSuccess处理失败: " + e.getMessage(), "error");
        }
    }

    @Override
    public void createQrCodeError() {
        // Hides tipText instead of writing a message into it, and shows the generation failure
        // only in the dialog.
        qrCodeImage.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        inactiveLayout.setVisibility(View.GONE);
        failedLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
        messageDialog.setMessage("二维码生成失败");
        messageDialog.show();
    }

    @Override
    public void getQrCode(int type, boolean q) {
        ZenvoNoHelper.getInstance().checkBlackUser(this, new IFuncCallback<ZenvoNoBlackCheckResponse>() {
            @Override
            public void success(ZenvoNoBlackCheckResponse zenvoNoBlackCheckResponse) {
                // When checkOpen is true, openStr is shown in tipText and in a new dialog, and no
                // code is requested.
                if (!zenvoNoBlackCheckResponse.checkOpen) {
                    requestQrCodeFromNet();
                } else {
                    qrCodeImage.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    inactiveLayout.setVisibility(View.GONE);
                    failedLayout.setVisibility(View.VISIBLE);

                    tipText.setText(zenvoNoBlackCheckResponse.openStr);

                    OkDialog okDialog = new OkDialog(ShowQrCodeActivity.this);
                    okDialog.setTitle("注意");
                    okDialog.setMessage(zenvoNoBlackCheckResponse.openStr);
                    okDialog.show();
                }
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                // The failed panel shows errorMsg as the tip, even when it is empty.
                if (!TextUtils.isEmpty(errorMsg)) {
                    showToast(errorMsg);
                }
                sendLog("getQrCode生码失败: code=" + errorCode + ", msg=" + errorMsg, "error");
                qrCodeImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                inactiveLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
                tipText.setText(errorMsg);
            }
        });
    }

    //初始化随行页面
    public final void initView() {
        qrCodeImage = findViewById(R.id.qrCodeImg);
        tipText = findViewById(R.id.tipTv);
        backView = findViewById(R.id.backTv);

        // 初始化随行页面字段
        changeLayout = findViewById(R.id.ll_change);
        paymentIcon = findViewById(R.id.iv_payment);
        paymentText = findViewById(R.id.tv_payment);
        travelRecordLayout = findViewById(R.id.ll_travel_record);
        paymentSortLayout = findViewById(R.id.ll_payment_sort);
        reTicketLayout = findViewById(R.id.ll_re_ticket);
        helpLayout = findViewById(R.id.ll_help);

        loadingLayout = findViewById(R.id.loadingLayout);
        failedLayout = findViewById(R.id.failedLayout);
        changeText = findViewById(R.id.tv_change);
        inactiveLayout = findViewById(R.id.inactiveLayout);
        inactiveStatusText = findViewById(R.id.tvInactiveStatus);
    }

    // 初始化点击事件
    public final void initListener() {
        backView.setOnClickListener(this::goBack);
        changeLayout.setOnClickListener(v -> {
            showPaymentMethodDialog();
        });
        reTicketLayout.setOnClickListener(v -> reTicket());
        paymentSortLayout.setOnClickListener(v -> openPaymentManager(v));
        travelRecordLayout.setOnClickListener(v -> openBillPage(v)); // 行程记录跳转
        // This layout has no field, so it is looked up directly.
        findViewById(R.id.ll_exchange_record).setOnClickListener(v -> openExchangeRecord(v));
        helpLayout.setOnClickListener(v -> showHelpPage(v)); // 帮助按钮点击事件
    }

    // 帮助页面跳转
    private void showHelpPage(View v) {
        WebViewActivity.start(this, "使用帮助", "https://app-help.example/help/index.html");
    }


    public void showPaymentMethodDialog() {
        // payMethods is null until fetchSignedPaymentList succeeds, and it is handed to the dialog
        // as it is.
        PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog(this, payMethods);
        paymentMethodDialog.addClickListener(this::onPaymentMethodClicked);
        paymentMethodDialog.showPopupWindow();
    }

    private void onPaymentMethodClicked(PaymentMethod method) {
        // An INACTIVE method starts signing only when its channel is aliPay; other inactive
        // channels do nothing. Any status other than INACTIVE goes to changePayment.
        if (method.getStatus().equals("INACTIVE")) {
            if (method.getChannel().equals("aliPay")) {
                signAlipayPay();
            }
        } else {
            changePayment(method.getChannel());
        }
    }

    /**
     * Asks for aliPay sign parameters using the real name, certificate number and return URL from
     * the helper's config, then opens them as an app link.
     */
    public void signAlipayPay() {
        // Set before the request so that onActivityResult queries the sign result when control
        // returns. It is cleared here if the request fails or no app can open the link.
        alipaySignPending = true;
        ZenvoNoConfig config = ZenvoNoHelper.getInstance().getConfig();
        ZenvoNoHelper.getInstance().queryAlipayOrWeChatSignParamWithParam(this, "aliPay",config.getRealName()
                , config.getCertNo(), config.getReturnUrl(), new IFuncCallback<ZenvoNoGetSignUrlResponse>() {
                    @Override
                    public void success(ZenvoNoGetSignUrlResponse zenvoNoGetSignUrlResponse) {
                        String signUrl = zenvoNoGetSignUrlResponse.signUrl;
                        // The sign parameters from the server become the sign_params value of the
                        // link.
                        String alipayUrl = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + signUrl;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl));
                        try {
                            // Using startActivityForResult makes onActivityResult run when the
                            // user comes back. There, the pending flag triggers checkSignResult.
                            startActivityForResult(intent, REQUEST_ALIPAY_SIGN);
                        } catch (ActivityNotFoundException e) {
                            showToast("请先安装支付宝APP");
                            alipaySignPending = false;
                        }

                    }

                    @Override
                    public void error(String code, String msg) {
                        alipaySignPending = false;
                        showToast("errorCode = " + code + ",errorMsg= " + msg);
                    }
                });
    }

    /**
     * Makes the same request as signAlipayPay for wechatPay, but opens the sign URL in an H5 page.
     * wechatSignPending stays set on success, so the next activity result runs checkSignResult for
     * wechatPay.
     */
    public void signWechatPay() {
        wechatSignPending = true;
        ZenvoNoConfig config = ZenvoNoHelper.getInstance().getConfig();
        ZenvoNoHelper.getInstance().queryAlipayOrWeChatSignParamWithParam(this, "wechatPay",config.getRealName()
                , config.getCertNo(), config.getReturnUrl(), new IFuncCallback<ZenvoNoGetSignUrlResponse>() {
                    @Override
                    public void success(ZenvoNoGetSignUrlResponse zenvoNoGetSignUrlResponse) {
                        String signUrl = zenvoNoGetSignUrlResponse.signUrl;
                        ZenvoNoHelper.getInstance().startH5Page(ShowQrCodeActivity.this, signUrl);
                    }

                    @Override
                    public void error(String code, String msg) {
                        wechatSignPending = false;
                        showToast("errorCode = " + code + ",errorMsg= " + msg);
                    }
                });
    }

    // 返回按钮点击事件
    private void goBack(View v) {
        goBackToMetro();
    }

    /**
     * Switches the default channel on the server. On success the list is reloaded, so
     * fetchSignedPaymentList picks up the new default and updates the UI and advertiser.
     */
    public final void changePayment(String channel) {
        // An empty or null channel is ignored without any message.
        if (TextUtils.isEmpty(channel)) return;
        // While PayUtils reports the current channel's card as active, which the toast describes
        // as a trip in progress, no switch is allowed. This also covers switches from the picker
        // and from sign results.
        if (currentPayChannel != null && PayUtils.isCardActive(currentPayChannel)) {
            showToast("行程中无法关闭先乘后付，请行程结束后再试");
            return;
        }
        ZenvoNoHelper.getInstance().changePaymentWithParam(this, channel, new IFuncCallback<HttpData<?>>() {
            @Override
            public void success(HttpData<?> data) {
                fetchSignedPaymentList();
            }

            @Override
            public void error(String errorCode, String errorMessage) {
                showToast("errorCode = " + errorCode + ",errorMsg= " + errorMessage);
            }
        });
    }


    private void reTicket() {
        // Passes the content of the last code shown, which is null before any code appears.
        ZenvoNoHelper.getInstance().startCloudBomPage(this, qrCodeContent);
    }

    //支付管理
    private void openPaymentManager(View v) {
        ZenvoNoHelper.getInstance().startPaymentManagerPage(this);
    }

    // 行程记录
    private void openBillPage(View v) {
        ZenvoNoHelper.getInstance().startMetroBillPage(this);
    }

    private void openExchangeRecord(View v) {
        startActivity(new Intent(this, ExchangeRecordActivity.class));
    }

    /**
     * Collects the missing permissions: storage below Android 11, and BLUETOOTH below Android 12.
     * If nothing is missing, it goes straight to startQrCodeFlow.
     */
    public final void requestRequiredPermissions() {
        // 正在申请权限，避免重复申请
        if (isRequestingPermissions) return;
        List<String> permissionsToRequest = new ArrayList<>();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and up all three Bluetooth permissions are asked together if any one
            // is missing. For example, with SCAN and CONNECT granted but ADVERTISE not, the prompt
            // still lists all three.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_SCAN);
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT);
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            sendLog("开始请求权限: " + permissionsToRequest.toString(), "info");
            // Set before the prompt so that the onResume which follows its closing does not start
            // the flow again.
            isRequestingPermissions = true;
            ActivityCompat.requestPermissions(
                    this,
                    permissionsToRequest.toArray(new String[0]),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? REQUEST_BLUETOOTH_CONNECT : REQUEST_PERMISSIONS
            );
        } else {
            sendLog("所有必需权限已获得", "info");
            // hasAllRequiredPermissions checks the same set, so startQrCodeFlow passes its check
            // here and does not come back.
            startQrCodeFlow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared first, so the denied dialog below can set it again while it is open.
        isRequestingPermissions = false;
        // An empty grantResults array leaves allGranted true and takes the granted path.
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            // 权限同意后，清除标志并启动二维码流程
            isPermissionPending = false;
            // Creates the advertiser only if it is missing, then loads the channels. The channel
            // answer decides whether generation starts, and startQrCodeFlow is not called here.
            if (qrCodeGenerator == null) {
                qrCodeGenerator = new BleQrAdvertiser(this, this, null, this, this);
            }
            fetchSignedPaymentList();
        } else {
            showPermissionDeniedDialog();
        }
    }

    public final void showPermissionDeniedDialog() {
        // Kept true while the dialog is open, so onResume does not ask again. Either button clears
        // it, and after a return from the app settings screen onResume checks the permissions
        // again.
        isRequestingPermissions = true;
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("需要存储和蓝牙权限才能继续使用。请到设置中开启相关权限。");
        confirmDialog.addClickListener(new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                showToast("没有必要的权限，部分功能可能无法正常使用");
                isRequestingPermissions = false;
            }

            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(android.net.Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                isRequestingPermissions = false;
            }
        });
        confirmDialog.showPopupWindow();
    }

    public final String appName = "YOUR_APP_ID";
    /**
     * Both Retrofit services are created from their client singletons when the activity instance
     * is built, before onCreate.
     */
    public final MetroApi metroApi = RetrofitClient.getInstance().create(MetroApi.class);
    public final LogApi logApi = LogRetrofitClient.getInstance().createService(LogApi.class);

    // 处理系统时间校验错误
    @Override
    public void phoneTimeValidateError() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("您的手机时间好像不太对哦，请校准手机时间后再试");
        confirmDialog.addClickListener(new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick() {
                // 跳转到系统时间设置页面
                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                startActivity(intent);
            }
        });
        confirmDialog.showPopupWindow();
    }

    /**
     * Turns the signed channels into payMethods, takes the first default as currentPayChannel, and
     * then either switches to another ACTIVE channel or updates the UI for the default.
     */
    public final void fetchSignedPaymentList() {
        Log.d("ShowQrCodeActivity", "fetchSignedPaymentMethods started");
        ZenvoNoHelper.getInstance().getSignedPaymentList(this, new IFuncCallback<List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean>>() {
            @Override
            public void success(List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> result) {
                Log.d("ShowQrCodeActivity", "getSignedPaymentList success: " + (result != null ? result.size() : "null"));
                // A null or empty answer returns early and leaves payMethods and currentPayChannel
                // as they were.
                if (result == null || result.isEmpty()) {
                    return;
                }
                payMethods = new ArrayList<>();
                for (ZenvoNoPayWayResponse.ZenvoNoPayWayBean bean : result) {
                    // wechatPay entries are dropped, so the icon_wechat image and the generic
                    // label below only apply to channels other than aliPay and cloudPay.
                    if (bean.payChannel.equals("wechatPay")) continue;
                    PaymentMethod paymethod = new PaymentMethod(
                            bean.payChannel.equals("aliPay") ? R.drawable.icon_alipay :
                                    bean.payChannel.equals("cloudPay") ? R.drawable.icon_cloudpay : R.drawable.icon_wechat,
                            bean.payChannel.equals("aliPay") ? "支付宝" :
                                    bean.payChannel.equals("cloudPay") ? "云闪付" : "其他支付",
                            bean.payChannel,
                            bean.status,
                            bean.defaultPay
                    );
                    payMethods.add(paymethod);
                }
                // 选取默认支付方式，默认方式未开通时切换到其他已开通方式
                PaymentMethod defaultMethod = null;
                // Only the first default counts. If none is flagged, currentPayChannel keeps any
                // earlier value.
                for (PaymentMethod method : payMethods) {
                    if (method.isDefault()) {
                        defaultMethod = method;
                        currentPayChannel = method.getChannel();
                        break;
                    }
                }

                // Example: the default aliPay is INACTIVE and cloudPay is ACTIVE, so
                // changePayment("cloudPay") runs and this method returns, and the reload after the
                // switch updates the UI. If changePayment refuses because a trip is active, the UI
                // is not updated here. If no other channel is ACTIVE, the default's own state is
                // shown.
                if (defaultMethod != null && !defaultMethod.getStatus().equals("ACTIVE")) {
                    for (PaymentMethod method : payMethods) {
                        if (method.getStatus().equals("ACTIVE") && !method.getChannel().equals(currentPayChannel)) {
                            changePayment(method.getChannel());
                            return;
                        }
                    }
                }
                // When no default was ever found, currentPayChannel is still null and the UI is
                // left untouched, so no advertiser starts.
                if (currentPayChannel != null) {
                    String status = payStatusOf(currentPayChannel);
                    updatePaymentUiState(currentPayChannel, status);
                }
            }

            @Override
            public void error(String errcode, String errormsg) {
                Log.d("ShowQrCodeActivity", "getSignedPaymentList error: " + errcode + ", " + errormsg);
                // A load error only changes the button text; payMethods and the panels keep their
                // state.
                changeText.setText("去开通");
            }
        });
    }

    /**
     * Only aliPay and wechatPay set the label and icon; for any other channel they keep their
     * previous values. ACTIVE starts generation, while RELEASE and INACTIVE show the inactive
     * panel with their own texts.
     */
    public final void updatePaymentUiState(String channel, String status) {
        // icon + text
        if (channel.equals("aliPay")) {
            paymentText.setText("支付宝");
            paymentIcon.setImageResource(R.drawable.icon_alipay);
        } else if (channel.equals("wechatPay")) {
            paymentText.setText("微信");
            paymentIcon.setImageResource(R.drawable.icon_wechat);
        }

        switch (status) {
            case "ACTIVE":
                qrCodeImage.setVisibility(View.VISIBLE);
                inactiveLayout.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                changeText.setText("更换");
                // The pay type is taken from the code PayUtils gives for the channel string,
                // before the new advertiser is built.
                SHQRLib.setPayType(PayUtils.getPayChannelCode(channel));

                // Each ACTIVE pass sets the pay type, stops any existing qrCodeGenerator, then
                // replaces it with a freshly built instance and starts it.
                if (qrCodeGenerator != null) {
                    qrCodeGenerator.stop(this);
                }
                qrCodeGenerator = new BleQrAdvertiser(this, this, null, this, this);
                isQrFlowActive = false;
                qrCodeGenerator.start(false, this);
                break;
            case "RELEASE":
                qrCodeImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
                inactiveLayout.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
                inactiveStatusText.setText("解约中");
                changeText.setText("解约中");
                break;
            case "INACTIVE":
                qrCodeImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
                inactiveLayout.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
                inactiveStatusText.setText("未开通");
                changeText.setText("去开通");
                break;
        }
    }

    /**
     * Looks up a channel's status in payMethods. An empty channel, no list, or no match all give
     * INACTIVE. Example: with aliPay ACTIVE and cloudPay INACTIVE stored, "wechatPay" gives
     * INACTIVE because it is never stored.
     */
    public final String payStatusOf(String channel) {
        if (TextUtils.isEmpty(channel)) return "INACTIVE";
        if (payMethods == null || payMethods.isEmpty()) return "INACTIVE";
        for (PaymentMethod method : payMethods) {
            if (channel.equals(method.getChannel())) return method.getStatus();
        }
        return "INACTIVE";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            // On OK the UI and advertiser are rebuilt for the current channel. When that channel
            // is still null, nothing restarts here.
            if (resultCode == RESULT_OK) {
                bluetoothEnableDenied = false;  // 同意后清除标志
                if (currentPayChannel != null) {
                    String status = payStatusOf(currentPayChannel);
                    updatePaymentUiState(currentPayChannel, status);
                }
            } else if (resultCode == RESULT_CANCELED) {
                // 拒绝后：记录状态 + 显示蓝牙关闭的 Dialog + UI 编辑
                bluetoothEnableDenied = true;
                OnBlueToothQrCodeShowDefault();  // 显示默认 UI（loadingLayout 等）
                if (!bluetoothDisabledDialog.isShowing()) {
                    bluetoothDisabledDialog.show();  // 显示“开启蓝牙”Dialog
                }
            }
        } else if (alipaySignPending) {
            checkSignResult("aliPay");
            alipaySignPending = false;
        } else if (wechatSignPending) {
            checkSignResult("wechatPay");
            wechatSignPending = false;
        } else if (requestCode == REQUEST_ALIPAY_SIGN) {
            // 可能的签约成功，刷新签约列表
            refreshPaymentList();
        }
    }


    /**
     * Reloads the channels and hands them to showPaymentPicker. Load errors are ignored without
     * any message.
     */
    public final void refreshPaymentList() {
        ZenvoNoHelper.getInstance().getSignedPaymentList(ShowQrCodeActivity.this, new IFuncCallback<List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean>>() {
            @Override
            public void success(List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> payList) {
                showPaymentPicker(payList);
            }

            @Override
            public void error(String code, String message) {
            }
        });
    }

    /**
     * Unlike fetchSignedPaymentList, this list keeps wechatPay entries and filters only by ACTIVE
     * status. Example: aliPay ACTIVE and cloudPay INACTIVE give a one-entry picker, with
     * currentPayChannel passed as the selected channel.
     */
    public final void showPaymentPicker(List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> payList) {
        // Needs a current channel, so the picker does not open before fetchSignedPaymentList has
        // found a default.
        if (TextUtils.isEmpty(currentPayChannel)) {
            showToast("请先开通支付方式");
            return;
        }
        // An empty list returns without a toast, while a list with no ACTIVE entries shows one.
        if (payList == null || payList.isEmpty()) return;

        List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> activeList = new ArrayList<>();
        for (ZenvoNoPayWayResponse.ZenvoNoPayWayBean bean : payList) {
            if (TextUtils.equals(bean.status, "ACTIVE")) {
                activeList.add(bean);
            }
        }

        if (activeList.isEmpty()) {
            showToast("请先开通支付方式");
            return;
        }

        new SelectPaymentDialog.Builder(this)
                .setPaymentList(activeList)
                .setSelectPayment(currentPayChannel)
                .setListener(this::onPaymentSelected)
                .show();
    }

    /**
     * Queries the sign state with the same config values used for signing. agreeStatus "1" makes
     * the channel current through changePayment; "0", "2" and "3" each get their own toast, and
     * any other value, null included, gets the generic failure toast.
     */
    public final void checkSignResult(String payChannel) {
        ZenvoNoConfig config = ZenvoNoHelper.getInstance().getConfig();
        ZenvoNoHelper.getInstance().querySignResultWithParam(this, payChannel, config.getRealName()
                , config.getCertNo(), config.getReturnUrl(), new IFuncCallback<ZenvoNoSignResultResponse>() {
                    @Override
                    public void success(ZenvoNoSignResultResponse value) {
                        if (value == null) {
                            showToast("querySignResultWithParam error："+"接口数据错误");
                            return;
                        }
                        if (TextUtils.equals(value.agreeStatus, "1")) {
                            changePayment(payChannel);
                        } else {
                            String msg = TextUtils.equals(value.agreeStatus, "0") ? "未签约" :
                                    TextUtils.equals(value.agreeStatus, "2") ? "解约中" :
                                            TextUtils.equals(value.agreeStatus, "3") ? "已解约" : "签约失败";
                            showToast(msg);
                        }
                    }

                    @Override
                    public void error(String errorCode, String errorMsg) {
                        showToast("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
                    }
                });
    }

    public final void handleQueryFailure(String code, String msg) {
        // Only the two codes 3526 and 3513 fetch the failure details that QueryFailedCallback
        // handles. All other codes toast a non-empty msg and log it.
        if (TextUtils.equals("3526", code) || TextUtils.equals("3513", code)) {
            ZenvoNoHelper.getInstance().queryQrCodeFailedInfo(ShowQrCodeActivity.this, code, new QueryFailedCallback(ShowQrCodeActivity.this));
        } else {
            // 其他错误
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
            sendLog("生码失败4: code=" + code + ", msg=" + msg, "error");
        }
    }

    /**
     * Starts code generation from onResume and from requestRequiredPermissions. Missing
     * permissions lead to a request unless isPermissionPending is set. With permissions present, a
     * known channel is refreshed from the stored list, and a first run creates the advertiser and
     * loads the channel list.
     */
    public final void startQrCodeFlow() {
        Log.d("ShowQrCodeActivity", "startQRCode called");
        //判断权限
        boolean hasPermissions = hasAllRequiredPermissions();
        Log.d("ShowQrCodeActivity", "hasAllRequiredPermissions: " + hasPermissions);
        if (!hasPermissions) {
            // 只有在没有待处理权限请求时才请求权限
            if (!isPermissionPending) {
                requestRequiredPermissions();
            }
            return;
        }

        Log.d("ShowQrCodeActivity", "Initializing SHQRCode84");
        
        isPermissionPending = false;
        
        Log.d("ShowQrCodeActivity", "Calling fetchSignedPaymentMethods");
        // Set before the channel step, so another onResume during the network call does not start
        // a second run.
        isQrFlowActive = true;
        // With a channel already known, the last loaded payMethods is reused and no network call
        // is made.
        if (currentPayChannel != null) {
            String status = payStatusOf(currentPayChannel);
            updatePaymentUiState(currentPayChannel, status);
        } else {
            // 首次进入，创建二维码生成器并启动流程
            if (qrCodeGenerator == null) {
                qrCodeGenerator = new BleQrAdvertiser(this, this, null, this, this);
            }
            fetchSignedPaymentList();

        }
    }

    /**
     * Must check the same set that requestRequiredPermissions asks for. Storage is needed below
     * Android 11. On Android 12 and up all three Bluetooth permissions are needed, and below that
     * only BLUETOOTH.
     */
    public final boolean hasAllRequiredPermissions() {
        Log.d("ShowQrCodeActivity", "hasAllRequiredPermissions called");
        // From Android 11 on, storage counts as granted without any check.
        boolean hasStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        Log.d("ShowQrCodeActivity", "hasStoragePermission: " + hasStorage);

        boolean hasBluetooth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean hasScan = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
            boolean hasConnect = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            boolean hasAdvertise = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED;
            hasBluetooth = hasScan && hasConnect && hasAdvertise;
            Log.d("ShowQrCodeActivity", "Android 12+: hasScan=" + hasScan + ", hasConnect=" + hasConnect + ", hasAdvertise=" + hasAdvertise);
        } else {
            hasBluetooth = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
            Log.d("ShowQrCodeActivity", "Below Android 12, hasBluetoothPermission: " + hasBluetooth);
        }

        boolean result = hasStorage && hasBluetooth;
        Log.d("ShowQrCodeActivity", "Final result: " + result);
        return result;
    }

    /**
     * Fetches code data from the server and hands it to the advertiser as a MetroQrCodeInfo. A
     * null answer or any conversion error hands over null instead. It is called after the
     * blacklist check in getQrCode and after a repayment in RepayCallback.
     */
    public final void requestQrCodeFromNet() {
        sendLog("开始请求生码", "info");
        ZenvoNoHelper.getInstance().getQrCodeFromNet(this, new IFuncCallback<ZenvoNoQrCodeResponse>() {
            @Override
            public void success(ZenvoNoQrCodeResponse value) {
                if (value != null) {
                    try {
                        MetroQrCodeInfo metroQrCode = new MetroQrCodeInfo();
                        // The address is the mobile with "0" appended; for example, "123" becomes
                        // "1230".
                        metroQrCode.setBluetoothAddress(value.mobile + "0");
                        metroQrCode.setCardMac(value.channelMac);
                        metroQrCode.setProcessDataMac(value.dataMac);
                        metroQrCode.setCardType(value.cardType);
                        metroQrCode.setCertCode(value.accountCertCode);
                        // refreshInterval arrives as a string, so "30" gives 30. A null or
                        // non-numeric value throws, is caught below, and leads to
                        // applyServerQrCode(null).
                        metroQrCode.setQrInterval(Integer.parseInt(value.refreshInterval));
                        metroQrCode.setFactor(value.factor);
                        // Location and operator OS are fixed values here, not taken from the
                        // response.
                        metroQrCode.setLocation("ffff");
                        metroQrCode.setOperatorOS((byte) 0x00);
                        metroQrCode.setProcessKey(value.processKey);
                        metroQrCode.setUserToken(value.accountToken);
                        qrCodeGenerator.applyServerQrCode(metroQrCode);
                        sendLog("生码成功", "info");
                    } catch (Exception e) {
                        sendLog("生码数据处理失败: " + e.getMessage(), "error");
                        qrCodeGenerator.applyServerQrCode(null);
                    }
                } else {
                    sendLog("生码接口返回空数据", "error");
                    qrCodeGenerator.applyServerQrCode(null);
                }
            }

            @Override
            public void error(String code, String msg) {
                sendLog("生码失败: code=" + code + ", msg=" + msg, "error");
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                qrCodeImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                inactiveLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
                tipText.setText(msg);
                // Only the aliPay channel asks for failure details. Other channels stop at the
                // failed panel and toast.
                if (TextUtils.equals("aliPay", currentPayChannel)) {
                    handleQueryFailure(code, msg);
                }
            }
        });
    }

    @Override
    public void showQrCode(String context, byte[] qrCodeBytes, int intervalMs) {
        try {
            loadingLayout.setVisibility(View.GONE);
            failedLayout.setVisibility(View.GONE);
            inactiveLayout.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);

            String status;
            switch (intervalMs) {
                case 0:
                    status = "默认状态";
                    tipText.setText("二维码对准闸机扫描口刷码进站");
                    break;
                case 1:
                    status = "已进站";
                    tipText.setText("出站记得再刷我一次");
                    break;
                case 2:
                    status = "已出站";
                    tipText.setText("感谢乘坐上海地铁出行");
                    // Three seconds after an exit, resetTipText puts the entry prompt back.
                    tipText.postDelayed(() -> resetTipText(), 3000);
                    break;
                default:
                    status = "未知状态:" + intervalMs;
                    break;
            }
            sendLog("二维码显示成功,状态:" + status, "info");
            // Stored before decoding, so reTicket still has the content if decoding throws. A null
            // byte array throws here and is only logged.
            qrCodeContent = context;
            qrCodeImage.setImageBitmap(BitmapFactory.decodeByteArray(qrCodeBytes, 0, qrCodeBytes.length));
        } catch (Exception e) {
            sendLog("二维码显示失败: " + e.getMessage(), "error");
        }
    }

    /**
     * Sends the entry and exit details with mallCode to metroApi.issueCoupon. Without a network
     * the coupon is skipped and nothing is kept for a retry. Booleans are sent as "1" or "0", and
     * the times are the second strings built in OpenDoorSuccess.
     */
    public final void issueDiscountCoupon(String startStationName, String endStationName,
                                     String startGateNo, boolean startIsBom, String startStationNo,
                                     String endGateNo, boolean endIsBom, String endStationNo,
                                     String startStationTime, String endStationTime) {
        try {
            // 检查网络连接
            if (!NetworkUtils2.isNetworkConnected(this)) {
                String message = "无网络连接,跳过发放优惠券";
                Log.d("ShowQrCodeActivity", message);
                return;
            }
            
            Map<String, String> params = new HashMap<>();
            params.put("mallCode", mallCode);
            params.put("startStationName", startStationName);
            params.put("endStationName", endStationName);
            params.put("startGateNo", startGateNo);
            params.put("startIsBom", startIsBom ? "1" : "0");
            params.put("startStationNo", startStationNo);
            params.put("endGateNo", endGateNo);
            params.put("endIsBom", endIsBom ? "1" : "0");
            params.put("endStationNo", endStationNo);
            params.put("entryTime", startStationTime);
            params.put("exitTime", endStationTime);

            sendLog("请求发放优惠券,参数:" + params.toString(), "info");

            metroApi.issueCoupon(params).enqueue(new Callback<BaseResponse<Boolean>>() {
                @Override
                public void onResponse(Call<BaseResponse<Boolean>> call,
                                     Response<BaseResponse<Boolean>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        BaseResponse<Boolean> result = response.body();
                        // Success needs an HTTP success, a body, code 200 and data exactly TRUE;
                        // null data counts as a failure. Failures are logged and also shown as
                        // toasts.
                        if (result.getCode() == 200 && Boolean.TRUE.equals(result.getData())) {
                            sendLog("优惠券发放成功", "info");
                        } else {
                            sendLog("优惠券发放失败1: " + result.getMsg(), "error");
                            showToast("优惠券发放失败: " + result.getMsg());
                        }
                    } else {
                        String message = "优惠券发放失败: 服务器响应错误 " + response.errorBody();
                        sendLog(message, "error");
                        showToast(message);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                    String message = "优惠券发放失败2: " + t.getMessage();
                    sendLog(message, "error");
                    showToast(message);
                }
            });
        } catch (Exception e) {
            String message = "发放优惠券过程异常: " + e.getMessage();
            sendLog(message, "error");
            showToast(message);
        }
    }

    /**
     * Restores the same entry prompt that showQrCode uses for state 0.
     */
    private void resetTipText() {
        tipText.setText("二维码对准闸机扫描口刷码进站");
    }

    //自己弹框提示信息
    public final void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * Sends one log entry with the app name, level, a message prefixed with a fixed tag, and a UTC
     * timestamp. If there is no network or the send fails, the entry goes to OfflineLogManager,
     * and a successful send triggers sendOfflineLogsNow. Exceptions only reach Logcat, so callers
     * never see them.
     */
    public final void sendLog(String message, String level) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("appName", "地铁APP");
            params.put("level", level);
            params.put("message", "[1.3.9] " + message);
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // The Z in the pattern is a literal, so the time zone must really be UTC for the
            // suffix to be true.
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            params.put("timestamp", utcFormat.format(new Date()));

            // 检查网络连接
            if (!NetworkUtils2.isNetworkConnected(this)) {
                Log.d("ShowQrCodeActivity", "无网络连接,保存离线日志: " + message);
                OfflineLogManager.saveLog(this, params);
                return; // 重要：无网络时直接返回，不尝试发送
            }

            // 只有在有网络时才尝试发送日志
            logApi.sendLog(params).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (!response.isSuccessful()) {
                        Log.e("ShowQrCodeActivity", "日志发送失败: " + response.code());
                        // A rejected send is stored just like a network failure, so it is retried
                        // later.
                        OfflineLogManager.saveLog(ShowQrCodeActivity.this, params);
                        return;
                    }
                    Log.d("ShowQrCodeActivity", "日志发送成功: " + message);
                    // The offline store is flushed only after a live entry has been accepted.
                    // Stored entries therefore wait for the next successful log.
                    sendOfflineLogsNow(); // 尝试发送离线日志
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.e("ShowQrCodeActivity", "日志发送失败: " + t.getMessage());
                    // 发送失败时也保存到离线日志，以便后续重试
                    OfflineLogManager.saveLog(ShowQrCodeActivity.this, params);
                }
            });
        } catch (Exception e) {
            Log.e("ShowQrCodeActivity", "发送日志时发生错误: " + e.getMessage());
        }
    }

    /**
     * Each stored entry is sent separately. The store is cleared only when every entry got a
     * success response. For example, with 3 stored and 2 accepted, all 3 stay and those 2 are sent
     * again next time.
     */
    public final void sendOfflineLogsNow() {
        List<Map<String, Object>> logs = OfflineLogManager.getLogs(this);
        if (logs.isEmpty()) return;

        Log.d("ShowQrCodeActivity", "开始发送离线日志, 数量: " + logs.size());

        // 创建一个计数器来跟踪成功发送的日志数量
        final int[] successCount = {0};
        final int totalCount = logs.size();

        for (Map<String, Object> log : logs) {
            // Requests are enqueued together, so they may complete in any order. The counter, not
            // the order, decides when the store is cleared.
            logApi.sendLog(log).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (!response.isSuccessful()) {
                        Log.e("ShowQrCodeActivity", "离线日志发送失败: " + response.code());
                        return;
                    }
                    successCount[0]++;
                    Log.d("ShowQrCodeActivity", "离线日志发送成功: " + log.get("message"));

                    // 当所有日志都发送成功后，清除离线日志
                    if (successCount[0] == totalCount) {
                        OfflineLogManager.clearLogs(ShowQrCodeActivity.this);
                        Log.d("ShowQrCodeActivity", "所有离线日志发送完成");
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.e("ShowQrCodeActivity", "离线日志发送失败: " + t.getMessage());
                    // 如果发送失败，保留日志以便下次重试
                }
            });
        }
    }

    /**
     * Goes through changePayment, so picker selections are also blocked while a trip is in
     * progress.
     */
    private void onPaymentSelected(BaseDialog dialog, String channel) {
        changePayment(channel);
    }
}
