/*
 * Shows the outcome of a points scan: a header with the points the caller passed, followed by a
 * gift list loaded through GiftListPresenter2. initView reads the points extra first and then
 * builds the title, the list, the header and the load request. setupRecyclerView must run before
 * setupHeaderView, because the header view it fills is inflated there. Of the DataListView
 * callbacks, only loadDataComplete acts, and it replaces the list. Tapping a gift opens its detail
 * screen; the other public handlers open the points record, open the points mall or close the
 * screen.
 */
package com.cysalix.mixc.activity.scanpoint;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.GiftAdapter;
import com.cysalix.mixc.DataListView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.NativeActivity;
import com.cysalix.mixc.activity.mixcmarket.MixcExchangeGiftDetailInfoActivity;
import com.cysalix.mixc.activity.usercenter.UserScoreRecordActivity;
import com.cysalix.mixc.GiftListPresenter2;
import com.cysalix.mixc.restful.resultdata.BaseGiftInfoResultData;
import com.cysalix.mixc.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class ScanIntegralResultActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener, DataListView<BaseGiftInfoResultData> {
    public static final String POINTS = "points";
    private CustomRecyclerView recyclerView;
    private GiftAdapter adapter;
    private GiftListPresenter2 presenter;
    private View headerView;
    private TextView exchangeTextView;
    /**
     * The default "0" is overwritten in initView by the intent extra, which is null if the
     * launcher supplied none.
     */
    private String points = "0";

    /**
     * Filled in place by loadDataComplete, after which the adapter is notified.
     */
    private List<BaseGiftInfoResultData> giftList = new ArrayList<BaseGiftInfoResultData>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_integral_result;
    }

    @Override
    protected void initView() {
        points = getIntent().getStringExtra(POINTS);
        initTitle();
        findViews();
        setupRecyclerView();
        setupHeaderView();
        loadGiftList();
    }

    private void loadGiftList() {
        presenter = new GiftListPresenter2(this);
        presenter.loadGifts("point_01_03");
    }

    private void initTitle() {
        initTitleView(ResourceUtils.getString(this, R.string.scan_integral_result_title), true, false);
    }

    private void findViews() {
        recyclerView = (CustomRecyclerView) $(R.id.crv_scan_result_prize);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The header is inflated without a parent, so its layout params are set explicitly: -1 is
        // MATCH_PARENT width and -2 is WRAP_CONTENT height.
        headerView = LayoutInflater.from(this).inflate(R.layout.scan_ticket_record_head, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        recyclerView.addHeaderView(headerView);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GiftAdapter(this, giftList);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setOnItemClickListener(this);
    }

    private void setupHeaderView() {
        exchangeTextView = (TextView) headerView.findViewById(R.id.tv_head_exchange);
        // The points string fills the format argument of scan_integral_result_prize for the header
        // text.
        String exchange = getString(R.string.scan_integral_result_prize, points);
        exchangeTextView.setText(exchange);
    }

    public static void gotoScanResultActivity(Context context,String points){
        Intent intent = new Intent(context,ScanIntegralResultActivity.class);
        intent.putExtra(POINTS,points);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        // The click position is used directly as the index into giftList.
        MixcExchangeGiftDetailInfoActivity.gotoGiftDetailActivity(this, giftList.get(position).getGiftId());
    }

    @Override
    public void loadDataComplete(List<BaseGiftInfoResultData> list) {
        // Each successful load replaces the whole list rather than appending to it.
        giftList.clear();
        giftList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail(String msg) {

    }

    @Override
    public void setLoadMoreEnable(boolean enable) {

    }

    @Override
    public void loadDataEmpty() {

    }

    public void gotoPointRecordActivity(View view) {
        startActivity(new Intent(this, UserScoreRecordActivity.class));
    }

    public void gotoPointMallActivity(View view) {
        NativeActivity.gotoNativeActivity(this, FragmentFactory.POINT_MALL);
    }

    public void onGoonScanPoint(View view) {
        // Continuing to scan closes this screen through onBack.
        onBack();
    }

    @Override
    protected String getPageId() {
        return "101202";
    }
}
