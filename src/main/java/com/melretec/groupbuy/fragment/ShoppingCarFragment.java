/*
 * Shows the group-buy shopping cart with recommended goods below it, plus a settlement bar for
 * checkout and a delete bar for edit mode. The fragment serves as the view for three presenters.
 * The home presenter handles cart loading, selection, totals and good detail. The recommend
 * presenter pages recommended goods, and the add presenter puts a good into the cart. Adapter
 * clicks go to the home presenter, which reports back through the view methods here; the EventBus
 * subscriptions and coupon listener added in lazyLoad stay active until onDestroy removes them.
 */
package com.melretec.groupbuy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CouponEventManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.RecommendContract;
import com.cysalix.mixc.ShoppingCarAdapter;
import com.cysalix.mixc.ShoppingCarContract;
import com.cysalix.mixc.ShoppingCarRefreshEvent;
import com.cysalix.mixc.ShoppingCarUpdateEvent;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.view.PriceView.PriceView;
import com.melretec.commonview.sku.SkuSelectActivity;
import com.melretec.commonview.sku.model.SkuModel;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.activity.GPOrderConfirmActivity;
import com.melretec.groupbuy.model.GPOrderConfirmModel;
import com.melretec.groupbuy.model.ShoppingCarGood;
import com.melretec.groupbuy.model.ShoppingCarGoodModel;
import com.melretec.groupbuy.model.ShoppingCarQuantityModel;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;
import com.melretec.groupbuy.model.ShoppingCarTypeModel;
import com.melretec.groupbuy.presenter.AddShoppingCarPresenter;
import com.melretec.groupbuy.presenter.ShoppingCarHomePresenter;
import com.melretec.groupbuy.presenter.ShoppingCarRecommendPresenter;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/shoppingcar")
public class ShoppingCarFragment extends SimpleLazyLoadFragment implements ShoppingCarContract.ShoppingCarView, CustomRecyclerView.LoadingListener, ShoppingCarContract.ClickListener, RecommendContract.RecommendView, CouponEventManager.CouponEventListener {

    public CustomRecyclerView recyclerView;

    public ShoppingCarAdapter cartAdapter;

    public ShoppingCarHomePresenter homePresenter;

    public ShoppingCarRecommendPresenter recommendPresenter;

    public AddShoppingCarPresenter addCarPresenter;

    /**
     * Rows of the cart list; after initRecyclerView this holds the presenter's list that the
     * adapter was built with.
     */
    public List<ShoppingCarTypeModel> typeModels = new ArrayList<>();

    /**
     * Next recommend page to request. It starts at 1, goes up after each successful page and is
     * reset to 1 on a mall switch.
     */
    public int pageNo = 1;

    public static final String NEED_BACK_KEY = "needBack";
    public static final String VALUE_TRUE = "1";
    public static final int MANAGE_NONE = 0;
    public static final int MANAGE_NORMAL = 1;
    public static final int MANAGE_EDIT = 2;

    /**
     * MANAGE_NORMAL shows the settlement bar and MANAGE_EDIT shows the delete bar; the manager
     * button switches between the two.
     */
    public int manageState = MANAGE_NORMAL;

    /**
     * Detail of the last recommended good whose detail loaded, kept so onActivityResult can add
     * the chosen SKU of that good to the cart.
     */
    public GoodDetailResultData goodDetail;
    public TextView selectTotalText;
    public PriceView totalPriceView;
    public TextView settlementText;
    public ConstraintLayout settlementLayout;

    public ConstraintLayout deleteLayout;
    public TextView selectDeleteTotalText;
    public TextView deleteText;

    public TextView managerText;

    /**
     * Request code for SkuSelectActivity; onActivityResult reacts only to this code combined with
     * RESULT_OK.
     */
    public static final int REQUEST_SKU_SELECT = 10001;

    /**
     * These getters hand the bottom-bar and manager views to the presenter through the view
     * contract.
     */
    @Override
    public PriceView getTotalPriceView() {
        return totalPriceView;
    }

    @Override
    public TextView getSelectTotalView() {
        return selectTotalText;
    }

    @Override
    public TextView getSelectDeleteTotalView() {
        return null;
    }

    @Override
    public ConstraintLayout getSettlementLayout() {
        return settlementLayout;
    }

    @Override
    public ConstraintLayout getDeleteLayout() {
        return deleteLayout;
    }

    @Override
    public TextView getDeleteView() {
        return deleteText;
    }

    @Override
    public TextView getManagerView() {
        return managerText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_car;
    }

    /**
     * Order matters: presenters must exist before initRecyclerView reads their type list, and the
     * manager and settlement views must be bound before loadInitialData changes their visibility.
     * The EventBus and coupon registrations made here are undone in onDestroy.
     */
    @Override
    public void lazyLoad() {
        CouponEventManager.getInstance().addListener(this);
        getRootView().setBackgroundResource(R.color.white);
        EventBus.getDefault().register(this);
        initTopBar();
        initPresenters();
        initRecyclerView();
        initSettlementViews();
        loadInitialData();
    }

    public final void initSettlementViews() {
        settlementLayout = (ConstraintLayout) $(R.id.layout_car_settlement);
        selectTotalText = (TextView) $(R.id.tv_select_total);
        totalPriceView = (PriceView) $(R.id.tv_total_price);
        settlementText = (TextView) $(R.id.tv_settlement);
        deleteLayout = (ConstraintLayout) $(R.id.layout_car_delete);
        selectDeleteTotalText = (TextView) $(R.id.tv_select_delete_total);
        deleteText = (TextView) $(R.id.tv_delete);
        deleteText.setOnClickListener( v -> showDeleteDialog());
        // Checkout goes ahead only when the presenter reports a selected quantity above zero and a
        // selected good model. If the quantity is above zero but there is no model, the click does
        // nothing; if the quantity is zero, a toast asks the user to select goods.
        settlementText.setOnClickListener(v -> {
            if (homePresenter.getSelectedQuantity() > 0) {
                if (homePresenter.getSelectedGoodModel() == null) {
                    return;
                }

                // Builds the confirm-order model from the presenter's current selected model,
                // selected list, total price and quantity.
                GPOrderConfirmActivity.start(getContext(),
                        GPOrderConfirmModel.transformatOrderConfirmModel(
                                homePresenter.getSelectedGoodModel(),
                                homePresenter.getSelectedGoodList(),
                                homePresenter.getTotalPrice(),
                                homePresenter.getSelectedQuantity()));
            } else {
                ToastUtils.toast(BaseCommonLibApplication.getInstance(), R.string.groupbuy_shoppingcar_select_null);
            }
        });
    }

    /**
     * Asks for confirmation, with the selected count in the message. Confirming dismisses the
     * dialog, shows a progress dialog and has the presenter delete the selected goods;
     * onDeleteGoodFail closes that progress dialog on failure.
     */
    public final void showDeleteDialog() {
        PromptDialog dialog = new PromptDialog(getContext(), 2);
        dialog.setContent(BaseCommonLibApplication.getInstance()
                .getString(R.string.groupbuy_shoppingcar_delete_good, homePresenter.getSelectedCount()));
        dialog.setCancelBtnColor(ContextCompat.getColor(getContext(), R.color.color_fe694b), R.drawable.dialog_radius_fe694b_style);
        dialog.setSureBtnColor(ContextCompat.getColor(getContext(), R.color.white));
        dialog.setContentTextBg(R.color.color_999999, 12);
        dialog.showCancelBtn(R.string.groupbuy_shoppingcar_delete_think, v -> dialog.dismiss())
                .showSureBtn(R.string.groupbuy_shoppingcar_delete_delete, v -> {
                    dialog.dismiss();
                    showProgressDialog(R.string.groupbuy_shoppingcar_good_delete);
                    homePresenter.removeSelectedGoods();
                });
        dialog.show();

    }


    /**
     * Loads the cart (or the logged-out state), pushes the current manage mode to the presenter,
     * resets the totals to zero and requests the current recommend page.
     */
    public final void loadInitialData() {
        refreshCart();
        homePresenter.setMode(manageState);
        homePresenter.updateTotalView(0, 0);
        loadRecommend();
    }

    public final void initPresenters() {
        homePresenter = new ShoppingCarHomePresenter(this);

        recommendPresenter = new ShoppingCarRecommendPresenter(this);

        addCarPresenter = new AddShoppingCarPresenter(this);
    }

    public final void initRecyclerView() {
        recyclerView = (CustomRecyclerView) $(R.id.rv_shoppingcar);
        // typeModels is taken from the presenter and passed to the adapter; updateTypeList clears
        // and refills this same reference before notifying the adapter, rather than assigning a
        // new list.
        typeModels = homePresenter.getTypeModels();
        cartAdapter = new ShoppingCarAdapter(getContext(), typeModels, this);
        recyclerView.setAdapter(cartAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);

    }



    public final void initTopBar() {
        StatusBarHeightUtil.setStatusBarHeight($(R.id.status_bar));
        managerText = (TextView) $(R.id.tv_shopping_car_manager);
        // Switches between normal and edit mode. Each switch changes which bottom bar is visible,
        // updates the button text and tells the presenter the new mode.
        managerText.setOnClickListener( v-> {
            if (manageState == MANAGE_NORMAL) {
                //MANAGE_NORMAL -> MANAGE_EDIT
                manageState = MANAGE_EDIT;
                settlementLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
                managerText.setText(R.string.groupbuy_shoppingcar_manager_cancel);
                homePresenter.setMode(manageState);
            } else {
                //MANAGE_EDIT -> MANAGE_NORMAL
                manageState = MANAGE_NORMAL;
                settlementLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                managerText.setText(R.string.groupbuy_shoppingcar_manager);
                homePresenter.setMode(manageState);
            }
        });


        // Defaults to "0" when there are no arguments or no needBack key; only the value "1" shows
        // the back arrow.
        String needBack = "0";
        if (getArguments() != null) {
            needBack = getArguments().getString(NEED_BACK_KEY, "0");
        }

        ImageView backImageView = (ImageView) $(R.id.iv_back);
        // When the back arrow is shown, it finishes the hosting activity and the status bar spacer
        // is hidden; otherwise only the arrow is hidden.
        if (needBack.equals(VALUE_TRUE)) {
            backImageView.setVisibility(View.VISIBLE);
            backImageView.setOnClickListener( v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });

            $(R.id.status_bar).setVisibility(View.GONE);
        } else {
            backImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the page held in pageNo. pageNo advances only in loadDataComplete, so a page that
     * failed is requested again on the next load-more.
     */
    public final void loadRecommend() {
        recommendPresenter.loadRecommendGoods(pageNo);
    }

    //===========================================callback methods ========================================
    //=========================recommends======================== callback================
    @Override
    public void setLoadMoreEnable(boolean enable) {
        recyclerView.setLoadingMoreEnabled(enable);
    }

    /**
     * The first argument is true only for page 1. For example, the first load uses page 1 and
     * leaves pageNo at 2, so the next load-more fetches page 2 and passes false.
     */
    @Override
    public void loadDataComplete(List<ShoppingCarRecommendGoodModel> data) {
        homePresenter.appendRecommendGoods(pageNo == 1, data);
        pageNo++;
        recyclerView.loadMoreComplete();

    }

    @Override
    public void loadDataEmpty() {
        ListDataHelper.handleEmpty(this);
    }

    /**
     * Ends both the pull-refresh and load-more indicators so neither keeps spinning after a failed
     * request.
     */
    @Override
    public void loadDataFail(String msg) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void loadDataSuccess(Object o) {
        hideLoadingView();
        recyclerView.refreshComplete();
    }

    //=========================presenter ui callback ===========================================

    @Override
    public void updateTypeList(List<ShoppingCarTypeModel> resultList, int index) {
        // Refills the list the adapter was built with. Index 0 redraws every row, and any other
        // index redraws only that row; for example, index 3 calls notifyItemChanged(3).
        typeModels.clear();
        typeModels.addAll(resultList);
        if (index == 0) {
            cartAdapter.notifyDataSetChanged();
        } else {
            cartAdapter.notifyItemChanged(index);
        }

    }

    @Override
    public int getManageState() {
        return manageState;
    }

    @Override
    public void showToast(String errorMsg) {
        ToastUtils.toast(BaseCommonLibApplication.getInstance(), errorMsg);
    }

    //=========================car data callback =============================
    @Override
    public void onGoodQuantityChange(ShoppingCarGoodModel canCarModel, ShoppingCarGood shoppingCarGood) {
        homePresenter.updateGoodQuantity(canCarModel, shoppingCarGood);
    }

    @Override
    public void onGoodModelSelect(ShoppingCarGoodModel canCarModel) {
        homePresenter.onModelSelectChanged(canCarModel);
    }

    @Override
    public void onGoodSelect(ShoppingCarGoodModel canCarModel, ShoppingCarGood shoppingCarGood) {
        homePresenter.onGoodSelectChanged(canCarModel, shoppingCarGood);
    }


    //============================onload data callback =========================
    @Override
    public void onLoadMore() {
        loadRecommend();
    }

    @Override
    public void onEmptyViewClick() {
        //no-op
    }

    /**
     * Pull-to-refresh reloads only the cart data; recommend paging keeps its current pageNo.
     */
    @Override
    public void onRefresh() {
        homePresenter.loadCartData();
    }

    /**
     * Unlike onRefresh, this goes through refreshCart, so the login check and bar visibility are
     * applied again.
     */
    @Override
    public void onReload() {
        refreshCart();
    }


    @Override
    public void onRecommendGoodClick(ShoppingCarRecommendGoodModel data) {
        // Logged-in users see a progress dialog while the presenter loads the good's detail by
        // market id, and the result arrives in onGoodDetailResult; other users are routed to the
        // login page.
        if (UserInfoModel.isLogin(BaseCommonLibApplication.getInstance())) {
            showProgressDialog(R.string.groupbuy_shoppingcar_load_detail);
            homePresenter.loadGoodDetail(data.getMarketId());
        } else {
            ARouter.newInstance()
                    .build("/user/login")
                    .navigation();
        }
    }

    /**
     * With no recommendations, both load indicators are stopped and the presenter receives an
     * empty list with the first argument true.
     */
    @Override
    public void onRecommendEmpty() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        homePresenter.appendRecommendGoods(true, new ArrayList<>());
    }



    @Override
    public void onCartLoadFail(String msg) {
        hideLoadingView();
        showErrorView(msg, -1);
    }

    @Override
    public void onAddShoppingCarSuccess(ShoppingCarQuantityModel model) {
        hideProgressDialog();
        // This fragment also subscribes to the refresh event, so a successful add reloads the cart
        // here as well as in any other subscriber.
        EventBus.getDefault().post(new ShoppingCarRefreshEvent());

    }

    @Override
    public void onAddShoppingCarFail(String msg) {
        hideProgressDialog();
        ToastUtils.toast(BaseCommonLibApplication.getInstance(), msg);

    }

    @Override
    public void onGoodDetailResult(GoodDetailResultData data) {
        this.goodDetail = data;
        // A good with no SKU names, or with at most one SKU, is added straight to the cart with an
        // empty SKU id; for example, a good with one SKU skips the picker. Otherwise the progress
        // dialog is hidden and SkuSelectActivity opens, with the choice coming back through
        // onActivityResult.
        if (data.getSkuNameList() == null || data.getSkuNameList().size() == 0 || data.getSkuList() == null || data.getSkuList().size() <= 1) {
            showProgressDialog(R.string.groupbuy_shoppingcar_load_detail);
            addCarPresenter.addToCart( String.valueOf(data.getType()), data.getGbId(), "");
        } else {
            this.hideProgressDialog();
            SkuModel skuModel = new SkuModel();
            skuModel.setPicCover(data.getPicCoverUrl());
            skuModel.setSkuCategoryList(data.getSkuNameList());
            skuModel.setSkuList(data.getSkuList());
            skuModel.setType(2);
            SkuSelectActivity.startFromFragment(this, skuModel, REQUEST_SKU_SELECT);
        }

    }

    @Override
    public void onSwitchMallStatus(int status, String mallNo) {
        // A mall switch with status 1 restarts recommend paging from page 1, but only while the
        // fragment is attached to an activity.
        if (status == 1 && getActivity() != null) {
            pageNo = 1;
            loadRecommend();
        }
    }

    @Override
    public void setManageState(int manageState) {
        // Called through the view contract; it updates only the button text, not which bottom bar
        // is visible.
        this.manageState = manageState;
        if (this.manageState == MANAGE_NORMAL) {
            managerText.setText(R.string.groupbuy_shoppingcar_manager);
        } else {
            managerText.setText(R.string.groupbuy_shoppingcar_manager_cancel);
        }
    }

    @Override
    public void onQuantityChangeFail(String message) {
        // Only the progress dialog is closed; no message is shown for a failed quantity change.
        hideProgressDialog();
    }

    @Override
    public void onDeleteGoodFail(String message) {
        hideProgressDialog();
        ToastUtils.toast(BaseCommonLibApplication.getInstance(), message);
    }

    @Override
    public void onQuantityChanged(ShoppingCarQuantityModel model) {
        hideProgressDialog();
    }

    /**
     * Logged-in users get the loading view, manager button and settlement bar while the presenter
     * loads the cart, and load-more is turned back on. Logged-out users have the bar and button
     * hidden, the presenter's type list is refreshed with index 0, and the loading and refresh
     * indicators are ended.
     */
    public final void refreshCart() {
        boolean isLogin = UserInfoModel.isLogin(getActivity());
        if (isLogin) {
            showLoadingView();
            managerText.setVisibility(View.VISIBLE);
            settlementLayout.setVisibility(View.VISIBLE);

            homePresenter.loadCartData();
            recyclerView.setLoadingMoreEnabled(true);
        } else {
            settlementLayout.setVisibility(View.GONE);
            managerText.setVisibility(View.GONE);

            homePresenter.refreshTypeList(0);
            recyclerView.setNoMore(false);
            hideLoadingView();
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only after a confirmed SKU pick. It uses the goodDetail stored by
        // onGoodDetailResult together with the picked SKU id.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SKU_SELECT) {
            SkuModel skuModel = (SkuModel) data.getSerializableExtra(SkuSelectActivity.skuModelExtraKey);
            showProgressDialog(R.string.groupbuy_shoppingcar_load_detail);
            addCarPresenter.addToCart( String.valueOf(goodDetail.getType()), goodDetail.getGbId(), skuModel.getSelectSkuItem().getSkuId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShoppingCarRefreshEvent event) {
        homePresenter.loadCartData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShoppingCarUpdateEvent event) {
        // Reloads the cart, then re-broadcasts the change as a refresh event, which every refresh
        // subscriber receives, this fragment included.
        homePresenter.loadCartData();
        EventBus.getDefault().post(new ShoppingCarRefreshEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventListRefreshEvent event) {
        // Any list refresh event reruns refreshCart, including its login check.
        if (event != null) {
            refreshCart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and the coupon listener added in lazyLoad.
        EventBus.getDefault().unregister(this);
        CouponEventManager.getInstance().removeListener(this);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData data) {
        ListDataHelper.handleFullListData(ShoppingCarFragment.this, data);
    }



}
