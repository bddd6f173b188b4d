/*
 * Handles an entry-timeout re-ticket for the hex QR code in the intent extra "qrCode". initView
 * decodes it and, only when the flag byte at index 28 passes HexUtils.hasTopBitsZeroOne, takes the
 * 4-byte entry station code from indices 29 to 32. initData then fetches that station, showing its
 * line and name together with the entry time read from the same code. The confirm button sends the
 * QR code and station code to cloudBom, builds a ticket from any returned QR data and finishes
 * with RESULT_OK.
 */
package com.zenvono.library.ui.bom;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvono.library.R;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.ble.CloudBomUtils;
import com.zenvono.library.SHQRLib;
import com.zenvono.library.base.BaseActivity;
import com.zenvono.library.ble.CloudBomCard;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.model.CloudBomBean;
import com.zenvono.library.http.model.TStationModel;
import com.cysalix.mixc.ColorUtils2;
import com.zenvono.library.util.HexUtils;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * 进站超时
 */
public class InStationOverTimeActivity extends BaseActivity {
    private TextView stationNameTv, stationTimeTv;// 进出站信息
    /**
     * stationCode stays null when qrCode is missing and becomes an empty string when the flag
     * check fails; initData skips the station lookup in both cases.
     */
    private String qrCode, stationCode;


    @Override
    public int getLayoutId() {
        return R.layout.metro_activity_instation_overtime;
    }

    @Override
    public void initData() {

        if(TextUtils.isEmpty(stationCode)) {
            return;
        }
        loadStationDetail();
    }

    @Override
    public void initView() {
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ColorUtils2.getColor(R.color.metro_white));
        StatusBarUtils.setLightMode(this, true);

        stationNameTv = findViewById(R.id.inStationNameTv);
        stationTimeTv = findViewById(R.id.inStationTimeTv);
        Button button = findViewById(R.id.confirmBtn);
        setTitleText("进站超时");
        setOnClickListener(new int[]{R.id.backTv, R.id.confirmBtn});
        qrCode = getIntent().getStringExtra("qrCode");
        if(TextUtils.isEmpty(qrCode)) {
            return;
        }

        // 读取站点码
        stationCode = readStationCode();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.backTv) {
            finish();
        } else if(v.getId() == R.id.confirmBtn) {
            commitBom();
        }
    }

    /**
     * Returns the hex of bytes 29 to 32 only when the flag byte passes; a failing flag or an empty
     * decode gives an empty string.
     */
    private String readStationCode() {
        byte[] qrcBytes = HexUtils.hexToBytes(qrCode);
        String stCode = "";
        if(qrcBytes != null && qrcBytes.length > 0) {

            // 第28字节为标识位
            byte[] qrcFlagB = Arrays.copyOfRange(qrcBytes, 28, 29);
            if(HexUtils.hasTopBitsZeroOne(qrcFlagB)) {

                // 第29~32字节为进站站点码
                byte[] stCodeBytes = Arrays.copyOfRange(qrcBytes, 29, 33);
                // 十六制进制站点Id
                stCode = HexUtils.bytesToHex(stCodeBytes);
            }
        }

        return stCode;
    }

    private void loadStationDetail() {
        ZenvoNoHelper.getInstance().getStationDetail(this, stationCode, new IFuncCallback<TStationModel>() {
            @Override
            public void success(TStationModel stationModel) {
                hideLoading();
                handleStationModel(InStationOverTimeActivity.this, stationModel);
            }

            @Override
            public void error(String code, String errDesc) {
                hideLoading();
            }
        });
    }

    public static void handleStationModel(InStationOverTimeActivity activity, TStationModel stationModel) {
        activity.showStation(stationModel);
    }

    private void showStation(TStationModel stationModel) {
        if(stationModel == null) {
            return;
        }
        String lineNo = stationModel.lineNo;
        String stName = stationModel.stName;
        // For lineNo "03" and a name X this shows "进站站点：3号线·X"; a lineNo that is not two
        // characters long leaves the number blank.
        stationNameTv.setText("进站站点：" + formatLineNo(lineNo) + "号线·" + stName);
        String timeStr = readEntryTime();
        stationTimeTv.setText("进站时间：" + timeStr);
    }

    private String formatLineNo(String lineNo) {
        if(TextUtils.isEmpty(lineNo) || lineNo.length() != 2) {
            return "";
        }
        if(lineNo.charAt(0) == '0') {
            return String.valueOf(lineNo.charAt(1));
        }
        return lineNo;
    }

    /**
     * The time is parsed before the flag check but formatted only when the flag passes, so a
     * failing flag returns an empty string. The value is read as seconds, reduced by 28800,
     * multiplied by 1000 and then formatted.
     */
    private String readEntryTime() {
        byte[] qrcBytes = HexUtils.hexToBytes(qrCode);
        String inStationTimeStr = "";
        if(qrcBytes != null && qrcBytes.length > 0) {

            // 进站时间
            byte[] stTimeBytes = Arrays.copyOfRange(qrcBytes, 33, 37);
            // 十六制进制时间
            String stTimeHex = HexUtils.bytesToHex(stTimeBytes);
            long inStationTimeL = Integer.parseInt(stTimeHex, CloudBomCard.RADIX) - (8 * 60 * 60);

            // 第28字节为标识位
            byte[] qrcFlagB = Arrays.copyOfRange(qrcBytes, 28, 29);
            if(HexUtils.hasTopBitsZeroOne(qrcFlagB)) {

                inStationTimeStr = formatTime(inStationTimeL * 1000, "yyyy-MM-dd HH:mm:ss");
            }
        }

        return inStationTimeStr;
    }

    /**
     * Each call builds its own SimpleDateFormat, using the default locale and time zone.
     */
    public static String formatTime(long timeMillis, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(timeMillis);
    }


    /**
     * Sends the station code read from the QR code together with the value "2". On success, any
     * returned QR data is turned into a ticket with the value 1 before the screen closes with
     * RESULT_OK. On error, the callback hides loading and shows the server message.
     */
    private void commitBom() {
        ZenvoNoHelper.getInstance().cloudBom(this, qrCode, stationCode, "2", new IFuncCallback<CloudBomBean>() {
            @Override
            public void success(CloudBomBean cloudBomBean) {
                hideLoading();
                if(cloudBomBean != null && !TextUtils.isEmpty(cloudBomBean.data.qrCodeData)) {
                    CloudBomUtils.buildTicketInfo(InStationOverTimeActivity.this, HexUtils.hexToBytes(cloudBomBean.data.qrCodeData), 1, SHQRLib.getUserMobile(), SHQRLib.getPayType(), SHQRLib.getCityName());
                }
                ToastUtils.show("补票成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void error(String code, String errDesc) {
                hideLoading();
                ToastUtils.show(errDesc);
            }
        });
    }
}
