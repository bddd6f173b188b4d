/*
 * Rental home page showing a three-column grid of rental items, driven by RentalHomePresenter
 * through RvActivity. loadData binds the service time view, loads the header background, requests
 * the location config and adds an order-list title action. Item taps and that action send
 * logged-out users to login, and logged-in users to the item detail or to their rental orders.
 * EventBus events reload the list.
 */
package com.cysalix.mixc.rental.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalHomeAdapter;
import com.cysalix.mixc.RentalHomeContract;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalHomeListItemModel;
import com.cysalix.mixc.rental.model.RentalHomeListModel;
import com.cysalix.mixc.rental.model.RentalPurchaseEvent;
import com.cysalix.mixc.rental.presenter.RentalHomePresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.RvActivity;
import com.melretec.router.annotation.annotation.Router;

/**
 * 租赁首页
 */
@Router(path = "/rental")
public class RentalHomeActivity extends RvActivity<RentalHomeListItemModel, RentalHomeListModel, RentalHomeAdapter, RentalHomePresenter>
    implements RentalHomeContract.RentalHomeView {
    /**
     * Header image that initBackground loads into bgImage.
     */
    public static final String BG_HEADER_URL = "https://cdn.mall-app.example/wechat-wxx/lease/bg-header-3.png";
    /**
     * Id of the order-list title action added in loadData; onActionPerformed passes any other id
     * to the parent.
     */
    public static final int ACTION_ORDER_LIST = 3;
    public TextView serviceTimeView;
    public SimpleDraweeView bgImage;

    /**
     * Needed so the two Subscribe methods below receive events.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void loadData() {
        // Bound before loadLocConfig, because getServiceTimeView returns this field and gives null
        // until it is set.
        serviceTimeView = (TextView) $(R.id.rental_home_service_time);
        initBackground();
        presenter.loadLocConfig();
        initTitleView(getString(R.string.rental_home_title), true, true);
        updateTitleAction(ACTION_ORDER_LIST, getString(R.string.rental_info_detail_title_right_order_list), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rental_home;
    }

    @Override
    public RentalHomeAdapter createAdapter() {
        return new RentalHomeAdapter(this, list);
    }

    @Override
    public RentalHomePresenter createPresenter() {
        return new RentalHomePresenter(this, this);
    }

    public final void initBackground() {
        bgImage = (SimpleDraweeView) $(R.id.home_list_page_bg);
        ImageLoader.newInstance(this)
            .setImage(bgImage, BG_HEADER_URL);
    }

    @Override
    public void onItemSelected(int position, RentalHomeListItemModel editListItemModel) {
        // The selected item's id goes under RENTAL_ID, the same key the purchase confirm page
        // reads its ID from.
        if (!UserInfoModel.isLogin(this)) {
            ARouter.newInstance().
                build("/user/login").navigation();
        } else {
            ARouter.newInstance().build("/rental/rentalInfoDetail?pageIndex=%1$s").withString(RentalExtraKeys.RENTAL_ID, editListItemModel.getId())
                .navigation();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Three items per row.
        return new GridLayoutManager(this, 3);
    }

    @Override
    public void showProgress(String content) {
        // TextUtils.isEmpty covers null too, so a null or empty content falls back to
        // loading_wait.
        if (!TextUtils.isEmpty(content)) {
            showProgressDialog(content);
        } else {
            showProgressDialog(getString(R.string.loading_wait));
        }
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public TextView getServiceTimeView() {
        return serviceTimeView;
    }

    @Override
    public void onActionPerformed(int id) {
        if (id == ACTION_ORDER_LIST) {
            if (!UserInfoModel.isLogin(this)) {
                ARouter.newInstance().
                    build("/user/login").navigation();
            } else {
                ARouter.newInstance().build("/myRental").navigation();
            }
        } else {
            super.onActionPerformed(id);
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        // A list-refresh event reloads the list and the location config, but only when the login
        // it reports succeeded.
        if (event.success) {
            onRefresh();
            presenter.loadLocConfig();
        }
    }

    /**
     * Every RentalPurchaseEvent reloads the list, whatever it carries; unlike the refresh event,
     * it does not reload the location config.
     */
    @Subscribe
    public void onEventMainThread(RentalPurchaseEvent event) {
        onRefresh();
    }
}
