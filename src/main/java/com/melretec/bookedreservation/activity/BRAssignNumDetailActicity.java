/*
 * Shows one queue-number order in a pull-to-refresh list and lets the user cancel it. The order
 * comes from the "orderNo" and "serialNo" intent extras, which onResume re-reads before each load.
 * onNewIntent replaces the stored intent so a reused screen shows the new order.
 * BRAssignNumDetailPresent returns results through showDetail, showDetailEmpty and
 * showDetailError. The adapter calls onResult when cancel is tapped, and a confirmed cancel goes
 * through the presenter. onCancelSuccess then reloads the detail.
 */
package com.melretec.bookedreservation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.AssignNumCancelListener;
import com.cysalix.mixc.BookDetailAdapter;
import com.cysalix.mixc.BRAssignNumDetailView;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRAssignNumDetailModle;
import com.melretec.bookedreservation.presenter.BRAssignNumDetailPresent;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen under the router path "/book/assign/detail".
 */
@Router(path = "/book/assign/detail")
public class BRAssignNumDetailActicity extends BaseActivity implements BRAssignNumDetailView, CustomRecyclerView.LoadingListener, AssignNumCancelListener {

    public BookDetailAdapter detailAdapter;
    /**
     * Holds at most one entry, since showDetail clears the list before adding.
     */
    public List<BRAssignNumDetailModle> detailList = new ArrayList<>();

    public CustomRecyclerView recyclerView;


    public BRAssignNumDetailPresent presenter;
    public String orderNo;
    public String serialNo ;

    @Override
    public void loadDataSuccess(Object obj){
        ViewHelper.showData(this,obj);
    }

    @Override
    public void loadDataFail(String extra){
        ViewHelper.showMessage(this,extra);
    }

    @Override
    public String getPageId() {
        return "102203";
    }

    @Override
    public void showCancelError(String msg) {
        ToastUtils.toast(this, msg);
    }

    @Override
    public void showDetailError(String extra) {
        // Each result callback calls refreshComplete so the pull-to-refresh spinner stops whatever
        // the outcome.
        recyclerView.refreshComplete();
        showErrorView("", -1);
    }

    @Override
    public void showDetail(BRAssignNumDetailModle detailModle) {
        recyclerView.refreshComplete();
        // Only the success path hides the loading view; the error and empty paths cover it with
        // their own views.
        hideLoadingView();
        detailList.clear();
        detailList.add(detailModle);
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetailEmpty() {
        recyclerView.refreshComplete();
        showEmptyView(ResourceUtils.getString(this,R.string.br_assign_num_sync), R.mipmap.iv_br_assign_num_sync);
    }

    @Override
    public void onCancelSuccess() {
        ToastUtils.toast(this, R.string.br_cancel_book_success);
        // Reloads so the screen shows the order's state after the cancel.
        loadDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this,R.string.br_assign_num), true, true);
        setTitleDividerVisible(true);
        initPresenter();

        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setFootViewVisible(false);
        // Pull-to-refresh calls onRefresh, which reloads through loadDetail.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        // Passing this activity as the AssignNumCancelListener routes cancel taps to onResult.
        detailAdapter = new BookDetailAdapter(this, detailList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(detailAdapter);
        // Only the loading view starts here; the first request is sent from onResume once the
        // extras are read.
        showLoadingView();
    }

    public final void initPresenter() {
        presenter = new BRAssignNumDetailPresent(this);
    }

    @Override
    public void onResult(String orderNo, String serialNo, String id) {
        // Logs the click with the id supplied by the adapter before asking the user to confirm.
        EventTracker.onClickEvent(getApplicationContext() , "2100007","id",id);
        PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(ResourceUtils.getString(this,R.string.cancel_assign_seats));
        dialog.showSureBtn(ResourceUtils.getString(this,R.string.confirm), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cancel result comes back through onCancelSuccess or showCancelError.
                presenter.cancelOrder(orderNo, serialNo);
                dialog.dismiss();
            }
        });
        dialog.showCancelBtn(ResourceUtils.getString(this,R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRefresh() {
        loadDetail();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent and readIntentExtras
        // would reload the old order.
        setIntent(intent);
    }

    @Override
    public void onReload() {
        super.onReload();
        loadDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Extras are read here rather than in initView so a new intent from onNewIntent is picked
        // up.
        readIntentExtras();
        // readIntentExtras calls onBack on a missing value but returns normally, so this guard
        // stops a load with empty ids.
        if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(serialNo)) {
            loadDetail();
        }
    }

    public final void readIntentExtras(){
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        serialNo = intent.getStringExtra("serialNo");
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(serialNo)) {
            onBack();
        }
    }

    /**
     * Shared by onResume, onRefresh, onReload and onCancelSuccess; it uses the ids last set by
     * readIntentExtras.
     */
    public final void loadDetail(){
        presenter.loadOrderDetail(orderNo, serialNo);
    }

}
