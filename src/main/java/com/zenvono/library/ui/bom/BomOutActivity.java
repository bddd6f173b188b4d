/*
 * Runs the exit re-ticketing screen for the hex QR code passed in the intent extra "qrCode".
 * initView decodes that code: when the flag byte at index 28 passes, it shows the entry-station
 * panel and takes the 4-byte entry station code; otherwise it shows only the tip layout. initData
 * then fetches that station's details and the full line list. The line list builds a picker in
 * which choosing a line fetches its stations and choosing a station stores its number as the
 * exit-station tag. Commit sends the QR code and that number to cloudBom, builds a ticket from any
 * returned QR data and finishes with RESULT_OK.
 */
package com.zenvono.library.ui.bom;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvono.library.R;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.ble.CloudBomUtils;
import com.zenvono.library.SHQRLib;
import com.zenvono.library.base.BaseActivity;
import com.zenvono.library.ble.CloudBomCard;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.model.CloudBomBean;
import com.zenvono.library.http.model.Line;
import com.zenvono.library.http.model.LineDetail;
import com.zenvono.library.http.model.MLine;
import com.zenvono.library.http.model.MStation;
import com.zenvono.library.http.model.Station;
import com.zenvono.library.http.model.TStationModel;
import com.cysalix.mixc.ColorUtils2;
import com.zenvono.library.util.HexUtils;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.util.ToastUtils;
import com.zenvono.library.widget.dialogs.LinePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 出站补票
 *
 */
public class BomOutActivity extends BaseActivity {
    /**
     * stationNameTv and stationTimeTv show the entry station and time decoded from the QR code;
     * outStationTv shows the chosen exit station and carries its station number as its tag.
     */
    private TextView stationNameTv, stationTimeTv, outStationTv;// 进出站信息
    LinearLayout titleLayout;// 标题布局
    LinearLayout stationInfoLayout;// 进出站信息
    LinearLayout tipLayout;
    /**
     * Null until loadLineData succeeds; showLineDialog creates it, and setDialogStations then
     * fills it with stations one line at a time.
     */
    private LinePickerDialog stationPicker;
    /**
     * stationCode stays null when the flag byte check fails, because initView only assigns it on
     * the flag branch.
     */
    private String qrCode, stationCode;
    @Override
    public int getLayoutId() {
        return R.layout.metro_activity_out;
    }

    @Override
    public void initData() {
        // One showLoading covers both requests below; each success and error callback calls
        // hideLoading.
        showLoading();
        // The station lookup depends on stationCode from initView, while the line list always
        // loads.
        if(!TextUtils.isEmpty(stationCode)) {
            loadStationDetail();
        }
        loadLineData();
    }

    @Override
    public void initView() {
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ColorUtils2.getColor(R.color.metro_white));
        StatusBarUtils.setLightMode(this, true);

        qrCode = getIntent().getStringExtra("qrCode");
        setTitleText("无法进站");
        stationNameTv = findViewById(R.id.inStationNameTv);
        stationTimeTv = findViewById(R.id.inStationTimeTv);
        outStationTv = findViewById(R.id.tvOutStation);
        TextView commitTv = findViewById(R.id.tvCommit);
        titleLayout = findViewById(R.id.titleLt);
        stationInfoLayout = findViewById(R.id.inStationInfoLt);
        tipLayout = findViewById(R.id.tipLt);
        setOnClickListener(new int[]{R.id.backTv, R.id.tvOutStation, R.id.tvCommit});


        // The flag byte picks the panel: title and entry info, or only the tip layout.
        if(readStationFlag()) {
            titleLayout.setVisibility(View.VISIBLE);
            stationInfoLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);

            // 读取站点码
            stationCode = readStationCode();
        } else {
            titleLayout.setVisibility(View.GONE);
            stationInfoLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // 选择出站站点
        if(v.getId() == R.id.tvOutStation) {
            // A click before the line list has loaded does nothing, because the picker does not
            // exist yet.
            if(stationPicker != null) {
                stationPicker.show();
            }
        } else if(v.getId() == R.id.tvCommit) {// 补票
            commitBom();
        } else if(v.getId() == R.id.backTv) {
            finish();
        }
    }

    /**
     * Forwards a callback result to a private method; the raw List is read as Line elements, so it
     * must hold only Line objects.
     */
    public static void handleLines(BomOutActivity activity, List lines) {
        activity.buildMLines(lines);
    }

    private void buildMLines(List<Line> lines) {
        List<MLine> list = new ArrayList<>();
        // Lines with lineNo "CF" are dropped; each other line becomes an MLine with an empty
        // station list, filled only when the user picks that line.
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            if(TextUtils.equals("CF", line.lineNo)) {
                continue;
            }
            MLine mLine = new MLine(line);
            mLine.setStationList(new ArrayList<>());
            list.add(mLine);
        }
        showLineDialog(list);
    }

    public static void startLineDetail(BomOutActivity activity, String lineNo) {
        activity.loadLineDetail(lineNo);
    }

    /**
     * A null detail or null station list only hides the loading indicator and leaves the picker's
     * stations for that line unchanged.
     */
    private void loadLineDetail(String lineNo) {
        showLoading();
        ZenvoNoHelper.getInstance().getLineDetail(this, lineNo, new IFuncCallback<LineDetail>() {
            @Override
            public void success(LineDetail lineDetail) {
                hideLoading();
                if (lineDetail == null) {
                    return;
                }

                // 站点
                ArrayList<Station> stationList = lineDetail.stationList;
                if(stationList == null) {
                    return;
                }
                handleDialogStations(BomOutActivity.this, lineNo, stationList);
            }

            @Override
            public void error(String code, String errDesc) {
                hideLoading();
            }
        });
    }

    public static void handleDialogStations(BomOutActivity activity, String lineNo, ArrayList<Station> stationList) {
        activity.setDialogStations(lineNo, stationList);
    }

    private String readStationCode() {
        // Arrays.copyOfRange pads with zero bytes when the decoded code is shorter than 33 bytes
        // and throws when it is shorter than 29; a null or empty decode returns an empty code.
        byte[] qrcBytes = HexUtils.hexToBytes(qrCode);
        String stId = "";
        if(qrcBytes != null && qrcBytes.length > 0) {

            // 第29~32字节为进站站点码
            byte[] stCodeBytes = Arrays.copyOfRange(qrcBytes, 29, 33);
            // 十六制进制站点Id
            stId = HexUtils.bytesToHex(stCodeBytes);
        }

        return stId;
    }

    private void loadStationDetail() {
        ZenvoNoHelper.getInstance().getStationDetail(this, stationCode, new IFuncCallback<TStationModel>() {
            @Override
            public void success(TStationModel stationModel) {
                hideLoading();
                dispatchStation(BomOutActivity.this, stationModel);
            }

            @Override
            public void error(String code, String errDesc) {
                hideLoading();
            }
        });
    }

    public static void dispatchStation(BomOutActivity activity, TStationModel stationModel) {
        activity.showStation(stationModel);
    }

    private void showStation(TStationModel stationModel) {
        if(stationModel == null) {
            return;
        }
        String lineNo = stationModel.lineNo;
        String stName = stationModel.stName;
        // For lineNo "03" and a station name X this shows "3号线·X"; the entry time comes from the
        // QR code, not from the station model.
        stationNameTv.setText(formatLineNo(lineNo) + "号线·" + stName);
        String timeStr = readEntryTime();
        stationTimeTv.setText(timeStr);
    }

    /**
     * Bytes 33 to 36 are hex-encoded and parsed with CloudBomCard.RADIX as seconds, reduced by
     * 28800 (8 hours) and multiplied by 1000; for example, a parsed 28800 yields 0 ms, formatted
     * in the device's default time zone.
     */
    private String readEntryTime() {
        byte[] qrcBytes = HexUtils.hexToBytes(qrCode);
        String stTime = "";
        if(qrcBytes != null && qrcBytes.length > 0) {

            // 进站时间
            byte[] stTimeBytes = Arrays.copyOfRange(qrcBytes, 33, 37);
            // 十六制进制时间
            String stTimeHex = HexUtils.bytesToHex(stTimeBytes);
            long outStTimeL = Integer.parseInt(stTimeHex, CloudBomCard.RADIX) - (8 * 60 * 60);
            stTime = formatTime(outStTimeL * 1000, "yyyy-MM-dd HH:mm:ss");
        }

        return stTime;
    }

    /**
     * Accepts only two-character codes and drops a leading zero: "05" gives "5", "12" stays "12",
     * and "5" or null give an empty string.
     */
    private String formatLineNo(String lineNo) {
        if(TextUtils.isEmpty(lineNo) || lineNo.length() != 2) {
            return "";
        }
        if(lineNo.charAt(0) == '0') {
            return String.valueOf(lineNo.charAt(1));
        }
        return lineNo;
    }

    public String formatTime(long timeMillis, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(timeMillis);
    }

    private void commitBom() {
        // The exit station counts as chosen only when the text is non-empty and no longer contains
        // the "请选择" placeholder; the station number is then read from the tag set by
        // showSelectedStation.
        if(outStationTv.getText().toString().trim().contains("请选择") || TextUtils.isEmpty(outStationTv.getText().toString().trim())) {
            ToastUtils.show("请选择进站站点");
            return;
        }
        showLoading();
        ZenvoNoHelper.getInstance().cloudBom(this, qrCode, outStationTv.getTag().toString(), "1", new IFuncCallback<CloudBomBean>() {
            @Override
            public void success(CloudBomBean cloudBomBean) {
                hideLoading();
                // Each level is null-checked before the returned hex QR data is decoded and passed
                // to CloudBomUtils with the value 2 and user data from SHQRLib.
                if(cloudBomBean != null && cloudBomBean.data != null && !TextUtils.isEmpty(cloudBomBean.data.qrCodeData)) {
                    CloudBomUtils.buildTicketInfo(BomOutActivity.this, HexUtils.hexToBytes(cloudBomBean.data.qrCodeData), 2, SHQRLib.getUserMobile(), SHQRLib.getPayType(), SHQRLib.getCityName());
                }
                // Success is reported and the screen closes with RESULT_OK even when no QR data
                // came back.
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

    /**
     * 获取补票标识
     */
    private boolean readStationFlag() {
        // Decodes the QR string again and tests only the byte at index 28; an empty or undecodable
        // code gives false.
        byte[] qrcBytes = HexUtils.hexToBytes(qrCode);
        boolean re = false;
        if(qrcBytes != null && qrcBytes.length > 0) {

            // 第28字节为标识位
            byte[] qrcFlagB = Arrays.copyOfRange(qrcBytes, 28, 29);
            if(HexUtils.hasTopBitsZeroOne(qrcFlagB)) {
                re = true;
            }
        }

        return re;
    }

    private void showLineDialog(List<MLine> lines) {
         // The lambda receives the picked station, and the selectLine override fetches the chosen
         // line's stations, which return to this dialog through setDialogStations.
         stationPicker = new LinePickerDialog(this, lines, station -> showSelectedStation(station)) {
            @Override
            public void selectLine(String lineNo) {
                // 加载某个线路的站点列表
                startLineDetail(BomOutActivity.this, lineNo);
            }
        };
    }

    private void showSelectedStation(MStation mStation) {
        outStationTv.setText(mStation.toString());
        // The tag holds the station number that commitBom sends as the exit station.
        outStationTv.setTag(mStation.getStation().stNo);
    }

    private void loadLineData() {
        ZenvoNoHelper.getInstance().getLineData(this, new IFuncCallback<List<Line>>() {
            @Override
            public void success(List<Line> lines) {
                hideLoading();
                handleLines(BomOutActivity.this, lines);
            }

            @Override
            public void error(String code, String errDesc) {
                hideLoading();
            }
        });
    }

    private void setDialogStations(String lineNo, ArrayList<Station> stationList) {
        if(stationPicker != null) {
            stationPicker.setStations(lineNo, stationList);
        }
    }
}
