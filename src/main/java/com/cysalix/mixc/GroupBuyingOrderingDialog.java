/*
 * Shows a bottom-sheet dialog that lists the orders for a group-buy, fetched through a presenter
 * that reports back through the list-view callbacks. showWithDetail stores the detail, shows the
 * dialog and starts the load. The loading view shows loading, error and empty states, and
 * loadDataComplete replaces the adapter's shared list and shows the count in the title. Tapping an
 * order opens the user's own order detail, or otherwise the order-confirm screen for that
 * group-buy. Dismissing the dialog detaches the presenter.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.GPOrderConfirmActivity;
import com.melretec.groupbuy.customView.groupbuying.GroupBuyingOrderingView;
import com.melretec.groupbuy.model.GPOrderConfirmModel;
import com.melretec.groupbuy.model.GroupBuyingOrderingModel;
import com.melretec.groupbuy.presenter.GroupBuyingOrderingListPresenter;
import com.melretec.groupbuy.restful.resultdata.GroupBuyingDetailResultData;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingOrderingDialog extends Dialog implements GroupBuyingOrderListView, GroupBuyingOrderingView.ActionListener, LoadingView.IReloadDataDelegate {

    public ConstraintLayout rootLayout;
    public LoadingView loadingView;
    public RecyclerView recyclerView;
    public TextView titleView;

    public GroupBuyingOrderingAdapter adapter;

    public GroupBuyingOrderingListPresenter presenter;

    public GroupBuyingDetailResultData detailData;

    public String groupBuyId;

    public ArrayList<GroupBuyingOrderingModel> orderModels = new ArrayList<>();

    public GroupBuyingOrderingDialog(@NonNull Context context) {
        super(context, com.melretec.groupbuy.R.style.anim_dialog);
        // All views are built in the constructor, so the dialog is ready before it is first shown.
        initView();
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public final void initView() {
        // The presenter is created before the views, and this dialog is its callback target.
        presenter = new GroupBuyingOrderingListPresenter(this);

        View dialogView = LayoutInflater.from(getContext()).inflate(com.melretec.groupbuy.R.layout.dialog_group_buying_ordering_list, null);
        rootLayout = (ConstraintLayout) dialogView;
        setContentView(dialogView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        //设置dialog出现和消失动画
        getWindow().setWindowAnimations(com.melretec.groupbuy.R.style.downSlideAnim);

        findViewById(com.melretec.groupbuy.R.id.img_close).setOnClickListener(closeClickListener);
        findViewById(com.melretec.groupbuy.R.id.tv_confirm).setOnClickListener(closeClickListener);

        //设置高度
        ViewGroup.LayoutParams rootParams = rootLayout.getLayoutParams();
        // The height is the screen height minus 192dp, so the sheet leaves that gap at the top of
        // the screen.
        rootParams.height = ScreenUtils.getScreenH(getContext()) - ScreenUtils.dp2px(192.0F);
        rootLayout.setLayoutParams(rootParams);

        titleView = findViewById(com.melretec.groupbuy.R.id.tv_title);
        // The title stays hidden until a load completes, because it shows the order count.
        titleView.setVisibility(View.INVISIBLE);
        loadingView = findViewById(com.melretec.groupbuy.R.id.loading_view);
        loadingView.setReloadDataDelegate(this);

        recyclerView = findViewById(com.melretec.groupbuy.R.id.rv_list);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the same orderModels list, so loadDataComplete changes it in place and
        // then notifies the adapter.
        adapter = new GroupBuyingOrderingAdapter(orderModels, this);
        recyclerView.setAdapter(adapter);

        // Detaching on dismiss covers every way the dialog closes, including the close and confirm
        // buttons.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (presenter != null) {
                    presenter.onDetach();
                }
            }
        });
    }

    /**
     * detailData must be non-null, since its group-buy id is read at once. The dialog is shown
     * before loading so the loading view is visible.
     */
    public void showWithDetail(GroupBuyingDetailResultData detailData) {
        this.detailData = detailData;
        this.groupBuyId = detailData.getGbId();
        show();
        loadOrderList();
    }

    public final void loadOrderList() {
        loadingView.showLoadingView();
        presenter.loadOrderingList(this.groupBuyId);
    }

    @Override
    public void onItemClick(GroupBuyingOrderingModel orderingModel) {
        // An isMine value of 1 opens the detail of that order. Any other value opens order
        // confirmation for that group-buy and closes the dialog.
        if (orderingModel.getIsMine() == 1) {
            //跳转到订单详情
            ARouter.newInstance().build(String.format("/orderDetail?orderNo=%1$s", orderingModel.getOrderNo())).navigation();
        } else {
            EventTracker.onClickEvent(getContext(), "6600002", "id", detailData.getGbId());
            GPOrderConfirmActivity.start(getContext(), GPOrderConfirmModel.transformatOrderConfirmModel(
                    orderingModel.getGroupbuyingId(), detailData));
            dismiss();
        }
    }

    @Override
    public void loadDataSuccess(Object result) {
        ViewHelper.showData(this, result);
    }

    @Override
    public void loadDataFail(String msg) {
        loadingView.showErrorView(msg, -1);
    }

    @Override
    public void loadDataEmpty() {
        loadingView.showEmptyView("", -1);
    }

    @Override
    public void loadDataComplete(List<GroupBuyingOrderingModel> list) {
        // The title is filled with the number of orders, for example 3 when three orders arrive.
        titleView.setText(getContext().getString(com.melretec.groupbuy.R.string.groupbuying_detail_package_tip, list.size()));
        titleView.setVisibility(View.VISIBLE);
        loadingView.hideLoadingView();

        orderModels.clear();
        orderModels.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReload() {
        loadOrderList();
    }

    @Override
    public void onLoadViewLogin() {
        LoadingViewUtils.setReloadDelegate(this);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData<GroupBuyingOrderingModel> data) {

    }

    @Override
    public void setLoadMoreEnable(boolean enabled) {

    }

    /**
     * When a countdown ends, the list is fetched again without showing the loading view.
     */
    @Override
    public void onCountDownFinish(GroupBuyingOrderingModel model) {
        presenter.loadOrderingList(this.groupBuyId);
    }
}
