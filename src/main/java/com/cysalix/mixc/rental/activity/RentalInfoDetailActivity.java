/*
 * Shows the detail page of one rental listing, identified by a target id passed in the launching
 * intent. initView checks the id, builds a RentalGoodsDetailPresenter bound to this activity,
 * looks up the views and starts the first load under a loading view. The presenter reads the views
 * back through the getters declared by RentalInfoContracts.RentalInfoView. A RentalPurchaseEvent
 * from the event bus triggers a fresh load, and both success callbacks only hide the loading view.
 */
package com.cysalix.mixc.rental.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ToastUtils;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalInfoContracts;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalInfoDetailModel;
import com.cysalix.mixc.rental.model.RentalPurchaseEvent;
import com.cysalix.mixc.rental.presenter.RentalGoodsDetailPresenter;
import com.cysalix.mixc.rental.view.RentalAddressView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.router.annotation.annotation.Router;

/**
 * 租售信息详情
 */
@Router(path = "/rental/rentalInfoDetail?pageIndex=%1$s")
public class RentalInfoDetailActivity extends RentalBaseActivity implements RentalInfoContracts.RentalInfoView {

    /**
     * Created in initView only after the target id passes the check; it stays null if the activity
     * finishes early, which is why the event handler null-checks it.
     */
    public RentalGoodsDetailPresenter goodsDetailPresenter;

    public RentalAddressView addressView;

    public LabelCustomView otherDescView;

    public TextView goodNameView;

    public TextView goodExactDescView;

    public SimpleDraweeView topImageView;

    public TextView stateView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_rental_info_detail;
    }

    @Override
    public void initView() {
        // The id is required: a missing or empty extra shows an error toast through the
        // application context and finishes the activity before any presenter or view is set up.
        String targetId = getIntent().getStringExtra(RentalExtraKeys.EXTRA_TARGET_ID);
        if (TextUtils.isEmpty(targetId)) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_info_detail_id_empty_error));
            finish();
            return;
        }
        // The presenter must exist and hold the id before the state view gets its click listener
        // and before loadDetail runs at the end of this method.
        goodsDetailPresenter = new RentalGoodsDetailPresenter(RentalInfoDetailActivity.this);
        goodsDetailPresenter.setTargetId(targetId);
        initTitleView(getString(R.string.rental_info_detail_title_name), true, false);
        setTitleDividerVisible(true);
        addressView = (RentalAddressView) $(R.id.rental_detail_info_address_view);
        otherDescView = (LabelCustomView) $(R.id.rental_detail_info_other_desc);
        goodNameView = (TextView) $(R.id.rental_detail_info_good_name);
        goodExactDescView = (TextView) $(R.id.rental_detail_info_good_exact_desc);
        stateView = (TextView) $(R.id.tv_rental_detail_state);
        // Taps on the state text go straight to the presenter, which serves as the click listener.
        stateView.setOnClickListener(goodsDetailPresenter);
        // This view id comes from the shared base library's resource class, not this module's R.
        topImageView = (SimpleDraweeView) $(com.melretec.basecommonlib.R.id.top_image);

        // The loading view goes up before the request so that onDetailLoaded, loadDataSuccess or
        // onLoadFailed can later hide or replace it.
        showLoadingView();
        goodsDetailPresenter.loadDetail();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(RentalPurchaseEvent event) {
        // Guards the case where initView returned before creating the presenter, so a purchase
        // event then does nothing.
        if (goodsDetailPresenter != null) {
            goodsDetailPresenter.loadDetail();
        }
    }

    @Override
    public void onLoadFailed(String message) {
        // Failures go to the base class loadDataFail with the message unchanged.
        loadDataFail(message);
    }

    @Override
    public void loadDataSuccess(Object model) {
        hideLoadingView();
    }

    @Override
    public SimpleDraweeView getTopImageView() {
        return topImageView;
    }

    @Override
    public TextView getStateView() {
        return stateView;
    }

    @Override
    public void onDetailLoaded(RentalInfoDetailModel model) {
        hideLoadingView();
    }

    @Override
    public RentalAddressView getAddressView() {
        return addressView;
    }


    @Override
    public TextView getGoodExactDescView() {
        return goodExactDescView;
    }

    @Override
    public TextView getGoodNameView() {
        return goodNameView;
    }

    @Override
    public LabelCustomView getOtherDescView() {
        return otherDescView;
    }

    /**
     * Gives the presenter this activity as its host.
     */
    @Override
    public Activity getActivity() {
        return RentalInfoDetailActivity.this;
    }
}
