/*
 * Activity that shows a group-buy order for confirmation, lets the user set a count, delivery way,
 * address and message, then creates and pays the order. initView reads a GPOrderConfirmModel from
 * the launching Intent, builds the presenters around it, binds views, lays the page out in one of
 * three modes (shopping car, type 2, or plain), starts the pay-type fetch and picks an initial
 * delivery way. Count edits from the add/sub buttons and the keyboard all end in afterTextChanged,
 * which asks confirmPresenter to recompute buttons and price. Buying goes through
 * createOrderPresenter, and every success path (pay success, verify result, OrderConfirmEvent,
 * resume after phone pay) ends by opening an order detail page and finishing.
 */
package com.melretec.groupbuy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.CounterViewContract;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.DefaultAddressInfoContract;
import com.cysalix.mixc.DeliveryWayDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.cysalix.mixc.GoodPicAdapter;
import com.cysalix.mixc.GoodsListDialog;
import com.cysalix.mixc.KeyboardVisibilityHelper;
import com.cysalix.mixc.OrderConfirmEvent;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderObserverManager;
import com.cysalix.mixc.PayTypeListFetchListener;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.VerifyPayView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.DeliveryModel;
import com.melretec.groupbuy.model.GPOrderConfirmModel;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.ShoppingCarGood;
import com.melretec.groupbuy.presenter.DefaultAddressInfoPresenter;
import com.melretec.groupbuy.presenter.GPCreateOrderAndPayPresenter;
import com.melretec.groupbuy.presenter.GPOrderConfirmPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity acts as the view for both presenters and several contracts: pay-type fetch results,
 * counter views, delivery-dialog choices and default-address results all come back through the
 * overrides below.
 */
@Router(path = "/groupbuy/orderConfirm")
public class GPOrderConfirmActivity extends BaseActivity implements VerifyPayView,
        TextWatcher, PayTypeListFetchListener, CounterViewContract.CounterView, View.OnClickListener
        , DeliveryWayDialog.Listener, DefaultAddressInfoContract.DefaultAddressInfoView {

    public static final int REQUEST_CODE_ADDRESS = 102;
    /**
     * Intent extra key under which start stores the model and loadGoodModel reads it back with
     * getSerializableExtra, so the model must travel as a Serializable.
     */
    public static final String EXTRA_GOOD_MODEL = "goodModel";

    /**
     * View fields are null until bindViews runs; anything that touches them must come after it in
     * initView.
     */
    public LinearLayout showMoreLayout, contentLayout;
    public TextView allGoodsText, moneyText, savePriceText, buyButton, sumText, countTipText;
    public LinearLayout memberScoreLayout ;
    public TextView memberScoreDescText;
    public LinearLayout payMethodLayout;
    public EditText countInput, messageInput;
    public TextView addButton, subButton, limitText;
    //送赠  选择配送赠送方式  start
    public ConstraintLayout addAddressLayout, addressInfoLayout, deliveryWayLayout, goodPicLayout, goodsContentLayout, countLayout;
    public TextView deliveryWayText, phoneText, goodNumText, mallNameText, addressText, goodNameText;

    //送赠  选择配送赠送方式  end
    public RelativeLayout buyerMessageContainer;

    /**
     * Handles pay-type fetch, address checks, order creation and the phone-pay state read in
     * onResume; built with this activity passed for both constructor arguments.
     */
    public GPCreateOrderAndPayPresenter createOrderPresenter;
    public GPOrderConfirmPresenter confirmPresenter;

    /**
     * Loaded once from the Intent; this class mutates it (delivery way, address info) and it is
     * also handed to confirmPresenter in initPresenters.
     */
    public GPOrderConfirmModel orderModel;
    public View shoppingCarView;
    /**
     * Never assigned in this class; updateLayoutByState calls loadDefaultAddress on it in the
     * shopping-car and type 2 modes.
     */
    @BindPresenter
    public DefaultAddressInfoPresenter addressPresenter;

    /**
     * Must run after loadGoodModel, because confirmPresenter is constructed with orderModel and
     * would otherwise receive null.
     */
    public void initPresenters() {
        createOrderPresenter = new GPCreateOrderAndPayPresenter(this, this);
        confirmPresenter = new GPOrderConfirmPresenter(this, orderModel);
    }

    /**
     * Builds a candidate count from the presenter's current count plus or minus one and checks it
     * against five limits in a fixed order; the first failing limit shows its toast and leaves the
     * count unchanged.
     */
    public View.OnClickListener countClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            int num = confirmPresenter.getBuyCount();

            // Any id other than tv_sub counts as add; only the add and sub buttons register this
            // listener in bindViews.
            if (viewId == R.id.tv_sub) {
                num -= 1;
            } else {
                num += 1;
            }

            // Remaining per-user allowance, e.g. limit 5 with 3 already bought gives 2, so a
            // candidate of 3 is rejected with a toast showing 2.
            int limitNum = orderModel.getLimitCount() - orderModel.getAlreadyBuyCount();

            int leftCount = orderModel.getLeftCount();
            int maxLimitBuyNumber = orderModel.getMaxLimitBuyOnce();
            int minLimitBuyNumber = orderModel.getMinLimitBuy();



            //大于每日限购
            if (orderModel.getDailyPurchaseLimit() > 0 && orderModel.getDailyPurchaseNum() + num > orderModel.getDailyPurchaseLimit()){
                // The daily check applies only when the daily limit is above 0; e.g. limit 4 with
                // 3 bought today rejects a candidate of 2 because 3 + 2 = 5 > 4.
                showToast(getResources().getString(R.string.event_buy_limit));
                return;
            }

            // Stock check: a candidate above the remaining stock is rejected and the toast shows
            // that stock number.
            if (num > leftCount) {
                ToastUtils.toast(BaseCommonLibApplication.getAppContext(), String.format(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(),
                        R.string.gbgood_confirm_left), leftCount));
                return;
            }

            if (num > limitNum) {
                ToastUtils.toast(BaseCommonLibApplication.getAppContext(), String.format(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(),
                        R.string.gbgood_confirm_limit), limitNum));
                return;
            }
            //不超过每次下单用户购买上限
            if (num > maxLimitBuyNumber) {
                ToastUtils.toast(BaseCommonLibApplication.getAppContext(), String.format(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(),
                        R.string.gbgood_confirm_once_max), maxLimitBuyNumber));
                return;
            }
            // Lower bound, which stops sub at the minimum: with a minimum of 2 and a count of 2,
            // sub gives 1 and is rejected.
            if (num < minLimitBuyNumber) {
                ToastUtils.toast(BaseCommonLibApplication.getAppContext(), String.format(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(),
                        R.string.gbgood_confirm_once_min), minLimitBuyNumber));
                return;
            }


            // Writing the text fires afterTextChanged (this activity is registered as the watcher
            // in initCountInput), which updates buttons and total price.
            countInput.setText(String.valueOf(num));
        }
    };

    /**
     * Launches this page with the model attached under EXTRA_GOOD_MODEL; initView later reads it
     * back from the Intent.
     */
    public static void start(Context context, GPOrderConfirmModel orderModel) {

        Intent intent = new Intent(context, GPOrderConfirmActivity.class);
        intent.putExtra(EXTRA_GOOD_MODEL, orderModel);
        context.startActivity(intent);


    }

    /**
     * The CounterView getters below only hand existing bound views to callers of that contract;
     * they return whatever bindViews stored, so they are null before it runs.
     */
    @Override
    public TextView getLabelView() {
        return addButton;
    }

    @Override
    public TextView getHintView() {
        return allGoodsText;
    }

    /**
     * Ends the loading view shown in initView and passes the fetched pay types to
     * confirmPresenter.
     */
    @Override
    public void onFetchSuccess(ArrayList<PayTypeModel> list) {

        hideLoadingView();

        confirmPresenter.setPayTypes(list);
    }

    @Override
    public void showLoading() {
        // Skipped once the activity is destroyed; any open dialog is hidden first so only one
        // progress dialog is on screen.
        if (!destroyed) {
            hideProgressDialog();
            showProgressDialog(R.string.gpgood_verify_order);
        }
    }

    @Override
    public TextView getPriceView() {
        return limitText;
    }

    @Override
    public TextView getSubtitleView() {
        return subButton;
    }

    @Override
    public TextView getNoteView() {
        return sumText;
    }

    @Override
    public void showError(String msg) {
        // Clears the progress dialog from showLoading or from order creation before showing the
        // message.
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }

    @Override
    public void onAddressCleared(String message) {
        // Drops the stored address and redraws; with delivery way 2 this shows the add-address
        // prompt, otherwise the address area stays hidden. The message is not shown.
        orderModel.setAddressInfoModel(null);
        updateAddressView(null);
    }

    @Override
    public String getPageId() {
        // Page id passed along with the address URL in onClick.
        return "101005";
    }

    @Override
    public TextView getCountView() {
        return countTipText;
    }

    @Override
    public EditText getInputView() {
        return countInput;
    }

    @Override
    public TextView getUnitView() {
        return buyButton;
    }

    @Override
    public LinearLayout getTopLayout() {
        return memberScoreLayout;
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public LinearLayout getBottomLayout() {
        return payMethodLayout;
    }

    @Override
    public TextView getActionView() {
        return savePriceText;
    }

    @Override
    public LinearLayout getLeftLayout() {
        return showMoreLayout;
    }

    @Override
    public LinearLayout getRightLayout() {
        return contentLayout;
    }

    @Override
    public TextView getTipView() {
        return memberScoreDescText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gporder_confirm;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Central count handler: normalizes the count through confirmPresenter, refreshes buttons and
     * price, and writes the result back into the field.
     */
    @Override
    public void afterTextChanged(Editable s) {


        try {

            // 先移除监听，避免下面的 setText 再次触发回调
            countInput.removeTextChangedListener(this);

            // An empty field is left empty so the user can clear it while typing; only the price
            // is recomputed from the presenter's current count, and the watcher is re-attached
            // before returning.
            if (TextUtils.isEmpty(countInput.getText().toString().trim())) {
                confirmPresenter.updateTotalPrice(confirmPresenter.getBuyCount());
                countInput.addTextChangedListener(this);
                return;
            }
            int buyCount = confirmPresenter.getBuyCount();
            // The count is normalized before the buttons and price are updated, so both reflect
            // the value that is about to be written back.
            buyCount = confirmPresenter.clampBuyCount(buyCount);
            confirmPresenter.updateCountButtons();
            confirmPresenter.updateTotalPrice(buyCount);
            // Safe to write here because the watcher was removed above; with it attached this
            // setText would call afterTextChanged again without end.
            countInput.setText(String.valueOf(buyCount));

            countInput.addTextChangedListener(this);
            // Rewriting the text resets the cursor, so it is moved back to the end.
            countInput.setSelection(countInput.getText().toString().length());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {

        // Order matters: the model must be loaded before presenters are built, views bound before
        // the layout mode is applied, and initDeliveryWay runs last so its choice replaces the
        // onDeliveryWayChanged(0) calls made inside updateLayoutByState.
        setDeFaultBg(R.color.color_f4f5fa, 2);
        loadGoodModel();
        initPresenters();
        initTitleView(ResourceUtils.getString(this, R.string.gp_order_confirm), true, false);

        bindViews();
        updateLayoutByState();
        // Hidden again by onFetchSuccess or onFetchFail once the pay-type fetch below answers.
        showLoadingView();
        // Results come back to this activity through onFetchSuccess or onFetchFail, since it is
        // passed as the fetch listener.
        createOrderPresenter.fetchPayTypeList(this, orderModel.getGbId(), "04", orderModel.getMallNo(), orderModel.getCouponId(), String.valueOf(orderModel.getType()), this);
        initDeliveryWay();
    }

    public final void loadGoodModel() {
        // Returns null when the extra is absent, and every later step reads orderModel.
        orderModel = (GPOrderConfirmModel) getIntent().getSerializableExtra(EXTRA_GOOD_MODEL);

    }

    /**
     * Only called in the non-shopping-car modes; seeds the field with the minimum count before the
     * watcher is attached, so that first setText does not run afterTextChanged, and computes the
     * price for the minimum directly.
     */
    public final void initCountInput() {

        confirmPresenter.refresh();
        countInput.setText(String.valueOf(orderModel.getMinLimitBuy()));
        countInput.addTextChangedListener(this);
        countInput.setSelection(countInput.getText().toString().length());
        // The cursor stays hidden until the keyboard opens; the listener registered in
        // initListener toggles it.
        countInput.setCursorVisible(false);
        confirmPresenter.updateTotalPrice(orderModel.getMinLimitBuy());
        initListener();
    }


    /**
     * Looks up every view and wires click listeners; the buy button starts disabled and
     * unclickable.
     */
    public final void bindViews() {
        contentLayout = (LinearLayout) $(R.id.ll_content);
        limitText = (TextView) $(R.id.tv_limit);
        messageInput = (EditText) $(R.id.buy_message_input);
        countInput = (EditText) $(R.id.tv_cur_count);
        addButton = (TextView) $(R.id.tv_add);
        subButton = (TextView) $(R.id.tv_sub);
        buyButton = (TextView) $(R.id.tv_buy);
        subButton.setOnClickListener(countClickListener);
        addButton.setOnClickListener(countClickListener);
        moneyText = (TextView) $(R.id.tv_money);
        countTipText = (TextView) $(R.id.tv_count_tip);
        showMoreLayout = (LinearLayout) $(R.id.layout_show_more);
        allGoodsText = (TextView) $(R.id.tv_all_goods);
        sumText = (TextView) $(R.id.tv_sum);
        savePriceText = (TextView) $(R.id.tv_save_price);
        payMethodLayout = (LinearLayout) $(R.id.view_pay_method);
        buyerMessageContainer = (RelativeLayout) $(R.id.buyer_message_container);
        buyButton.setClickable(false);
        buyButton.setEnabled(false);

        //送赠  选择配送赠送方式
        shoppingCarView = $(R.id.view_order_confirm_shoppingcar);
        goodsContentLayout = (ConstraintLayout) $(R.id.layout_content);
        countLayout = (ConstraintLayout) $(R.id.cl_count);
        //送赠  选择配送赠送方式
        deliveryWayLayout = (ConstraintLayout) $(R.id.view_delivery_way);
        addAddressLayout = (ConstraintLayout) $(R.id.view_shoppingcar_add_address);
        addressInfoLayout = (ConstraintLayout) $(R.id.layout_address_info);
        // Address info and goods pictures start hidden; updateAddressView and showGoodPics reveal
        // them when there is something to show.
        addressInfoLayout.setVisibility(View.GONE);
        goodPicLayout = (ConstraintLayout) $(R.id.layout_goods_pic);
        goodPicLayout.setVisibility(View.GONE);
        deliveryWayText = (TextView) $(R.id.tv_delivery_way);
        goodNumText = (TextView) $(R.id.tv_good_num);
        goodNameText = (TextView) $(R.id.tv_name);
        phoneText = (TextView) $(R.id.tv_phone);
        mallNameText = (TextView) $(R.id.tv_mall_name);
        addressText = (TextView) $(R.id.tv_address);
        memberScoreLayout = (LinearLayout) $(R.id.member_score_layout_container);
        memberScoreDescText= (TextView) $(R.id.member_score_layout_detail_desc);
        deliveryWayLayout.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
        addressInfoLayout.setOnClickListener(this);
        goodNumText.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Opening the delivery dialog needs a list of goods, so a single good (no shopping-car
        // goods) is wrapped in one ShoppingCarGood carrying its supported deliveries and their way
        // codes; this activity is passed as the dialog listener.
        int viewId = view.getId();
        if (viewId == R.id.view_delivery_way) {
            List<ShoppingCarGood> shoppingCarGoodList = new ArrayList<>();
            if (orderModel.getShoppingCarGoods() == null) {
                //1.创建购物车商品对象
                ShoppingCarGood shoppingCarGood = new ShoppingCarGood();
                //2.创建supportDeliveryWav
                if (orderModel.getSupportDeliveries() != null) {
                    List<Integer> supportDeliveryWays = new ArrayList<>();
                    // Collects each supported delivery's way code, e.g. deliveries with ways 2 and
                    // 5 give the list [2, 5].
                    for (int i = 0; i < orderModel.getSupportDeliveries().size(); i++) {
                        supportDeliveryWays.add(orderModel.getSupportDeliveries().get(i).getSupportDeliveryWay());
                    }
                    shoppingCarGood.setSupportDeliveryWays(supportDeliveryWays);
                }
                //3.创建supportDeliveries
                shoppingCarGood.setSupportDeliveries(orderModel.getSupportDeliveries());
                shoppingCarGoodList.add(shoppingCarGood);
            } else {
                shoppingCarGoodList.addAll(orderModel.getShoppingCarGoods());
            }
            new DeliveryWayDialog(GPOrderConfirmActivity.this, shoppingCarGoodList,
                    this, orderModel.getDeliveryWay(), orderModel.getMallName()).show();
        } else if (view.getId() == R.id.view_shoppingcar_add_address || view.getId() == R.id.layout_address_info) {
            // Both the add-address row and the filled address card open the same URL, formatted
            // with the mall number saved in BasePrefs or the default passed in when none is
            // stored.
            ToastHelper.openUrl(String.format(UrlConstants.mallUrlFormat, BasePrefs.getString(GPOrderConfirmActivity.this, "mallNo", "0205A101")), getPageId());
        } else if (view.getId() == R.id.tv_good_num) {
            // Shows the full shopping-car goods list from the count text under the pictures.
            new GoodsListDialog(GPOrderConfirmActivity.this, orderModel.getShoppingCarGoods()).show();
        }
    }

    /**
     * Maps each shopping-car good to a MultiplePurchaseGoodsModel carrying only its cover image
     * and shows them in a horizontal list; needs a non-null goods list, so it is used only in
     * shopping-car mode.
     */
    public final void showGoodPics() {
        goodPicLayout.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) $(R.id.lv_good_pic);
        recyclerView.setVisibility(View.VISIBLE);
        List<MultiplePurchaseGoodsModel> mMultiGoodModels = new ArrayList<>();
        MultiplePurchaseGoodsModel mMultiGoodsModel;
        List<ShoppingCarGood> shoppingCarGoodList = orderModel.getShoppingCarGoods();
        for (ShoppingCarGood shoppingCarGood : shoppingCarGoodList) {
            mMultiGoodsModel = new MultiplePurchaseGoodsModel();
            mMultiGoodsModel.setPicCoverUrl(shoppingCarGood.getImgUrl());
            mMultiGoodModels.add(mMultiGoodsModel);

        }

        // The count text uses the model's goods number, which is read separately from the size of
        // the list above.
        goodNumText.setText(BaseCommonLibApplication.getAppContext().getString(R.string.groupbuy_shoppingcar_size, orderModel.getShoppingCarGoodsNum()));

        GoodPicAdapter mGoodPicAdapter = new GoodPicAdapter(this, mMultiGoodModels);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mGoodPicAdapter);
    }

    @Override
    public TextView getFooterView() {
        return moneyText;
    }

    /**
     * Picks one of three layouts: shopping car (no counter, fee shown as is, goods pictures), type
     * 2 (counter plus delivery and address), or any other type (counter only, delivery area, buyer
     * message and member score area subject to the rules below).
     */
    public final void updateLayoutByState() {

        if (orderModel.isShoppingCar()) {//购物车
            // Shopping-car mode always hides the member score area.
            showMemberScore(false, orderModel.getMemberScoreDesc());
            shoppingCarView.setVisibility(View.VISIBLE);
            // Called directly, not through EventBus, to draw any address already in the model.
            onEventMainThread(orderModel.getAddressInfoModel());
            goodsContentLayout.setVisibility(View.GONE);
            countLayout.setVisibility(View.GONE);

            //送赠
            onDeliveryWayChanged(0);
            //送赠 展示商品图片
            showGoodPics();
            // The price line is not computed here: the total text is hidden and the money text
            // shows the model's fee string.
            mallNameText.setText(orderModel.getMallName());

            sumText.setVisibility(View.INVISIBLE);
            moneyText.setText(orderModel.getFee());
            // Default address arrives later in onDefaultAddressLoaded, which can replace what was
            // drawn above.
            addressPresenter.loadDefaultAddress();
            buyerMessageContainer.setVisibility(View.VISIBLE);
        } else if (orderModel.getType() == 2) {
            // Type 2 keeps the per-good counter, so initCountInput sets up the count, price and
            // keyboard listener, while the address and delivery areas match shopping-car mode.
            showMemberScore(true, orderModel.getMemberScoreDesc());
            shoppingCarView.setVisibility(View.VISIBLE);
            onEventMainThread(orderModel.getAddressInfoModel());
            goodsContentLayout.setVisibility(View.VISIBLE);
            countLayout.setVisibility(View.VISIBLE);
            //送赠
            onDeliveryWayChanged(0);
            sumText.setVisibility(View.VISIBLE);
            initCountInput();

            mallNameText.setText(orderModel.getMallName());
            addressPresenter.loadDefaultAddress();
            buyerMessageContainer.setVisibility(View.VISIBLE);
        } else {
            // Any other type hides the delivery and address area and the buyer message; only the
            // counter, price and member score remain.
            showMemberScore(true, orderModel.getMemberScoreDesc());

            shoppingCarView.setVisibility(View.GONE);
            goodsContentLayout.setVisibility(View.VISIBLE);
            countLayout.setVisibility(View.VISIBLE);
            sumText.setVisibility(View.VISIBLE);
            buyerMessageContainer.setVisibility(View.GONE);
            initCountInput();
        }
    }

    /**
     * The member score row appears only when allowed and the description is non-empty; an empty or
     * null description hides it even when allowed.
     */
    public void showMemberScore(boolean ShowMemberScoreLayout, String memberScoreDesc) {


        if (ShowMemberScoreLayout){

            if (TextUtils.isEmpty(memberScoreDesc)){
                memberScoreLayout.setVisibility(View.GONE);
            } else {
                memberScoreLayout.setVisibility(View.VISIBLE);
                memberScoreDescText.setText(memberScoreDesc);
            }
        } else {
            memberScoreLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Tied to the counter field: the cursor follows keyboard visibility, and hiding the keyboard
     * with a count at or below the minimum rewrites the field to the minimum, e.g. minimum 1 and
     * count 0 gives "1".
     */
    public final void initListener() {

        KeyboardVisibilityHelper.register(this, new KeyboardVisibilityHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                countInput.setCursorVisible(false);

                if (confirmPresenter.getBuyCount() <= orderModel.getMinLimitBuy()) {
                    // This setText goes through afterTextChanged, so buttons and price follow.
                    countInput.setText(String.valueOf(orderModel.getMinLimitBuy()));
                    countInput.setSelection(countInput.getText().toString().length());
                }

            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                countInput.setCursorVisible(true);

            }
        });
    }

    /**
     * Does nothing when no pay type is selected. Types 1 and 2 and shopping-car orders must pass
     * checkAddress before the car-style order is created; other orders are created directly
     * without an address check.
     */
    public void onBuy(View view) {


        PayTypeModel typeModel = confirmPresenter.getSelectedPayType();

        if (typeModel != null) {
            if (orderModel.getType() == 2 || orderModel.isShoppingCar()
                    || orderModel.getType() == 1) {
                if (createOrderPresenter.checkAddress(orderModel.getType(), orderModel)) {
                    showProgressDialog(R.string.gpgood_get_order_info);
                    // Sends the typed buyer message and the presenter's current count along with
                    // the model and pay type.
                    createOrderPresenter.createOrderByShoppingCar(orderModel, typeModel, orderModel.getType(), messageInput.getText().toString(), confirmPresenter.getBuyCount());
                }
            } else {

                showProgressDialog(R.string.gpgood_get_order_info);

                createOrderPresenter.createOrder(orderModel.getGbId(), confirmPresenter.getBuyCount(), typeModel, orderModel.getSkuId(), orderModel.getDiscountPackageId(), orderModel.getGroupBuyingId(), orderModel.getType(), messageInput.getText().toString());
            }
        }

    }


    /**
     * One-way expansion: the content block grows to wrap its content and the show-more row is
     * hidden for good.
     */
    public void onShowMore(View view) {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();

        showMoreLayout.setVisibility(View.GONE);
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        contentLayout.setLayoutParams(layoutParams);

    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Only RESULT_OK is handled. Request 100 returns a chosen pay type and creates the order with
     * the same branch choice as onBuy, but without the address check; other request codes go to
     * createOrderPresenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                PayTypeModel payType = (PayTypeModel) data.getSerializableExtra(RouterNavigator.payTypeCompleteInfoKey);
                // A missing pay type in the result ends the flow with no dialog and no order.
                if (payType != null) {
                    showProgressDialog(R.string.gpgood_get_order_info);
                    if (orderModel.isShoppingCar() || orderModel.getType() == 2 || orderModel.getType() == 1) {
                        createOrderPresenter.createOrderByShoppingCar(orderModel, payType, orderModel.getType(), messageInput.getText().toString(), confirmPresenter.getBuyCount());
                    } else {
                        createOrderPresenter.createOrder(orderModel.getGbId(), confirmPresenter.getBuyCount(), payType, orderModel.getSkuId(), orderModel.getDiscountPackageId(), orderModel.getGroupBuyingId(), orderModel.getType(), messageInput.getText().toString());
                    }
                }

            } else {
                createOrderPresenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a phone payment, returning to this page reports the result once: the flag is
        // cleared before onPayResult runs, so a later resume does not report again. Nothing
        // happens until both an order number and a pay type are known.
        if (createOrderPresenter != null && createOrderPresenter.phonePay) {
            // 检查 orderNo 是否非空
            if (!TextUtils.isEmpty(createOrderPresenter.getOrderNo())){
                if (createOrderPresenter.getPayTypeModel() != null){
                    createOrderPresenter.phonePay = false;
                    createOrderPresenter.onPayResult(
                            createOrderPresenter.getOrderNo(),
                            createOrderPresenter.getPayTypeModel().getPayType(),
                            "",
                            4
                    );

                }
            }
        }

    }

    @Override
    public void loadDataSuccess(Object model) {
        // Both load callbacks only forward to ViewHelper.
        ViewHelper.showData(this, model);
    }

    @Override
    public void loadDataFail(String errorMsg) {
        ViewHelper.showMessage(this, errorMsg);
    }

    //送赠
    @Override
    public void onDeliveryWayChanged(int deliveryWay) {
        // The way is stored first because updateAddressView reads it from the model. Way 5 and 2
        // get their labels and an address refresh, 0 shows the grey prompt and hides both address
        // rows, and any other value is reset to 0 and hides the whole delivery row.
        orderModel.setDeliveryWay(deliveryWay);
        if (deliveryWay == 5) {
            deliveryWayText.setText(R.string.groupbuy_shoppingcar_self_mention);
            deliveryWayText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getAppContext(), R.color.color_333333));
            updateAddressView(orderModel.getAddressInfoModel());
        } else if (deliveryWay == 2) {
            deliveryWayText.setText(R.string.groupbuy_shoppingcar_express);
            deliveryWayText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getAppContext(), R.color.color_333333));
            updateAddressView(orderModel.getAddressInfoModel());
        } else if (deliveryWay == 0) {
            deliveryWayText.setText(R.string.groupbuy_shoppingcar_select_delivery_way);
            deliveryWayText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getAppContext(), R.color.color_99999999));
            addressInfoLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.GONE);
        } else {//错误类型
            // E.g. initDeliveryWay passes -1 when no ways exist; the model then holds 0, and the
            // address refresh below hides every address view because the way is not 2.
            orderModel.setDeliveryWay(0);
            deliveryWayLayout.setVisibility(View.GONE);
            updateAddressView(orderModel.getAddressInfoModel());
        }
    }

    /**
     * Only delivery way 2 shows address views. With a model it fills phone, contact and full
     * address (empty strings for blank fields) and stores the model; with null it shows the
     * add-address prompt instead.
     */
    public final void updateAddressView(H5AddressInfoModel model) {
        if (orderModel.getDeliveryWay() == 2) {
            $(R.id.iv_bg_address).setVisibility(View.VISIBLE);
            if (model != null) {
                addressInfoLayout.setVisibility(View.VISIBLE);
                addAddressLayout.setVisibility(View.GONE);
                orderModel.setAddressInfoModel(model);
                phoneText.setText(TextUtils.isEmpty(model.getContactPhone()) ? "" : model.getContactPhone());

                goodNameText.setText(TextUtils.isEmpty(model.getContact()) ? "" : model.getContact());
                addressText.setText(!TextUtils.isEmpty(model.getFullAddress()) ? model.getFullAddress() : "");
            } else {
                addressInfoLayout.setVisibility(View.GONE);
                addAddressLayout.setVisibility(View.VISIBLE);

            }
        } else {
            addressInfoLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.GONE);
            $(R.id.iv_bg_address).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBack() {
        super.onBack();
        // Runs after the base back handling, so both @Subscribe handlers stop receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives address updates posted on the default EventBus on the main thread; also called
     * directly from updateLayoutByState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(H5AddressInfoModel addressInfoModel) {

        updateAddressView(addressInfoModel);
    }

    @Override
    public void onDefaultAddressLoaded(H5AddressInfoModel model) {
        // A null result keeps any stored address in the model, but the view still redraws with
        // null, which under way 2 shows the add-address prompt.
        if (model != null) {
            orderModel.setAddressInfoModel(model);
        }
        updateAddressView(model);
    }

    /**
     * Chooses the starting delivery way: exactly one supported way is selected directly, several
     * default to 5, and none passes -1, which hides the delivery row.
     */
    public final void initDeliveryWay() {

        if (orderModel.getShoppingCarGoods() == null
                || orderModel.getShoppingCarGoods().size() == 0) {
            // No shopping-car goods (null or empty) means a single good, whose own supported
            // deliveries decide.
            int supportDeliveryWayNum = CollectionUtils2.size(orderModel.getSupportDeliveries());

            if (supportDeliveryWayNum == 1) {
                onDeliveryWayChanged(orderModel.getSupportDeliveries().get(0).getSupportDeliveryWay());
            } else if (supportDeliveryWayNum > 1) {
                onDeliveryWayChanged(5);
            } else {
                onDeliveryWayChanged(-1);
            }
            return;
        }

        List<DeliveryModel> deliveryModels = null;

        //选出第一个有可用配送方式的商品
        for (ShoppingCarGood shoppingCarGood : orderModel.getShoppingCarGoods()) {
            if (!CollectionUtils2.isEmpty(shoppingCarGood.getSupportDeliveries())) {
                deliveryModels = shoppingCarGood.getSupportDeliveries();
                break;
            }
        }


        int supportDeliveryWayNum = CollectionUtils2.size(deliveryModels);

        if (supportDeliveryWayNum == 1) {
            onDeliveryWayChanged(deliveryModels.get(0).getSupportDeliveryWay());
        } else if (supportDeliveryWayNum > 1) {
            onDeliveryWayChanged(5);
        } else {
            onDeliveryWayChanged(-1);
        }
    }

    @Override
    public void onFetchFail() {
        // Ends the loading view from initView and shows a generic pay-type error; no retry is
        // made.
        hideLoadingView();
        ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(com.melretec.basecommonlib.R.string.get_pay_type_error));

    }

    /**
     * After a successful payment the order event is broadcast with the presenter's order number
     * before the detail page opens and this page closes.
     */
    public void onOrderPaySuccess(String msg) {

        hideProgressDialog();
        ToastUtils.toast(this, msg);
        OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(1, createOrderPresenter.getOrderNo()));
        jumpToOrderDetail();
        finish();
    }

    /**
     * Shopping-car and type 2 orders with delivery way 2 open the delivery order detail route with
     * the order number; all other orders open MixtureOrderDetailActivity.
     */
    public final void jumpToOrderDetail() {

        if (orderModel.isShoppingCar() || orderModel.getType() == 2) {

            if (orderModel.getDeliveryWay() == 2) {
                ARouter.newInstance().build("/deliveryOrderDetail?orderNo=%1$s")
                        .withString("orderNo", createOrderPresenter.getOrderNo())
                        .navigation();
            } else {
                MixtureOrderDetailActivity.start(this, createOrderPresenter.getOrderNo());
            }

        } else {
            MixtureOrderDetailActivity.start(this, createOrderPresenter.getOrderNo());
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Follows the same sequence as onOrderPaySuccess but shows no toast.
     */
    @Override
    public void showVerifyResult(VerifyPayResultData resultData) {
        hideProgressDialog();
        OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(1, createOrderPresenter.getOrderNo()));
        jumpToOrderDetail();
        finish();
    }

    /**
     * Only status 1 leads to the order detail and closes this page; other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderConfirmEvent event) {
        if (event.getStatus() == 1) {
            jumpToOrderDetail();
            finish();
        }
    }
}
