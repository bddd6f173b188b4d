/*
 * Shows the return records for the coupon and sub-order named by the couponId, orderSubNo and
 * couponState extras. initView builds the presenter, the footer and the list, then reads the
 * extras and loads. The presenter reports back through showRecordDetail, showRecordProgress,
 * showLoading (called after a cancel succeeds) and showWarning. Per-item actions come from the
 * adapter as toInputDeliverNo, loadProgress and cancelReturn. The list and call icon take turns
 * being visible with the loading, error and empty views.
 */
package com.melretec.groupbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ReturnGoodsChangedEvent;
import com.cysalix.mixc.ReturnGoodsItemListener;
import com.cysalix.mixc.ReturnGoodsRecordAdapter;
import com.cysalix.mixc.ReturnGoodsRecordView;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ReturnGoodsRecordItemModel;
import com.melretec.groupbuy.model.ReturnGoodsRecordModel;
import com.melretec.groupbuy.model.ReturnGoodsRecordProgressModel;
import com.melretec.groupbuy.presenter.ReturnGoodsRecordPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

/**
 * 退货记录
 */

@Router(path = "/return/records?couponId=%1$s&orderSubNo=%2$s&couponState=%3$s")
public class ReturnGoodsRecordActivity extends BaseActivity implements LoadingView.IReloadDataDelegate, ReturnGoodsRecordView, ReturnGoodsItemListener, View.OnClickListener {


    public CustomRecyclerView recyclerView;
    public ImageView callServiceIcon;
    //footView
    public TextView helpTextView;
    public View footView;
    public ConstraintLayout emptyContainer;
    public TextView emptyHintText;
    public ReturnGoodsRecordPresenter presenter;
    public ReturnGoodsRecordAdapter recordAdapter;
    //服务电话
    public String servicePhone;
    //服务时间
    public String serviceTime;
    //券状态
    public String couponState;
    //优惠券id
    public String couponId;
    //子订单号
    public String orderSubNo;
    //取消中的退货id
    public String returnId;
    /**
     * Holds the last detail from showRecordDetail; servicePhone and serviceTime are copied from
     * it.
     */
    public ReturnGoodsRecordModel recordModel;

    public static void startRecordActivity(Context context, String consumeId) {
        Intent intent = new Intent(context, ReturnGoodsRecordActivity.class);
        intent.putExtra("consumeId", consumeId);
        context.startActivity(intent);
    }

    /**
     * Matches the 1001 passed in toInputDeliverNo; onActivityResult reloads the records when this
     * code returns.
     */
    public final int REQUEST_CODE = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_goods_record;
    }

    /**
     * Restores the list and the call icon that hideContentViews removed; the empty container is
     * left as it is.
     */
    @Override
    public void hideLoadingView() {
        mLoadingView.hideLoadingView();
        recyclerView.setVisibility(View.VISIBLE);
        callServiceIcon.setVisibility(View.VISIBLE);
    }


    /**
     * Must run after initFootView and initViews, since both helpTextView and callServiceIcon have
     * to exist.
     */
    public final void initListener() {
        helpTextView.setOnClickListener(this);
        callServiceIcon.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {

        //初始化title
        initTitleView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.return_goods_record_title_tip), true, false);
        //初始化presenter
        initPresenter();
        //初始化footView
        initFootView();
        //初始化View
        initViews();
        //从intent读取参数
        readIntentParams();
        //加载数据
        loadRecords();
        // The order matters: the presenter comes before initViews because the adapter takes
        // presenter.getReturnRecordList(); the footer comes before initViews because it is added
        // to the list there; the extras are read before loadRecords uses them.
        initListener();
    }


    /**
     * Called when the user retries from the LoadingView error state, which showErrorView shows.
     */
    @Override
    public void onReload() {
        loadRecords();
    }

    //初始化presenter
    public final void initPresenter() {
        presenter = new ReturnGoodsRecordPresenter(this);
    }


    //获取退货记录
    public final void loadRecords() {
        // Hides the list and the call icon while loading. hideLoadingView brings back both.
        this.showLoadingView();
        presenter.loadCouponReturnRecords(couponId, orderSubNo, couponState);
    }

    /**
     * 初始化从Intent接收的参数
     */
    public final void readIntentParams() {
        couponId = getIntent().getStringExtra("couponId");
        orderSubNo = getIntent().getStringExtra("orderSubNo");
        couponState = getIntent().getStringExtra("couponState");
    }

    //初始化View
    public final void initViews() {
        recyclerView = (CustomRecyclerView) $(R.id.rv_return_goods_record);
        callServiceIcon = (ImageView) $(R.id.iv_call_service);
        mLoadingView = (LoadingView) $(R.id.loading_view);
        emptyContainer = (ConstraintLayout) $(R.id.cst_empty);
        emptyHintText = (TextView) $(R.id.tv_empty_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // The adapter holds the presenter's list. Every later update changes that list in place
        // and then calls notifyDataSetChanged.
        recordAdapter = new ReturnGoodsRecordAdapter(this, presenter.getReturnRecordList(), this);
        recyclerView.setAdapter(recordAdapter);
        recyclerView.addFootView(footView);
        mLoadingView.setReloadDataDelegate(this);
        emptyContainer.setVisibility(View.GONE);
    }

    //初始化footView
    public final void initFootView() {
        // Inflated with no parent; it gets attached through recyclerView.addFootView in initViews.
        footView = LayoutInflater.from(this).inflate(R.layout.view_return_record_foot, null);
        helpTextView = (TextView) footView.findViewById(R.id.tv_check_return_help);
        String source = "退货遇到问题，查看<font color='#87cc6a'>《退货帮助》</font>";
        helpTextView.setText(Html.fromHtml(source));
    }


    @Override
    public void showSubmitError(String errMsg) {
        ToastUtils.toast(BaseCommonLibApplication.getInstance(), errMsg);
    }

    @Override
    public void showRecordDetail(ReturnGoodsRecordModel returnGoodsRecordModel) {
        hideLoadingView();
        this.recordModel = returnGoodsRecordModel;
        //保存服务电话
        servicePhone = recordModel.getServicePhone();
        //服务时间，提示作用
        serviceTime = returnGoodsRecordModel.getServiceTime();
        //退货列表
        List<ReturnGoodsRecordItemModel> returnGoods = recordModel.getReturnGoods();
        // Replaces the shared list's contents. When exactly one record exists, its progress loads
        // at once; with more records, progress loads per item through loadProgress.
        if (returnGoods != null && returnGoods.size() > 0) {
            presenter.getReturnRecordList().clear();
            presenter.getReturnRecordList().addAll(returnGoods);
            recordAdapter.notifyDataSetChanged();
            //数据集合有且只有一条时直接获取它的详情
            if (returnGoods.size() == 1) {
                presenter.loadRecordProgress(returnGoods.get(0).getReturnId());
            }
        } else {
            //无记录时显示空
            showEmptyView("", -1);
        }
    }

    /**
     * Opens the tracking-number screen through the router with request code 1001, passing returnId
     * under the "returnId" key that the target reads.
     */
    @Override
    public void toInputDeliverNo(String returnId) {
        //跳转到填写单号页面
        ARouter.newInstance().build("/returnGoodInputDeliverNo").setRequestCode(1001).withString("returnId", returnId).navigation(this);
    }

    @Override
    public void loadProgress(String returnId) {
        presenter.loadRecordProgress(returnId);
    }

    @Override
    public void showRecordProgress(ReturnGoodsRecordProgressModel recordProgressModel) {
        if (recordProgressModel != null) {
            // The presenter merges the progress into the shared list, and the full list is then
            // redrawn.
            presenter.bindProgress(recordProgressModel);
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelReturn(String returnId) {
        // Kept so showLoading can remove this record once the presenter reports that the cancel
        // succeeded.
        this.returnId = returnId;
        presenter.cancelReturnGoods(returnId);
    }

    @Override
    public void showError(String errMsg) {
        ToastUtils.toast(BaseCommonLibApplication.getInstance(), errMsg);
    }


    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads even when the input screen was left
        // without submitting.
        if (requestCode == REQUEST_CODE){
            // 退货成功也需要刷新
            loadRecords();
        }
    }

    /**
     * Runs after a cancel succeeds. It posts ReturnGoodsChangedEvent for EventBus subscribers and
     * removes the cancelled record. If that was the last record, the screen closes; with no stored
     * returnId, only the toast and the event happen.
     */
    @Override
    public void showLoading() {
        //取消退货成功时
        ToastUtils.toast(BaseCommonLibApplication.getInstance(), R.string.return_goods_cancel_suc);
        EventBus.getDefault().post(new ReturnGoodsChangedEvent());
        if (!TextUtils.isEmpty(returnId)){
            presenter.removeRecord(returnId);
            recordAdapter.notifyDataSetChanged();
            if (presenter.getReturnRecordList().size() == 0){
                finish();
            }
        }
    }

    @Override
    public void showWarning(String warningTip) {
        // warningTip is ignored; a generic error view appears, and its retry calls onReload.
        this.showErrorView("", -1);
    }


    @Override
    public void onClick(View view) {
        // Compares view identity, because the help text lives in the inflated footer rather than
        // in the activity layout.
        if (view == helpTextView) {
            WebViewActivity.start(this, UrlConstants.RETURN_HELP_URL);
        } else if (view == callServiceIcon) {
            // servicePhone stays null until showRecordDetail has run.
            showDialDialog(servicePhone);
        }
    }

    @Override
    public void showLoadingView() {
        hideContentViews();
        mLoadingView.showLoadingView();
    }

    @Override
    public void showErrorView(String message, int status) {
        hideContentViews();
        // The message and status arguments are ignored; the error view always gets an empty
        // message and -1.
        mLoadingView.showErrorView("", -1);
    }


    @Override
    public void showEmptyView(String message, int status) {
        // Hides the loading view completely and shows the empty container, with the same help text
        // as the footer.
        hideContentViews();
        mLoadingView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        String source = "退货遇到问题，查看<font color='#87cc6a'>《退货帮助》</font>";
        emptyHintText.setText(Html.fromHtml(source));
    }

    /**
     * Shared by the loading, error and empty states; hideLoadingView undoes it.
     */
    public final void hideContentViews() {
        recyclerView.setVisibility(View.GONE);
        callServiceIcon.setVisibility(View.GONE);
    }
}
