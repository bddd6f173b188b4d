/*
 * Lets the user choose an entry station and submit it as a self-service ticket request. initData
 * loads the line list, and handleLines turns it into a LinePickerDialog. Choosing a line in that
 * dialog fetches its stations through loadLineDetail, and showStations pushes them back into the
 * dialog. Picking a station puts its text and stNo tag on stationTv. commitBom sends that tag to
 * cloudBom with type "2", writes the returned code to the card, and finishes with RESULT_OK.
 */
package com.zenvono.library.ui.bom;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvono.library.R;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.ble.CloudBomUtils;
import com.zenvono.library.util.HexUtils;
import com.zenvono.library.SHQRLib;
import com.zenvono.library.base.BaseActivity;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.model.CloudBomBean;
import com.zenvono.library.http.model.Line;
import com.zenvono.library.http.model.LineDetail;
import com.zenvono.library.http.model.MLine;
import com.zenvono.library.http.model.MStation;
import com.zenvono.library.http.model.Station;
import com.cysalix.mixc.ColorUtils2;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.util.ToastUtils;
import com.zenvono.library.widget.dialogs.LinePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入进站站点界面
 */
public class BomInActivity extends BaseActivity {

    private TextView stationTv;

    /**
     * The "qrCode" extra, sent unchanged to cloudBom when the user submits.
     */
    private String qrCode;
    //线路选择弹窗
    private LinePickerDialog stationDialog;

    @Override
    public int getLayoutId() {
        return R.layout.metro_activity_in;
    }

    @Override
    public void initData() {
        // stationDialog is built only after this load succeeds.
        loadLines();
    }

    @Override
    public void initView() {

        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ColorUtils2.getColor(R.color.metro_white));
        StatusBarUtils.setLightMode(this, true);

        qrCode = getIntent().getStringExtra("qrCode");
        stationTv = findViewById(R.id.tvInStation);
        TextView tvCommit = findViewById(R.id.tvCommit);
        setTitleText("无法出站");
        setOnClickListener(R.id.backTv, R.id.tvCommit, R.id.tvInStation);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvInStation) {
            //选择进站站点
            if (stationDialog != null) {
                // Until the line list has loaded, or if it failed, stationDialog is null and
                // tapping the field does nothing.
                stationDialog.show();
            }
        } else if (view.getId() == R.id.tvCommit) {
            //提交
            commitBom();
        } else if (view.getId() == R.id.backTv) {
            finish();
        }
    }
    // 提交自助补票/更新
    private void commitBom() {
        // Submission goes ahead only when the shown text is non-empty and lacks the "请选择" prompt;
        // the stNo tag read below is set only by showStation.
        if (stationTv.getText().toString().trim().contains("请选择") || TextUtils.isEmpty(stationTv.getText().toString().trim())) {
            ToastUtils.show("请选择进站站点");
            return;
        }
        showLoading();
        // The tag holds the chosen station's stNo; type "2" separates this request from the type
        // "1" call in BomActivity.
        ZenvoNoHelper.getInstance().cloudBom(BomInActivity.this, qrCode, stationTv.getTag().toString(), "2", new IFuncCallback<CloudBomBean>() {
            @Override
            public void success(CloudBomBean data) {
                hideLoading();

                //补单成功后，将二维码更新到卡里
                if (data != null) {
                    if (data.data != null && !TextUtils.isEmpty(data.data.qrCodeData)) {
                        // The new code is written with type 1 when present. RESULT_OK then lets
                        // BomActivity's onActivityResult close that screen as well.
                        CloudBomUtils.buildTicketInfo(BomInActivity.this, HexUtils.hexToBytes(data.data.qrCodeData), 1, SHQRLib.getUserMobile(), SHQRLib.getPayType(), SHQRLib.getCityName());
                    }
                }
                ToastUtils.show("补票成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void error(String code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
    }
    /**
     * 加载线路列表
     */
    private void loadLines() {
        showLoading();
        ZenvoNoHelper.getInstance().getLineData(BomInActivity.this, new IFuncCallback<List<Line>>() {

            @Override
            public void success(List<Line> data) {
                hideLoading();
                handleLines(data);
            }

            @Override
            public void error(String code, String msg) {
                // Nothing retries the load, so no dialog exists and station selection stays
                // unavailable on this screen.
                hideLoading();
            }
        });
    }

    /**
     * 加载线路详情
     */
    private void loadLineDetail(String lineId) {
        showLoading();
        ZenvoNoHelper.getInstance().getLineDetail(this, lineId, new IFuncCallback<LineDetail>() {

            @Override
            public void success(LineDetail data) {
                hideLoading();
                if (data != null) {
                    if (data.stationList != null) {
                        // Stations are forwarded only when both the detail and its list are
                        // non-null; otherwise the line keeps the empty list set in handleLines.
                        showStations(lineId, data.stationList);
                    }
                }
            }

            @Override
            public void error(String code, String msg) {
                hideLoading();
            }
        });
    }
    /**
     * 处理线路
     */
    private void handleLines(List<Line> lines) {
        List<MLine> mLines = new ArrayList<>();
        // Each kept line starts with an empty station list that is filled on demand. Example:
        // lines numbered "1", "CF" and "2" give a dialog with two lines.
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            if (!TextUtils.equals("CF", line.lineNo)) {//排除CF线路
                MLine mLine = new MLine(line);
                mLine.setStationList(new ArrayList<>());
                mLines.add(mLine);
            }
        }
        showLineDialog(mLines);
    }
    /**
     * 显示线路列表
     */
    private void showLineDialog(List<MLine> mLines) {
        // selectLine is overridden so stations are fetched only when a line is picked; the lambda
        // handles the station pick.
        stationDialog = new LinePickerDialog(this, mLines, station -> showStation(station)) {
            @Override
            public void selectLine(String lineId) {
                loadLineDetail(lineId);
            }
        };
    }

    /**
     * 显示进站站点
     */
    private void showStation(MStation station) {
        // The display text comes from MStation.toString(), and the tag carries stNo for commitBom.
        stationTv.setText(station.toString());
        stationTv.setTag(station.getStation().stNo);
    }

    /**
     * 更新线路的站点列表
     */
    private void showStations(String lineId, ArrayList<Station> lineDetail) {
        if (stationDialog != null) {
            stationDialog.setStations(lineId, lineDetail);
        }
    }

}
