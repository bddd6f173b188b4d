/*
 * Shows consumption records for an order. The filters come from intent extras,
 * MultipleConsumeRecordPresenter runs the query, and the result arrives as groups in
 * showConsumeRecords. Only the first group's sub-records are shown, copied into the list the
 * adapter holds. Pull to refresh repeats the query and loading more does nothing. While the page
 * is open, any ResourceHolder2 event on the EventBus closes it, which is why registering in
 * initView is paired with unregistering in onDestroy.
 */
package com.melretec.groupbuy.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ConsumeRecordAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.cysalix.mixc.IMultipleConsumeRecordView;
import com.cysalix.mixc.ResourceHolder2;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultipleConsumeRecordModel;
import com.melretec.groupbuy.model.MultipleConsumeRecordSubModel;
import com.melretec.groupbuy.presenter.MultipleConsumeRecordPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 次数商品消费记录.
 *
 */
@Router(path = "/goods/consumeRecords")
public class MultiplePurchaseConsumeRecordActivity extends BaseActivity implements IMultipleConsumeRecordView,
        CustomRecyclerView.LoadingListener {
    public CustomRecyclerView recordList;

    /**
     * Shared with recordAdapter; refreshRecordList refills it in place, so this same instance must
     * stay in use.
     */
    public List<MultipleConsumeRecordSubModel> subRecords = new ArrayList<>();
    /**
     * Latest groups from the presenter, replaced on each load.
     */
    public List<MultipleConsumeRecordModel> recordModels;
    public MultipleConsumeRecordPresenter presenter;

    public String orderNo;
    /**
     * Record kind from the "type" extra, 0 when absent; passed to both the adapter and the query.
     */
    public int recordType;
    public ConsumeRecordAdapter recordAdapter;
    public String consumeIds;
    public String orderSubNo;
    public String startTime;
    public String endTime;
    public String couponType;
    public String couponId;
    public String eventCode;

    /**
     * 页面入口.
     *
     * @param orderNo    核销订单
     * @param recordType 记录类型
     */
    public static void startConsumeRecord(Context context, String orderNo, int recordType) {
        // Only orderNo and type are put here; the other filters read in loadIntentParams stay null
        // on this path.
        Intent intent = new Intent(context, MultiplePurchaseConsumeRecordActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", recordType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_consume_record;
    }

    @Override
    public void initView() {
        // Registered first so the closing event is received for the whole life of the page.
        EventBus.getDefault().register(this);
        initTitleView(ResourceUtils.getString(this, R.string.multiple_purchase_consume_record),
                true, false);
        setDeFaultBg(R.color.backgroud_color, 2);
        // Params must be read before initRecordList passes recordType to the adapter, and the
        // presenter must exist before loadRecords uses it.
        loadIntentParams();
        initPresenter();
        initRecordList();
        loadRecords();
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    public void loadIntentParams() {
        Intent intent = getIntent();
        // Missing string extras leave their fields null and a missing type gives 0; all are passed
        // straight into the query.
        orderNo = getIntent().getStringExtra("orderNo");
        orderSubNo = getIntent().getStringExtra("orderSubNo");
        consumeIds = getIntent().getStringExtra("consumeIds");
        recordType = getIntent().getIntExtra("type", 0);
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        couponType = intent.getStringExtra("couponType");
        couponId = intent.getStringExtra("couponId");
        eventCode = intent.getStringExtra("eventCode");
    }

    @Override
    public void showErrorMessage(String msg) {
        // Errors replace the list with the empty view; msg itself is not displayed.
        showEmptyView("", -1);
    }

    /**
     * 默认选中第一组并展示其消费记录.
     */
    public final void refreshRecordList() {
        // Requires at least one group. The first group is marked selected and only its records are
        // shown; the list is cleared first so records from an earlier load do not remain.
        recordModels.get(0).setSelected(true);
        subRecords.clear();
        subRecords.addAll(recordModels.get(0).getConsumeRecords());
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResourceHolder2 event) {
        // Any non-null event closes the page, whatever it holds.
        if (event != null) {
            // 关闭当前界面
            MultiplePurchaseConsumeRecordActivity.this.finish();
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        loadRecords();
    }

    public final void initPresenter() {
        presenter = new MultipleConsumeRecordPresenter(this);
    }

    @Override
    public void showConsumeRecords(List<MultipleConsumeRecordModel> data) {
        hideLoadingView();
        // Ends the pull-to-refresh indicator for both the first load and later refreshes.
        recordList.refreshComplete();
        this.recordModels = data;
        refreshRecordList();
    }

    public final void initRecordList() {
        recordList = (CustomRecyclerView) $(R.id.rv_consume_record);
        recordAdapter = new ConsumeRecordAdapter(this, subRecords, recordType);

        recordList.setLayoutManager(new LinearLayoutManager(this));
        // Pull to refresh is on and load more is off, so after the first load, reloads come only
        // through onRefresh.
        recordList.setPullRefreshEnabled(true);
        recordList.setLoadingMoreEnabled(false);
        recordList.setFootViewVisible(false);
        recordList.setAdapter(recordAdapter);
        recordList.setLoadingListener(this);
    }

    public final void loadRecords() {
        // The loading view stays until showConsumeRecords hides it; on error, showErrorMessage
        // shows the empty view instead.
        showLoadingView();
        // 启动加载
        presenter.queryConsumeRecords(orderNo, orderSubNo, consumeIds, recordType, eventCode, couponId, startTime, endTime,
                couponType);
    }
}
