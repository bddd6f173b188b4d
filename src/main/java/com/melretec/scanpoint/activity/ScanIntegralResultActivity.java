/*
 * Shows the outcome of a scan-for-points attempt and fills one scrolling page with follow-up
 * offers. The launching intent carries the awarded points or an error message plus month and day
 * values, which initView reads before building the header. The header then drives five independent
 * requests: invoice config, banners, events, gifts and coupons. Each callback only shows or hides
 * its own header section, so sections appear in whatever order their responses arrive. The coupon
 * flow holds state across calls: the list response stores a group coupon id, and a later tap on
 * the receive button sends that id back to claim the coupons.
 */
package com.melretec.scanpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.mixc.AutoBannerUtils;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ScanResultTicketView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.BannerClickCallback;
import com.cysalix.mixc.InvoiceConfigCallback;
import com.cysalix.mixc.ScanResultEventAdapter;
import com.cysalix.mixc.GiftRecommendAdapter;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.TicketResultAdapter;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.FailedTipDialog;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.model.MineInvoiceRecordConfigModel;
import com.melretec.scanpoint.model.ScanResultRecommendEventModel;
import com.melretec.scanpoint.model.ScanResultTicketModel;
import com.melretec.scanpoint.presenter.MineInvoiceRecordConfigPresenter;
import com.melretec.scanpoint.presenter.PointRecommendBannerPresenter;
import com.melretec.scanpoint.presenter.PointRecommendEventPresenter;
import com.melretec.scanpoint.presenter.PointRecommendGiftPresenter;
import com.melretec.scanpoint.presenter.PointRecommendTicketPresenter;
import com.melretec.scanpoint.restful.ScanResultTicketListResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 扫码积分结果
 */
@Router(path = "/autoPoint/scanIntegral")
public class ScanIntegralResultActivity extends BaseActivity implements PagedListView2<ScanResultRecommendEventModel>, CustomRecyclerView.OnItemClickListener, BannerClickCallback, AutoScrollBannerView.AutoScrollBannerClickListener {


    /**
     * Outer list; its adapter holds the recommended events, and the whole result header is
     * attached to it as a header view.
     */
    private CustomRecyclerView recyclerView;
    private ScanResultEventAdapter eventAdapter;
    private GiftRecommendAdapter giftAdapter;
    private TicketResultAdapter ticketAdapter;
    /**
     * These three lists are handed to their adapters by reference, so callbacks refill them in
     * place with clear and addAll and then notify the adapter instead of replacing them.
     */
    private ArrayList<BaseGiftInfoResultData> giftList = new ArrayList<>();
    private ArrayList<ScanResultTicketModel> ticketList = new ArrayList<>();
    private ArrayList<ScanResultRecommendEventModel> eventList = new ArrayList<>();
    private RecyclerView ticketRecycler, giftRecycler;
    private TextView headExchangeText, receiveTicketText;
    private ConstraintLayout ticketLayout, giftLayout, eventLayout;
    private PointRecommendTicketPresenter ticketPresenter;
    /**
     * Empty until showTicketList supplies an id; onReceiveTicket does nothing while it stays
     * empty.
     */
    private String groupCouponId = "";
    private FailedTipDialog failedTipDialog;
    /**
     * View tags read by onLookMore to choose which full listing to open.
     */
    public static final String TYPE_EVENT = "type_event", TYPE_GIFT = "type_gift";
    /**
     * Intent extra keys; start never writes P_C, so pCode is null when the page is opened through
     * start.
     */
    public static final String POINTS = "points", P_M = "p_m", P_D = "p_d", P_C = "p_c", ERROR_MSG = "errorMsg";
    private String pMonth, pDay, pCode;
    private View headView;
    private AutoScrollBannerView bannerView;
    private PointRecommendBannerPresenter bannerPresenter;
    private PointRecommendGiftPresenter giftPresenter;
    private LinearLayout invoiceApplyLayout;
    /**
     * Sent with the banner request and reported again in banner click tracking, so both refer to
     * the same slot.
     */
    public static final int BANNER_POSITION = 1;

    private PointRecommendEventPresenter eventPresenter;
    private MineInvoiceRecordConfigPresenter invoicePresenter;
    private ConstraintLayout bannerContainer;

    /**
     * Overwritten in initView with the intent extra, which may be null; an empty or null value
     * selects the failure header.
     */
    private String points = "0";
    private String errorMessage;
    private MineInvoiceRecordConfigModel invoiceConfig;


    /**
     * Null month or day values are stored as empty strings, while points and the error message are
     * passed through unchanged.
     */
    public static void start(Context context, String points, String p_m, String p_d, String errorMessage) {
        Intent intent = new Intent(context, ScanIntegralResultActivity.class);
        intent.putExtra(POINTS, points);
        intent.putExtra(P_M, p_m == null ? "" : p_m);
        intent.putExtra(P_D, p_d == null ? "" : p_d);
        intent.putExtra(ERROR_MSG, errorMessage);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_integral_result;
    }


    /**
     * Opens the point record page through the app's own link scheme.
     */
    public void gotoPointRecordActivity(View view) {
        PublicMethod.onCustomClick(this, "mixc://app/pointRecord");
    }

    @Override
    public void initView() {
        // Order matters: extras are read before initHeaderView because the header text depends on
        // points and errorMessage, the recycler view must exist before the header is attached to
        // it, and the header views and adapters must exist before any request callback can touch
        // them.
        setDeFaultBg(R.color.color_f4f5fa, 2);
        points = getIntent().getStringExtra(POINTS);
        pMonth = getIntent().getStringExtra(P_M);
        pDay = getIntent().getStringExtra(P_D);
        pCode = getIntent().getStringExtra(P_C);
        errorMessage = getIntent().getStringExtra(ERROR_MSG);
        initTitleView(getString(R.string.scan_integral_result_title), true, false);
        initRecyclerView();
        initHeaderView();
        requestInvoiceConfig();
        requestBanners();
        // 请求活动
        requestEvents();
        // 请求可领取的礼品
        requestGiftList();
        // 请求可领取的卡券
        requestTicketList();
    }

    /**
     * The invoice entry in the header is shown only when the loaded config's switch equals "Y"; a
     * null model hides it, and a failed request leaves its visibility unchanged.
     */
    private void requestInvoiceConfig() {
        invoicePresenter = new MineInvoiceRecordConfigPresenter(new InvoiceConfigCallback() {
            @Override
            public void onInvoiceConfigFailed(String errorMsg) {

            }

            @Override
            public void onInvoiceConfigLoaded(MineInvoiceRecordConfigModel model) {
                invoiceConfig = model;
                if (invoiceConfig != null && "Y".equals(invoiceConfig.getImposSwitch())) {
                    invoiceApplyLayout.setVisibility(View.VISIBLE);
                } else {
                    invoiceApplyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadDataFail(String errorMsg) {
                ViewHelper.showMessage(this, errorMsg);
            }

            @Override
            public void loadDataSuccess(Object data) {
                ViewHelper.showData(this, data);
            }
        });
        invoicePresenter.fetchInvoiceConfig();
    }

    /**
     * Events are requested with the month and day from the intent; results arrive through this
     * activity's own list callbacks below.
     */
    private void requestEvents() {
        eventPresenter = new PointRecommendEventPresenter(this);
        eventPresenter.loadRecommendEvents(pMonth, pDay);
    }

    private void requestBanners() {
        bannerPresenter = new PointRecommendBannerPresenter(this);
        bannerPresenter.loadBannerList(BANNER_POSITION);
    }


    /**
     * Only the outer list and the failure-tip dialog are created here; the list is configured
     * later in initHeaderView.
     */
    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) $(R.id.crv_scan_result_prize);
        failedTipDialog = new FailedTipDialog(this);
    }

    public void onFailedTip(View view) {
        failedTipDialog.show();
    }

    /**
     * A tag that is neither TYPE_EVENT nor TYPE_GIFT, including a null tag, opens nothing.
     */
    public void onLookMore(View view) {
        String type = (String) view.getTag();
        if (TYPE_EVENT.equals(type)) {
            ARouter.newInstance().build("/scheme/filter").withString("path", "/events").navigation();
        } else if (TYPE_GIFT.equals(type)) {
            ARouter.newInstance().build("/scheme/filter").withString("path", "/allGifts").navigation();
        }
    }

    /**
     * Shows a progress dialog before claiming; showEmptyView or showErrorMessage in the ticket
     * callback later hides it.
     */
    public void onReceiveTicket(View view) {
        if (!TextUtils.isEmpty(groupCouponId)) {
            showProgressDialog(R.string.ticket_getting_tip);
            ticketPresenter.receiveCoupon(groupCouponId, pMonth);
        }
    }

    public void onUseTicket(View view) {
        RouterNavigator.openCouponPackageLink();
    }

    public void onGoonScanPoint(View view) {
        onBack();
    }


    @Override
    public void onGetFullListData(BaseRestfulListResultData attendData) {
        ListDataHelper.onGetFullListData(this, attendData);
    }

    /**
     * The event section is shown only while the list has at least one item.
     */
    @Override
    public void loadDataComplete(List<ScanResultRecommendEventModel> data) {
        eventList.clear();
        eventList.addAll(data);
        eventAdapter.notifyDataSetChanged();
        eventLayout.setVisibility(eventList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Failure and empty results both clear the events and hide the section.
     */
    @Override
    public void loadDataFail(String message) {
        eventList.clear();
        eventAdapter.notifyDataSetChanged();
        eventLayout.setVisibility(eventList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadDataEmpty() {
        eventList.clear();
        eventAdapter.notifyDataSetChanged();
        eventLayout.setVisibility(eventList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {

    }

    private void requestGiftList() {
        // Gift results go to an anonymous callback so that they don't mix with the event callbacks
        // this activity implements itself.
        giftPresenter = new PointRecommendGiftPresenter(new PagedListView2<BaseGiftInfoResultData>() {
            @Override
            public void onGetFullListData(BaseRestfulListResultData attendData) {
                ListDataHelper.onGetFullListData(this, attendData);
            }

            @Override
            public void loadDataComplete(List<BaseGiftInfoResultData> data) {
                // The gift section is shown only when the reloaded list is non-empty.
                giftList.clear();
                giftList.addAll(data);
                giftAdapter.notifyDataSetChanged();
                giftLayout.setVisibility(giftList.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void loadDataFail(String message) {
                giftList.clear();
            }

            @Override
            public void loadDataEmpty() {
                giftList.clear();
            }

            @Override
            public void loadDataSuccess(Object data) {
                ViewHelper.showData(this, data);
            }

            @Override
            public void setLoadMoreEnable(boolean enable) {

            }
        });
        // The gift request is keyed by a fixed identifier rather than by the intent's month and
        // day.
        giftPresenter.loadRecommendGifts("point_01_03");
    }

    private void requestTicketList() {
        // This callback serves two requests: the coupon list load and the later claim started by
        // onReceiveTicket.
        ticketPresenter = new PointRecommendTicketPresenter(new ScanResultTicketView() {
            @Override
            public void showTicketList(ScanResultTicketListResultData d) {
                // Keeps the group id that onReceiveTicket needs; if this never runs, the receive
                // button stays inert.
                groupCouponId = d.getGroupCouponId();
            }

            @Override
            public void showEmptyView() {
                hideProgressDialog();
                showToast(R.string.ticket_receipient_suc);
                receiveTicketText.setEnabled(false);
                receiveTicketText.setText(R.string.ticket_getd_ticket_tip);
                receiveTicketText.setBackgroundResource(R.drawable.button_disable_shape);
            }

            @Override
            public void showErrorMessage(String errorMsg) {
                hideProgressDialog();
                showToast(errorMsg);
            }

            @Override
            public void onGetFullListData(BaseRestfulListResultData attendData) {
                ListDataHelper.onGetFullListData(this, attendData);
            }

            @Override
            public void loadDataComplete(List<ScanResultTicketModel> data) {
                ticketList.clear();
                ticketList.addAll(data);
                ticketAdapter.notifyDataSetChanged();
                ticketLayout.setVisibility(ticketList.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void loadDataSuccess(Object data) {
                ViewHelper.showData(this, data);
            }

            @Override
            public void loadDataFail(String message) {
                // A failed or empty coupon load hides the whole coupon section.
                ticketLayout.setVisibility(View.GONE);
            }

            @Override
            public void loadDataEmpty() {
                ticketLayout.setVisibility(View.GONE);
            }

            @Override
            public void setLoadMoreEnable(boolean enable) {

            }
        });
        // Coupons are requested with pCode, which stays null unless the launching intent carried
        // P_C.
        ticketPresenter.loadRecommendCoupons(pMonth, pDay, pCode);
    }

    private void initHeaderView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Inflated with no parent, so layout params must be set by hand: -1 and -2 are
        // MATCH_PARENT width and WRAP_CONTENT height.
        headView = LayoutInflater.from(this).inflate(R.layout.scan_result_head, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

        invoiceApplyLayout = headView.findViewById(R.id.tv_head_exchange_invoiceApply);

        TextView tvTip = (TextView) headView.findViewById(R.id.tv_result_tip);
        headExchangeText = (TextView) headView.findViewById(R.id.tv_head_exchange);
        bannerContainer = (ConstraintLayout) headView.findViewById(R.id.cst_banner);
        bannerView = (AutoScrollBannerView) headView.findViewById(R.id.scan_banner);

        receiveTicketText = (TextView) headView.findViewById(R.id.tv_receive_ticket);
        giftRecycler = (RecyclerView) headView.findViewById(R.id.rv_gift);
        ticketRecycler = (RecyclerView) headView.findViewById(R.id.rv_ticket);
        giftLayout = (ConstraintLayout) headView.findViewById(R.id.cl_gift);
        ticketLayout = (ConstraintLayout) headView.findViewById(R.id.cl_ticket);
        eventLayout = (ConstraintLayout) headView.findViewById(R.id.cl_event);

        // Pull-to-refresh and load-more are both turned off, so the event list shows only the
        // single batch from loadDataComplete.
        recyclerView.addHeaderView(headView);
        recyclerView.setLayoutManager(layoutManager);
        eventAdapter = new ScanResultEventAdapter(this, eventList);
        recyclerView.setAdapter(eventAdapter);

        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false, false);
        recyclerView.setNoMore(false);

        recyclerView.setOnItemClickListener(this);
        bannerView.setAutoScrollBannerClickListener(this);

        TextView tvGoon = (TextView) headView.findViewById(R.id.tv_continue_scan);
        TextView tvPoint = (TextView) headView.findViewById(R.id.tv_check_point);

        // Points present: show the points text and the continue-scan and check-points buttons.
        // Otherwise show errorMessage if it is non-empty, else a generic failure string, and hide
        // both buttons.
        if (!TextUtils.isEmpty(points)) {
            headExchangeText.setText(getString(R.string.scan_integral_result_prize, points));
            tvTip.setText(R.string.scan_ticket_point_success);
            tvGoon.setVisibility(View.VISIBLE);
            tvPoint.setVisibility(View.VISIBLE);

        } else {
            headExchangeText.setText(TextUtils.isEmpty(errorMessage) ? getString(R.string.scan_ticket_point_fail) : errorMessage);
            tvTip.setText(R.string.scan_ticket_point_fail);
            tvGoon.setVisibility(View.GONE);
            tvPoint.setVisibility(View.GONE);
        }

        // Coupons and gifts use horizontal lists nested inside the header, separate from the
        // vertical event list.
        initTicketList();
        initGiftList();

        invoiceApplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is checked again on click because the view may still be visible from
                // the layout before any config has loaded.
                if (invoiceConfig != null && "Y".equals(invoiceConfig.getImposSwitch())) {
                    PublicMethod.onCustomClick(ScanIntegralResultActivity.this, "mixc://app/invoice/mine/records");
                }

            }
        });

    }

    /**
     * Opens the banner target first, then records a click event with the banner id, url and
     * position "1".
     */
    @Override
    public void onBannerClicked(AutoBannerModel data) {
        PublicMethod.onCustomClick(this, data.getUrl());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", data.getBannerId());
        hashMap.put("url", data.getUrl());
        hashMap.put("position", String.valueOf(BANNER_POSITION));
        EventTracker.onClickEvent(this, "6900001", hashMap);
    }

    /**
     * Hands the currently selected banner and its index to the shared banner helper.
     */
    @Override
    public void onBannerIndexSelect(AutoBannerModel data, int index) {
        AutoBannerUtils.notifyBannerClick(this, data, index);
    }

    private void initTicketList() {
        ticketAdapter = new TicketResultAdapter(ticketList);
        ticketRecycler = (RecyclerView) headView.findViewById(R.id.rv_ticket);
        ticketRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ticketRecycler.setAdapter(ticketAdapter);
    }

    private void initGiftList() {
        giftAdapter = new GiftRecommendAdapter(giftList);
        giftRecycler = (RecyclerView) headView.findViewById(R.id.rv_gift);
        giftRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        giftRecycler.setAdapter(giftAdapter);
    }

    /**
     * The position is used directly as an index into eventList.
     */
    @Override
    public void onItemClick(int position) {
        PublicMethod.onCustomClick(this, eventList.get(position).getUrl());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (failedTipDialog != null) {
            failedTipDialog.dismiss();
        }
    }

    /**
     * Banner auto-scroll runs only while the page is resumed and is stopped again in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.startSwitch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopSwitch();
        }
    }

    /**
     * The height keeps a 340:108 width-to-height ratio against the screen width; a 1080-pixel-wide
     * screen gives 1080 * 108 / 340 = 343.05, truncated to 343.
     */
    @Override
    public void showBanners(List<AutoBannerModel> datas) {
        bannerContainer.setVisibility(View.VISIBLE);
        bannerView.setBanners(datas);
        bannerView.setBannerHeight((int) (ScreenUtils.getScreenW() * 108.0f / 340));
    }

    @Override
    public void hideBanners(String errMsg) {
        bannerContainer.setVisibility(View.GONE);
    }
}
