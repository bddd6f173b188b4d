/*
 * Shows the detail page of a group-buy item on top of a base detail activity. It reads the item id
 * and page type from the launch intent, finds its views, and asks GoodDetailPresenter to load the
 * detail; the presenter fills the page through the getter and on* callbacks here. The loaded
 * GoodDetailResultData is kept in detailData, and the click handlers, dialogs, sharing and
 * reminder updates all read it. Buying and adding to the cart both check whether the item has more
 * than one SKU: with one SKU they act at once, otherwise they first open SkuSelectActivity, whose
 * result comes back in onActivityResult. Reloads are deferred through needReload and run from
 * onResume or from a list-refresh event.
 */
package com.melretec.groupbuy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.mixc.AddShoppingCarContract;
import com.cysalix.mixc.CountDownReturnTimeListenerDefaults;
import com.cysalix.mixc.DialogUtils;
import com.cysalix.mixc.DiscountPackageAdapter;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.FlashSaleContract;
import com.cysalix.mixc.GoodDeliveryDialog;
import com.cysalix.mixc.GoodDetailContract;
import com.cysalix.mixc.GoodDetailView;
import com.cysalix.mixc.MemberPriceDialog;
import com.cysalix.mixc.MemberPriceRefundDialog;
import com.cysalix.mixc.NotifyStateEvent;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.VipLevelLimitDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.ApplyShopInfo;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.page.BaseInfoDetailActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.commonview.sku.SkuSelectActivity;
import com.melretec.commonview.sku.model.SkuModel;
import com.melretec.commonview.view.DetailTipView;
import com.melretec.commonview.view.IntroductionView;
import com.melretec.commonview.view.RefundTypeView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.GPOrderConfirmModel;
import com.melretec.groupbuy.model.ShoppingCarQuantityModel;
import com.melretec.groupbuy.presenter.AddShoppingCarPresenter;
import com.melretec.groupbuy.presenter.FlashSaleNotifyPresenter;
import com.melretec.groupbuy.presenter.GoodDetailPresenter;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;
import com.melretec.groupbuy.view.DetailShopInfoView;
import com.melretec.groupbuy.view.GoodPriceAndTimeView;
import com.melretec.groupbuy.view.TitleAndPriceView;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.umeng.so.model.SharePosterRawMaterialModel;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@Router(path = "/groupbuyDetail?gbId=%1$s&type=%2$s")
public class GoodDetailInfoActivity extends BaseInfoDetailActivity implements FlashSaleContract.FlashSaleView, GoodDetailContract.IView, GoodDetailView, CountdownView.OnCountdownEndListener, DiscountPackageAdapter.OnPackageClickListener, CountdownView.OnCountDownReturnTimeListener, AddShoppingCarContract.AddShoppingCarView {

    /**
     * Request codes for SkuSelectActivity. onActivityResult uses them to tell a SKU picked for
     * buying now from one picked for the cart, and passes any other code to the share SDK.
     */
    public static final int REQUEST_CODE_ORDER_SKU = 1003;
    public static final int REQUEST_CODE_CART_SKU = 1004;
    /**
     * Item id read from the "gbId" intent extra. It is used for loading, click tracking and the
     * discount-package navigation.
     */
    public String groupBuyId;

    public ConstraintLayout packageLayout;
    public RecyclerView packageRecyclerView;
    public DiscountPackageAdapter packageAdapter;
    /**
     * Backing list shared with packageAdapter. showDiscountPackageList clears and refills it in
     * place, so the adapter must keep this same instance.
     */
    public ArrayList<DiscountPackageInfo> discountPackageList = new ArrayList<>();

    public DetailTipView buyTipView;
    public DetailShopInfoView shopInfoView;
    public DetailTipView warmTipView;

    public View statusView;
    public TextView statusText;
    public TextView packageCountText;
    public TextView newMessageText;

    public LabelCustomView labelView;
    public TitleAndPriceView titlePriceView;
    public IntroductionView introductionView;
    public RefundTypeView refundTypeView;

    public ConstraintLayout htmlMoreLayout;

    public GoodPriceAndTimeView priceTimeView;

    public LinearLayout bottomStateLayout;
    public TextView goodStateText;

    public LinearLayout shoppingCarLayout;
    public TextView addShoppingCarText;

    @BindPresenter
    public FlashSaleNotifyPresenter flashSaleNotifyPresenter;

    /**
     * Last detail delivered to onGoodDetailLoaded, and null until then. Most handlers below
     * dereference it.
     */
    public GoodDetailResultData detailData;
    public GoodDetailPresenter detailPresenter;

    @BindPresenter
    public AddShoppingCarPresenter addShoppingCarPresenter;

    /**
     * Stays 0 when the "type" extra is absent or empty. Only the value 1 changes the title, to the
     * flash-sale one.
     */
    public int pageType;

    /**
     * Marks that the page should be reloaded. handleResumeReload consumes it and resets it to
     * false.
     */
    public boolean needReload = false;

    /**
     * Counts onResume calls. updateCcFlag reads it before the increment, so the very first resume
     * never sets needReload.
     */
    public int resumeCount = 0;

    @Override
    public void initContentViews() {
        // The intent must be parsed first, because loadContent and the title depend on groupBuyId
        // and pageType.
        parseIntent();
        // A missing or empty gbId leaves nothing to load, so onBack is called.
        if (TextUtils.isEmpty(groupBuyId)) {
            onBack();
        }
        initPresenter();
        initViews();
    }

    @Override
    public DetailTipView getBuyTipView() {
        return buyTipView;
    }

    @Override
    public LabelCustomView getUseInfoView() {
        return labelView;
    }

    public final void initPresenter() {
        detailPresenter = new GoodDetailPresenter(this);
    }

    @Override
    public void onDiscountPackageClick(DiscountPackageInfo packageInfo) {
        // A null package, or one without an id, opens the item's full package list. Otherwise the
        // detail page of the chosen package opens.
        if (packageInfo == null || TextUtils.isEmpty(packageInfo.getDiscountPackageId())) {
            RouterNavigator.openDiscountPackage(groupBuyId);
            return;
        }
        RouterNavigator.openDiscountPackageDetail(packageInfo.getDiscountPackageId());
    }

    @Override
    public boolean isDarkTitle() {
        return true;
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        // When the countdown ends, the detail is fetched again so the page shows the state after
        // that time.
        loadContent();
    }

    @Override
    public void loadContent() {
        // pageType is passed along with the id so the presenter can load the matching kind of
        // detail.
        detailPresenter.loadGoodDetail(groupBuyId, pageType);
    }

    @Override
    public void showErrorMessage(String message) {
        hideProgressDialog();
        ToastUtils.toast(this, message);
    }

    /**
     * Toggles the flash-sale reminder. If isOpenNofity is 1, the reminder is cancelled; any other
     * value subscribes. A user who is not logged in is sent to the login route with request code
     * 10000 instead.
     */
    @Override
    public void onGoodDetailFetched(GoodDetailResultData goodDetailResultData) {
        if (UserInfoModel.isLogin(this)) {
            // This dialog is hidden again by showSuccessMessage, showNotifyCancelled or
            // showErrorMessage.
            showProgressDialog("");
            if (goodDetailResultData.getIsOpenNofity() == 1) {
                flashSaleNotifyPresenter.cancelNotify(goodDetailResultData.getGbId());
            } else {
                flashSaleNotifyPresenter.onNotifyClick(goodDetailResultData.getGbId());
            }
        } else {
            ARouter.newInstance().build("/user/login").setRequestCode(10000).navigation(this);
        }
    }

    @Override
    public String getPageId() {
        return "101003";
    }

    @Override
    public void onAddShoppingCarFail(String msg) {
        ToastUtils.toast(BaseCommonLibApplication.getAppContext(), msg);
    }

    @Override
    public void onAddShoppingCarSuccess(ShoppingCarQuantityModel model) {
        ToastUtils.toast(BaseCommonLibApplication.getAppContext(), R.string.groupbuy_shoppingcar_add_successful);
        // The badge uses the total quantity returned by the add call, not a local increment.
        detailPresenter.showShopCartBadge(model.getTotalQuantity());
    }

    @Override
    public View.OnClickListener getDeliveryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reads detailData when the user clicks, not when the listener is
                // created, so a later reload is reflected.
                new GoodDeliveryDialog(GoodDetailInfoActivity.this, detailData).show();
            }
        };
    }

    @Override
    public LinearLayout getShopCartLayout() {
        return shoppingCarLayout;
    }

    public void showMessageDialog(String msg) {
        DialogUtils.showMessageDialog(this, msg);
    }

    @Override
    public void showNotifyCancelled(String gbId) {
        hideProgressDialog();
        // State 2 marks the reminder as off. See updateNotifyState.
        updateNotifyState(gbId, 2);
    }

    @Override
    public void showDiscountPackageList(int totalCount, List<DiscountPackageInfo> packageList) {
        // The count text uses the server total, which can be larger than the number of packages
        // passed in.
        packageCountText.setText(getString(R.string.good_detail_package_tip, totalCount));

        discountPackageList.clear();
        discountPackageList.addAll(packageList);

        // With three or more packages, a blank DiscountPackageInfo is appended as an extra entry.
        // For example, a totalCount of 5 with 3 packages gives the adapter 4 entries.
        if (totalCount >= 3) {
            discountPackageList.add(new DiscountPackageInfo());
        }

        // A full refresh is used because the whole list was replaced.
        packageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showApplyShops(List<ApplyShopInfo> shops) {
        // Presenter callbacks can arrive after the page is destroyed. Returning early keeps them
        // from touching views.
        if (destroyed) {
            return;
        }
        // The shop count and coupon fields come from detailData, so this relies on
        // onGoodDetailLoaded having stored it first.
        shopInfoView.bindData(shops, detailData.getApplyShopCount(), detailData.getCouponId(), detailData.getCouponType(), new DetailShopInfoView.OnShopClickListener() {
            @Override
            public void onSelected() {
                EventTracker.onClickEvent(GoodDetailInfoActivity.this, "1000004", "id", groupBuyId);
            }
        });
        // The service-call entry is wired from the same shop list and the item type.
        bindServiceCall(shops, detailData.getType());
    }

    @Override
    public RefundTypeView getRefundView() {
        return refundTypeView;
    }

    @Override
    public void showEmptyState(String message) {
        hideProgressDialog();
        ToastUtils.toast(this, message);
    }

    @Override
    public void onGoodDetailLoaded(GoodDetailResultData goodDetailResultData) {
        // A load that finishes after destroy is dropped before any state changes.
        if (destroyed) {
            return;
        }
        // The detail is stored before the steps below, so they and any later click handler see the
        // new data.
        detailData = goodDetailResultData;
        // The reminder presenter is injected, so it is checked for null before use.
        if (flashSaleNotifyPresenter != null) {
            flashSaleNotifyPresenter.setStartTimeText(goodDetailResultData.getGbStartTime());
        }
        showHtmlDescription(goodDetailResultData.getImageTextDescription());
        hideLoadingView();
        // The banner height is reset to match the screen width once content is shown.
        setBannerLayoutParams();
        updateShareVisibility();
    }

    @Override
    public View.OnClickListener getCardLevelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the card levels that qualify for the member price, read from the current
                // detail.
                new VipLevelLimitDialog(GoodDetailInfoActivity.this, com.melretec.commonview.R.string.good_detail_vip_level_limit_tip, R.mipmap.card_level_tip_gray, detailData.getMemberPriceCardNames()).show();
            }
        };
    }

    @Override
    public void showSuccessMessage(String cid) {
        hideProgressDialog();
        // State 1 marks the reminder as on.
        updateNotifyState(cid, 1);
    }

    @Override
    public ConstraintLayout getDiscountPackageLayout() {
        return packageLayout;
    }

    @Override
    public View.OnClickListener getNewMemberClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MemberPriceDialog(GoodDetailInfoActivity.this, detailData.getNewMemberInfo()).show();
            }
        };
    }

    @Override
    public LinearLayout getCannotPurchaseView() {
        return bottomStateLayout;
    }

    public final void updateCcFlag() {
        // Sets needReload only after at least one earlier resume, and only when the detail's CC
        // flag is 2. For example, the first resume sees resumeCount 0 and is skipped; returning
        // from another page sees 1, and with flag 2 the following handleResumeReload(false) calls
        // loadContent.
        if (resumeCount > 0 && detailData != null && detailData.getCCParmShowFlag() == 2) {
            needReload = true;
        }
    }

    @Override
    public TextView getGroupBuyLayout() {
        return addShoppingCarText;
    }

    public void showNoticeDialog(String msg) {
        DialogUtils.showNoticeDialog(this, msg);
    }

    /**
     * The flag is cleared before reloading, so each request runs once. force uses the base class's
     * onReload; otherwise only the detail is fetched again.
     */
    public final void handleResumeReload(boolean force) {
        if (needReload) {
            needReload = false;
            if (force) {
                onReload();
            } else {
                loadContent();
            }
        }
    }

    public void dismissNoticeDialog() {
        DialogUtils.dismissNoticeDialog(this);
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        groupBuyId = intent.getStringExtra("gbId");
        if (intent.hasExtra("type")) {
            // An empty "type" extra is treated as "0". A missing extra leaves pageType at its
            // default of 0.
            pageType = Integer.valueOf(TextUtils.isEmpty(intent.getStringExtra("type")) ? "0"
                    : intent.getStringExtra("type"));
        }

        // Only pageType 1 uses the flash-sale title. Type 2 and every other value use the plain
        // item title.
        if (pageType == 1) {
            this.titleRes = R.string.groupbuy_datastatistics_flashSale_detail;
        } else if (pageType == 2) {
            this.titleRes = R.string.groupbuy_datastatistics_good_detail;
        } else {
            this.titleRes = R.string.groupbuy_datastatistics_good_detail;
        }
        // The base-class bizId is seeded with the intent id. getBizId below instead returns the
        // loaded detail's id.
        bizId = groupBuyId;
    }

    @Override
    public TextView getBottomButton() {
        return goodStateText;
    }

    /**
     * Shows the HTML description and caps its height. Nothing is measured until layout has run, so
     * the check waits for a global layout pass and removes its own listener so it runs once. If
     * the text block is taller than 485dp, it is clamped to 485dp and the "more" control is shown,
     * and onShowMore restores the full height. Otherwise the block keeps wrap_content and "more"
     * stays hidden.
     */
    public final void showHtmlDescription(InfoDetailModel model) {
        ConstraintLayout htmlOutLayout = (ConstraintLayout) $(R.id.cl_html_out);
        if (model != null && !TextUtils.isEmpty(model.getText())) {
            htmlOutLayout.setVisibility(View.VISIBLE);
            htmlTextLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    htmlTextLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (htmlTextLayout.getMeasuredHeight() > ScreenUtils.dp2px(485)) {
                        htmlMoreLayout.setVisibility(View.VISIBLE);
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) htmlTextLayout.getLayoutParams();
                        lp.height = ScreenUtils.dp2px(485);
                        htmlTextLayout.setLayoutParams(lp);
                    } else {
                        htmlMoreLayout.setVisibility(View.GONE);
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) htmlTextLayout.getLayoutParams();
                        lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        htmlTextLayout.setLayoutParams(lp);
                    }
                }
            });
        } else {
            // With no description text, the whole HTML block is hidden.
            htmlOutLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public TextView getShopCartCountView() {
        return newMessageText;
    }

    @Override
    public void onReturnTime(String day, String hour, String minute) {
        // Clears the start-time text. Any exception, including one from a not-yet-injected
        // presenter, is swallowed.
        try {
            flashSaleNotifyPresenter.setStartTimeText("");
        } catch (Exception e) {
        }
    }

    @Override
    public DetailTipView getWarmTipView() {
        return warmTipView;
    }

    @Override
    public IntroductionView getIntroductionView() {
        return introductionView;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    public final void initViews() {
        bottomStateLayout = (LinearLayout) $(R.id.layout_bottom_state);
        goodStateText = (TextView) $(R.id.tv_good_state);
        shopInfoView = (DetailShopInfoView) $(R.id.sv_shop_info);
        statusView = $(R.id.view_status);
        statusText = (TextView) $(R.id.tv_status);
        packageCountText = (TextView) $(R.id.tv_package_count);
        statusText.setTextSize(18);
        // The top banner shows its page position as digits.
        topBannerView.setPageIndexType(AutoScrollBannerView.TYPE_DIGIT_INDEX);

        labelView = (LabelCustomView) $(R.id.view_label);
        titlePriceView = (TitleAndPriceView) $(R.id.view_title_price);
        introductionView = (IntroductionView) $(R.id.view_introduction);
        refundTypeView = (RefundTypeView) $(R.id.view_refund_type);
        buyTipView = (DetailTipView) $(R.id.view_buy_tip);
        warmTipView = (DetailTipView) $(R.id.view_warm_tip);
        htmlMoreLayout = (ConstraintLayout) $(R.id.view_html_more);
        priceTimeView = (GoodPriceAndTimeView) $(R.id.view_good_price);
        packageLayout = (ConstraintLayout) $(R.id.cl_package);
        newMessageText = (TextView) $(R.id.iv_new_msg);


        packageRecyclerView = (RecyclerView) $(R.id.rv_package);
        // The package row scrolls horizontally, without an over-scroll glow, and has a fixed size.
        packageRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        packageRecyclerView.setHasFixedSize(true);
        packageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the shared list and this activity as its package click listener.
        packageAdapter = new DiscountPackageAdapter(this, discountPackageList, this);
        packageRecyclerView.setAdapter(packageAdapter);

        shoppingCarLayout = (LinearLayout) $(R.id.tv_shopping_car);
        addShoppingCarText = (TextView) $(R.id.tv_add_shoppingcar);

        shoppingCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the cart page "/shoppingcar?needBack=1" through the scheme filter route,
                // with no title bar and login required.
                String path = "/shoppingcar" + "?" + "needBack" + "=1";
                ARouter.newInstance().build("/scheme/filter")
                        .withString("path", path)
                        .withBoolean("needTitle", false)
                        .withBoolean("isNeedLogin", true)
                        .navigation();
            }
        });
        addShoppingCarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens before the detail has loaded. A user who is not logged in goes
                // to login with request code 10000.
                if (UserInfoModel.isLogin(GoodDetailInfoActivity.this)) {
                    if (detailData != null) {
                        // Treated as single-SKU when there are no SKU names or at most one SKU,
                        // and then added directly with an empty SKU id. For example, a skuList of
                        // size 1 adds at once, while three SKUs with names open the picker, whose
                        // result returns under REQUEST_CODE_CART_SKU.
                        if (detailData.getSkuNameList() == null || detailData.getSkuNameList().size() == 0 || detailData.getSkuList() == null || detailData.getSkuList().size() <= 1) {
                            addShoppingCarPresenter.addToCart(String.valueOf(detailData.getType()), detailData.getGbId(), "");
                        } else {
                            SkuModel skuModel = new SkuModel();
                            skuModel.setPicCover(detailData.getPicCoverUrl());
                            skuModel.setSkuCategoryList(detailData.getSkuNameList());
                            skuModel.setSkuList(detailData.getSkuList());
                            skuModel.setType(2);
                            SkuSelectActivity.startForResult(GoodDetailInfoActivity.this, skuModel, REQUEST_CODE_CART_SKU);
                        }
                    }
                } else {
                    ARouter.newInstance().build("/user/login").setRequestCode(10000).navigation(GoodDetailInfoActivity.this);
                }
            }
        });
    }


    /**
     * Only applies when the id matches the loaded item, and it needs detailData to be non-null.
     * notifyType 1 stores isOpenNofity 1 and posts event 12. Any other value posts event 11 and
     * stores 2. Either way the reminder button is redrawn from the updated detail.
     */
    public final void updateNotifyState(String groupBuyId, int notifyType) {
        if (groupBuyId.equals(detailData.getGbId())) {
            if (notifyType == 1) {
                detailData.setIsOpenNofity(1);
                EventBus.getDefault().post(new NotifyStateEvent(12, groupBuyId));
            } else {
                EventBus.getDefault().post(new NotifyStateEvent(11, groupBuyId));
                detailData.setIsOpenNofity(2);
            }

            detailPresenter.showNotifyButton(detailData);
        }
    }

    public void hideNoticeDialog() {
        DialogUtils.hideNoticeDialog(this);
    }

    public final void updateShareVisibility() {
        // Sharing is hidden only when the title, description and logo are all empty. Any one of
        // them present shows it.
        boolean shareEmpty = TextUtils.isEmpty(detailData.getShareTitle()) && TextUtils.isEmpty(detailData.getShareDescribe()) && TextUtils.isEmpty(detailData.getShareLogo());
        if (shareEmpty) {
            setShareVisible(false);
        } else {
            setShareVisible(true);
        }
    }

    public final void setBannerLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting the height to the screen width makes the banner square.
        layoutParams.height = ScreenUtils.getScreenW(this); //1:1
        setBannerLayoutParams(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, including those meant for the share SDK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ORDER_SKU) {
                SkuModel skuModel = (SkuModel) data.getSerializableExtra(SkuSelectActivity.skuModelExtraKey);
                // Buy now: the order-confirm model is built from the loaded detail plus the SKU
                // picked in the picker.
                GPOrderConfirmActivity.start(this, GPOrderConfirmModel.transformatOrderConfirmModel(detailData, skuModel));
            } else if (requestCode == REQUEST_CODE_CART_SKU) {
                SkuModel skuModel = (SkuModel) data.getSerializableExtra(SkuSelectActivity.skuModelExtraKey);
                // Adds to the cart with the id of the SKU picked in the picker.
                addShoppingCarPresenter.addToCart(String.valueOf(detailData.getType()), detailData.getGbId(), skuModel.getSelectSkuItem().getSkuId());
            } else {
                // Any other request code is forwarded to the share SDK so it can finish its own
                // flow.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBannerClicked(AutoBannerModel autoBannerModel) {
        // Opens a preview of all item pictures, starting at the one that was clicked.
        openStringImagePreview(detailData.getGbPictures(), autoBannerModel.getPic());
    }

    public void onCardLevelClick(View view) {
        // The dialog opens only when the detail lists at least one qualifying card name.
        if (detailData != null && detailData.getMemberPriceCardNames() != null && detailData.getMemberPriceCardNames().size() > 0) {
            new VipLevelLimitDialog(this, com.melretec.commonview.R.string.good_detail_vip_level_limit_tip, R.mipmap.card_level_tip_gray, detailData.getMemberPriceCardNames()).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventListRefreshEvent event) {
        // A successful list refresh forces a full onReload at once, rather than waiting for the
        // next resume.
        if (event.success) {
            needReload = true;
            handleResumeReload(true);
        }
    }

    public void onPackageMore(View view) {
        RouterNavigator.openDiscountPackage(detailData.getGbId());
    }

    public void onRefundTipClick(View view) {
        new MemberPriceRefundDialog(this, detailData.getIsCanRefund(), 0).show();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        super.onResult(platform);
        // Reports the share, with the platform's name, through the presenter.
        detailPresenter.shareGood(platform.toString(), detailData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge count comes from preferences. A stored 0, or no value, hides the badge.
        int shopCartNumb = BasePrefs.getInteger(BaseCommonLibApplication.getAppContext(), "shopCartNumb", 0);
        if (shopCartNumb != 0) {
            detailPresenter.showShopCartBadge(shopCartNumb);
        } else {
            getShopCartCountView().setVisibility(View.GONE);
        }
        // The order matters here: the flag is checked with the old resumeCount, the count is then
        // increased, and only then does any pending reload run.
        updateCcFlag();
        resumeCount++;
        handleResumeReload(false);
    }

    @Override
    public void onShareClick(View view) {
        if (detailData != null) {
            EventTracker.onClickEvent(this, "1000005", "id", groupBuyId);
            // The mall number comes from preferences, with a fixed fallback when none is stored.
            String shareMid = BasePrefs.getString(this, "mallNo", "0205A101");
            // The share link is filled in with the mall number, item id and type, then extended
            // with the native detail route for this item.
            String deeplinkUrl = String.format(UrlConstants.SHARE_URL_FORMAT, shareMid, detailData.getGbId(), detailData.getType());
            deeplinkUrl = PublicMethod.addNativeUrl(deeplinkUrl, getString(R.string.native_groupbuy_detail, detailData.getGbId()));
            SharePosterRawMaterialModel sharePosterRawMaterialModel = new SharePosterRawMaterialModel();
            sharePosterRawMaterialModel.setGenerateType(3);
            // The poster uses the first item picture, and only when the item has at least one.
            if (detailData.getGbPictures() != null && !detailData.getGbPictures().isEmpty()) {
                sharePosterRawMaterialModel.setImageUrl(detailData.getGbPictures().get(0));
            }
            sharePosterRawMaterialModel.setTitle(detailData.getTitle());
            sharePosterRawMaterialModel.setPrice(detailData.getGbPrice());
            sharePosterRawMaterialModel.setQrCodeUrl(deeplinkUrl);
            shareContent(deeplinkUrl, detailData.getShareDescribe(), detailData.getShareLogo(), detailData.getShareTitle(), sharePosterRawMaterialModel, null);
        }
    }

    public void onShowMore(View view) {
        // Lifts the 485dp cap set in showHtmlDescription and hides the "more" control.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) htmlTextLayout.getLayoutParams();
        lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        htmlTextLayout.setLayoutParams(lp);
        htmlMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onStatusChanged(int resId) {
        // Both the status bar and its text are shown whenever a status resource arrives.
        statusView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(resId);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public GoodDetailView getDetailActionListener() {
        return this;
    }

    @Override
    public AutoScrollBannerView getBannerView() {
        return topBannerView;
    }

    @Override
    public void onReturnTimeValues(int days, int hours, int minutes, int seconds) {
        CountDownReturnTimeListenerDefaults.onReturnTimeValues(this, days, hours, minutes, seconds);
    }

    @Override
    public int getBottomLayoutResId() {
        return R.layout.view_good_detail_bottom;
    }

    @Override
    public GoodPriceAndTimeView getPriceView() {
        return priceTimeView;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.layout_good_detail_content;
    }

    @Override
    public int getTitleResId() {
        return R.string.gift_detail;
    }

    @Override
    public String getBizId() {
        // Returns null until a detail has loaded.
        String bizId = detailData == null ? null : detailData.getGbId();
        return bizId;
    }

    @Override
    public CountdownView.OnCountdownEndListener getCountdownEndListener() {
        return this;
    }

    @Override
    public void showLoadError(String msg) {
        // Passes -1 as the second argument to the base error view.
        showErrorView(msg, -1);
    }

    @Override
    public String getBizType() {
        return "10";
    }

    @Override
    public TitleAndPriceView getTitleView() {
        return titlePriceView;
    }

    @Override
    public RelativeLayout.LayoutParams createBannerLayoutParams() {
        // Width and height both equal the screen width, which makes the banner square.
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenW());
    }

    @Override
    public CountdownView.OnCountDownReturnTimeListener getCountDownReturnTimeListener() {
        return this;
    }
    @Override
    public void onGoodDetailUpdated(GoodDetailResultData detailData) {
        // The buy action. It records the click, then checks login, just as the cart button does. A
        // single-SKU item opens order confirm directly. Otherwise the SKU picker opens, and its
        // result returns under REQUEST_CODE_ORDER_SKU.
        EventTracker.onClickEvent(this, "1000006", "id", groupBuyId);
        if (UserInfoModel.isLogin(this)) {
            if (detailData.getSkuNameList() == null || detailData.getSkuNameList().size() == 0|| detailData.getSkuList() == null || detailData.getSkuList().size() <= 1) {
                GPOrderConfirmActivity.start(this, GPOrderConfirmModel.transformatOrderConfirmModel(detailData));
            } else {
                SkuModel skuModel = new SkuModel();
                skuModel.setPicCover(detailData.getPicCoverUrl());
                skuModel.setSkuCategoryList(detailData.getSkuNameList());
                skuModel.setSkuList(detailData.getSkuList());
                skuModel.setType(2);
                SkuSelectActivity.startForResult(GoodDetailInfoActivity.this, skuModel, REQUEST_CODE_ORDER_SKU);
            }
        } else {
            ARouter.newInstance().build("/user/login").setRequestCode(10000).navigation(this);
        }
    }
}
