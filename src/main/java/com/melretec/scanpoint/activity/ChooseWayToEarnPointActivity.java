/*
 * Presents the entry points for earning points from a receipt, in a header above an optional list
 * of ticket records, and starts the chosen flow. loadData reads the launch extras into pointType
 * and newVersion, then uses them to choose which entry cards and record views the header shows. In
 * the old version, loadPage asks the presenter for records, and loadDataComplete or loadDataEmpty
 * update the count text and the empty hint. In the new version, no records are requested. Clicks
 * on the cards open the new router page or MakePointActivity, depending on the same newVersion
 * flag.
 */
package com.melretec.scanpoint.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ClickGuard;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.MallService;
import androidx.annotation.Nullable;
import com.cysalix.mixc.PermissionAgreeDialog;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.TicketRecordAdapter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.model.BaseMallInfoModel;
import com.melretec.basecommonlib.view.ChangeSpanTextView;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.model.PointTicketModel;
import com.melretec.scanpoint.presenter.PointTicketRecordPresenter;

import java.util.List;

@Deprecated
public class ChooseWayToEarnPointActivity extends BaseRvActivity<PointTicketModel, TicketRecordAdapter, PointTicketRecordPresenter> implements View.OnClickListener {
    /**
     * Sent as the page number on every record request, and nothing in this class changes it from
     * 1.
     */
    public int pageIndex = 1;
    public TicketRecordAdapter ticketRecordAdapter;
    public PointTicketRecordPresenter ticketRecordPresenter;
    public TextView allRecordText;
    public TextView emptyView;
    public TextView noEarnPointText;
    public TextView recordCountText;
    public TextView scanHintText;
    public TextView cameraHintText;
    public TextView ocrHintText;
    public View headView;
    public ConstraintLayout scanQrCodeBg;
    public ConstraintLayout cameraBg;
    public ConstraintLayout ocrCameraBg;
    public ClickGuard clickFilter = new ClickGuard();
    /**
     * Empty keyword, so record requests are not filtered by text.
     */
    public String keyword = "";
    /**
     * Sent with every record request as the source filter.
     */
    public static final String sourceType = "7";
    /**
     * True only when the versionType extra is exactly "1". It switches loading, visibility and
     * navigation between the two flows.
     */
    public boolean newVersion;
    /**
     * Chooses which entry cards are visible (see updateEntryVisibility). It stays 0 when the
     * pointType extra is missing or not a number.
     */
    public int pointType = 0;
    public String versionType = "0";

    @Override
    public void loadData() {
        // titleRes is set first because onClick later reads it to name the page in click tracking.
        titleRes = R.string.scan_datastatistics_auto_point;
        // Must run before the two visibility calls below, since both read newVersion and
        // pointType. Those calls also use the header views assigned in createHeaderView.
        readIntentExtras();
        initTitleView(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.code), true, false);
        customRecyclerView.setBackgroundColor(ResourceUtils.getColor(this, R.color.backgroud_color));
        updateEntryVisibility();
        hideRecordViews();
    }

    /**
     * With pointType 1 only scan shows and with 2 only camera shows. With 3 in the new version,
     * scan and OCR show. Any other case shows scan and camera, for example 0, or 3 when the
     * version is old.
     */
    public final void updateEntryVisibility() {
        if (pointType == 1) {
            scanQrCodeBg.setVisibility(View.VISIBLE);
            cameraBg.setVisibility(View.GONE);
            ocrCameraBg.setVisibility(View.GONE);
        } else if (pointType == 2) {
            scanQrCodeBg.setVisibility(View.GONE);
            ocrCameraBg.setVisibility(View.GONE);
            cameraBg.setVisibility(View.VISIBLE);
        } else if (newVersion && pointType == 3) {
            scanQrCodeBg.setVisibility(View.VISIBLE);
            ocrCameraBg.setVisibility(View.VISIBLE);
            cameraBg.setVisibility(View.GONE);
        } else {
            scanQrCodeBg.setVisibility(View.VISIBLE);
            cameraBg.setVisibility(View.VISIBLE);
            ocrCameraBg.setVisibility(View.GONE);
        }
    }

    /**
     * The old version keeps these views as the layout defines them, and loadDataComplete and
     * loadDataEmpty then toggle them.
     */
    public final void hideRecordViews() {
        if (newVersion) {
            recordCountText.setVisibility(View.GONE);
            noEarnPointText.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public TicketRecordAdapter createAdapter() {
        ticketRecordAdapter = new TicketRecordAdapter(this, list);
        return ticketRecordAdapter;
    }

    @Override
    public PointTicketRecordPresenter createPresenter() {
        ticketRecordPresenter = new PointTicketRecordPresenter(this);
        return ticketRecordPresenter;
    }

    /**
     * Called with a load level that is passed straight through to the presenter.
     */
    @Override
    public void loadPage(int loadDataLevel) {
        // Old version: requests page 1 with an empty keyword and source "7".
        if (!newVersion) {
            ticketRecordPresenter.requestPage(loadDataLevel, keyword,pageIndex, sourceType);
        } else {
            // the new version shows no record list here
            hideLoadingView();
            // With no request made, the loading view is hidden and pull-to-refresh is turned off,
            // so the list stays empty without a spinner.
            customRecyclerView.setNoMore(false);
            customRecyclerView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public View createHeaderView() {
        headView = LayoutInflater.from(this).inflate(R.layout.view_choose_earn_point_head, null);
        scanHintText = headView.findViewById(R.id.tv_scan_hint2);
        cameraHintText = headView.findViewById(R.id.tv_camera_hint2);
        ocrHintText = headView.findViewById(R.id.tv_ocr_camera_hint2);
        noEarnPointText = headView.findViewById(R.id.tv_no_earn_point);
        scanQrCodeBg = headView.findViewById(R.id.cst_bg_scan_qrcode);
        cameraBg = headView.findViewById(R.id.cst_bg_make_point_camera);
        ocrCameraBg = headView.findViewById(R.id.ocr_make_point_camera);
        allRecordText = headView.findViewById(R.id.tv_all_record);
        recordCountText = headView.findViewById(R.id.tv_record_count);
        ChangeSpanTextView mallName = headView.findViewById(R.id.tv_mall_name);
        FrameLayout flPointDescribe = headView.findViewById(R.id.fl_point_describe);
        emptyView = headView.findViewById(R.id.tv_record_empty_view);
        // The mall service is looked up by its registered name, and its mall name fills the header
        // title.
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        mallName.setText(mallService.getMallName());
        // 5 dp is converted to pixels for this device before it is used as the letter spacing.
        mallName.setSpacing(ScreenUtils.dp2px(this, 5));
        // Must come after the three hint TextViews are found above, because bindHintTexts writes
        // into them.
        bindHintTexts();
        scanQrCodeBg.setOnClickListener(this);
        cameraBg.setOnClickListener(this);
        ocrCameraBg.setOnClickListener(this);
        allRecordText.setOnClickListener(this);
        flPointDescribe.setOnClickListener(this);
        return headView;
    }

    /**
     * Hints start from string resources, and a null mall model keeps all of them. Otherwise each
     * default is replaced by a mall subtitle only when that subtitle, and for scan and photo also
     * the description, is non-empty.
     */
    public final void bindHintTexts() {
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        BaseMallInfoModel.SelfHelpEarnPointModel mall = mallService.getSelfHelpEarnPointModel();
        String scanDescribe = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.scan_qr_code_hint1);
        String cameraDescribe = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.camera_code_hint_detail);
        String ocrCameraDescribe = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.camera_code_ocr_hint_detail);
        if (mall != null) {
            if (!TextUtils.isEmpty(mall.getScanPointDes()) && !TextUtils.isEmpty(mall.getScanPointSubtitle())) {
                scanDescribe = mall.getScanPointSubtitle();
            }
            if (!TextUtils.isEmpty(mall.getTakePhotoPointDes()) && !TextUtils.isEmpty(mall.getTakePhotoPointSubtitle())) {
                cameraDescribe = mall.getTakePhotoPointSubtitle();
            }
            // Unlike scan and photo, the OCR subtitle is used whenever the subtitle alone is
            // non-empty.
            if (!TextUtils.isEmpty(mall.getRealTimePointSubtitle())) {
                ocrCameraDescribe = mall.getRealTimePointSubtitle();
            }
        }
        scanHintText.setText(scanDescribe);
        cameraHintText.setText(cameraDescribe);
        ocrHintText.setText(ocrCameraDescribe);
    }

    @Override
    public void loadDataComplete(List<PointTicketModel> data) {
        super.loadDataComplete(data);
        // The count comes from list: three loaded tickets pass 3 into the integral_ticket_count
        // format. A null or empty list hides the count instead.
        if (list != null &&
                list.size() > 0) {
            recordCountText.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.integral_ticket_count), list.size()));
            recordCountText.setVisibility(View.VISIBLE);
            // Clears an empty hint that an earlier loadDataEmpty may have shown before records
            // arrived.
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
            customRecyclerView.setNoMore(false);
        } else {
            recordCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty hint and ends the refresh animation, but leaves the count text as it was.
     */
    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        customRecyclerView.refreshComplete();
        emptyView.setVisibility(View.VISIBLE);
        customRecyclerView.setNoMore(false);
    }

    @Override
    public void onItemSelected(int pos, PointTicketModel item) {
    }

    @Override
    public void onClick(View v) {
        // clickFilter rejects a repeat click on the same view id that comes too soon, so one tap
        // cannot open a page twice.
        if (!clickFilter.isFastClick(v.getId())) {
            if (v.getId() == R.id.cst_bg_scan_qrcode) {
                if (newVersion) {
                    // "%1s" prints pointType as text. For example, pointType 3 gives
                    // "/autoPoint/home/new?pointType=3&selectType=scan". The login interceptor
                    // runs before the target opens.
                    ARouter.newInstance().build(String.format("/autoPoint/home/new?pointType=%1s&selectType=%2$s", pointType, "scan"))
                            .setInterceptorNames("login")
                            .navigation();
                } else {
                    // The old flow always starts MakePointActivity in mode 1 here, whatever
                    // pointType is.
                    MakePointActivity.startWithPointType(this, 1);
                }
                // The click is logged under the page title resolved from titleRes.
                EventTracker.trackButtonClick(getResources().getString(this.titleRes), "扫码集星");
            } else if (v.getId() == R.id.cst_bg_make_point_camera || v.getId() == R.id.ocr_make_point_camera) {
                if (newVersion) {
                    ARouter.newInstance().build(String.format("/autoPoint/home/new?pointType=%1s&selectType=%2$s", pointType, "camera"))
                            .setInterceptorNames("login")
                            .navigation();
                } else {
                    MakePointActivity.startWithPointType(this, 2);
                }
                EventTracker.trackButtonClick(getResources().getString(this.titleRes), "拍小票集星");
            } else if (v.getId() == R.id.tv_all_record) {
                if (newVersion) {
                    // An empty string is passed as the only argument in both versions. Only the
                    // record page opened differs.
                    RouterNavigator.openNewTicketRecord("");
                } else {
                    RouterNavigator.openTicketRecord("");
                }
            } else if (v.getId() == R.id.fl_point_describe) {
                // Logs two click events before opening the point guide web page.
                EventTracker.onClickEvent(this, "1200001");
                EventTracker.onClickEvent(this, "ZZJF4000");
                WebViewActivity.start(this, UrlConstants.POINT_GUIDE_URL);
            }
        }
    }

    /**
     * versionType is assigned before pointType is parsed, so it survives a parse failure. For
     * example, versionType "1" with pointType "abc" gives newVersion true and pointType 0. A
     * missing versionType extra is null, which gives newVersion false.
     */
    public void readIntentExtras() {
        try {
            versionType = getIntent().getStringExtra("versionType");
            pointType = Integer.parseInt(getIntent().getStringExtra("pointType"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (versionType != null && versionType.equals("1")) {
            this.newVersion = true;
        } else {
            this.newVersion = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 shows the permission dialog (argument 2), whatever resultCode is.
        if (requestCode == 1002) {
            PermissionAgreeDialog.showDialog(this, 2);
        }
    }
}
