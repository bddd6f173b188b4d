/*
 * Shows one group-buying deal: the gbId extra names the deal, loadContent asks the presenter for
 * its detail, and the presenter answers through the IView callbacks (onDetailLoaded,
 * showApplyShops, showGroupbuyingList, showLoadError), which fill views looked up once in
 * bindViews. Open groups started by others arrive as groupBuyingOrderingList and packageCount, are
 * pruned of expired entries, and are copied into packageList, which the adapter shares. Every
 * buying action checks login first, and the group-buying paths also check a purchase cap before
 * opening order confirmation. A login event, a countdown end or a refresh request reloads data.
 */
package com.melretec.groupbuy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.GroupBuyingActionListener;
import com.cysalix.mixc.GroupBuyingDetailContract;
import com.cysalix.mixc.GroupBuyingOrderingAdapter;
import com.cysalix.mixc.GroupBuyingOrderingDialog;
import com.cysalix.mixc.GroupBuyingPriceDialog;
import com.cysalix.mixc.LoginEvent;
import com.cysalix.mixc.MemberPriceDialog;
import com.cysalix.mixc.MemberPriceRefundDialog;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.VipLevelLimitDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.ApplyShopInfo;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.page.BaseInfoDetailActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.commonview.view.DetailTipView;
import com.melretec.commonview.view.IntroductionView;
import com.melretec.commonview.view.RefundTypeView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.customView.groupbuying.GroupBuyingOrderingView;
import com.melretec.groupbuy.model.GPOrderConfirmModel;
import com.melretec.groupbuy.model.GroupBuyingOrderingModel;
import com.melretec.groupbuy.presenter.GroupBuyingDetailPresenter;
import com.melretec.groupbuy.restful.resultdata.GroupBuyingDetailResultData;
import com.melretec.groupbuy.view.DetailShopInfoView;
import com.melretec.groupbuy.view.GoodPriceAndTimeView;
import com.melretec.groupbuy.view.TitleAndPriceView;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.umeng.so.model.SharePosterRawMaterialModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团详情
 *
 */
@Router(path = "/groupbuying/detail?gbId=%1$s")
public class GroupBuyingDetailActivity extends BaseInfoDetailActivity implements GroupBuyingDetailContract.IView, GroupBuyingOrderingView.ActionListener, GroupBuyingActionListener, CountdownView.OnCountdownEndListener {
    /**
     * Set and cleared by GroupBuyingDetailActivity_PresenterBinding, which also adds it to this
     * activity's lifecycle as an observer.
     */
    @BindPresenter
    public GroupBuyingDetailPresenter groupBuyingDetailPresenter;
    /**
     * Null until the first onDetailLoaded; getBizId, onShareClick and the detail and coupon
     * listeners test for null, while the buy handlers, showApplyShops and the update methods read
     * it directly.
     */
    public GroupBuyingDetailResultData detailData;
    /**
     * Deal id from the gbId extra; it is also copied into bizId and is what loadContent sends to
     * the presenter.
     */
    public String groupBuyingId;
    public ConstraintLayout htmlMoreLayout; // 查看更多
    //折扣广告位
    public GoodPriceAndTimeView goodPriceTimeView;
    //状态布局
    public TextView goodStateView;

    public DetailShopInfoView shopInfoView;

    //拼团列表相关控件
    public TextView statusView;
    public View statusLine;
    public TextView packageCountView;
    public RecyclerView packageRecyclerView;
    public GroupBuyingOrderingAdapter packageAdapter;
    /**
     * Single list instance owned by packageAdapter; refreshPackageView clears and refills it in
     * place, so the adapter keeps pointing at the same object.
     */
    public ArrayList<GroupBuyingOrderingModel> packageList = new ArrayList<>();
    /**
     * Created on the first onPackageMore and reused after that.
     */
    public GroupBuyingOrderingDialog packageMorePopup;
    public ConstraintLayout packageLayout;
    /**
     * List as received from the presenter; removeExpiredItems removes entries from this very list.
     */
    public List<GroupBuyingOrderingModel> groupBuyingOrderingList;
    /**
     * Total open-group count from the presenter, lowered by one for each entry removeExpiredItems
     * drops; it may be larger than packageList, and it drives the count text and the more arrow.
     */
    public int packageCount;
    //规格信息
    public ConstraintLayout skuLayout;
    public TextView skuTextView;
    public TitleAndPriceView titlePriceView;
    public LabelCustomView labelView;
    public IntroductionView introductionView;
    public RefundTypeView refundTypeView;
    public DetailTipView buyTipView;
    public DetailTipView warmTipView;

    @Override
    public void initContentViews() {
        // An empty or missing gbId leads to onBack.
        groupBuyingId = getIntent().getStringExtra("gbId");
        bizId = groupBuyingId;
        if (TextUtils.isEmpty(groupBuyingId)) {
            onBack();
        }
        bindViews();
    }

    private void bindViews() {
        shopInfoView = (DetailShopInfoView) $(R.id.sv_shop_info);
        //拼团列表相关控件
        packageLayout = (ConstraintLayout) $(R.id.cl_package);
        statusView = (TextView) $(R.id.tv_status);
        statusLine = $(R.id.view_status);
        packageCountView = (TextView) $(R.id.tv_package_count);
        packageRecyclerView = (RecyclerView) $(R.id.rv_package);

        statusView.setTextSize(18);
        topBannerView.setPageIndexType(AutoScrollBannerView.TYPE_DIGIT_INDEX);

        skuLayout = (ConstraintLayout) $(R.id.cl_sku);
        skuTextView = (TextView) $(R.id.tv_sku);
        titlePriceView = (TitleAndPriceView) $(R.id.view_title_price);
        labelView = (LabelCustomView) $(R.id.view_label_view);
        introductionView = (IntroductionView) $(R.id.view_introduction);
        refundTypeView = (RefundTypeView) $(R.id.view_refund_type);
        buyTipView = (DetailTipView) $(R.id.view_buy_tip);
        warmTipView = (DetailTipView) $(R.id.view_warm_tip);

        htmlMoreLayout = (ConstraintLayout) $(R.id.view_html_more);
        goodPriceTimeView = (GoodPriceAndTimeView) $(R.id.view_good_price);
        //拼团列表相关
        packageRecyclerView.setNestedScrollingEnabled(false);
        packageRecyclerView.setHasFixedSize(true);
        packageRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is built over packageList, so later in-place changes followed by
        // notifyDataSetChanged update the rows.
        packageAdapter = new GroupBuyingOrderingAdapter(packageList, this);
        packageRecyclerView.setAdapter(packageAdapter);

        goodStateView = (TextView) $(R.id.tv_good_state);

    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_group_buying_detail_content;
    }

    @Override
    public int getBottomLayoutResId() {
        return R.layout.view_groupbuying_detail_bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Any LoginEvent on the default bus reloads the page through onReload.
     */
    @Subscribe
    public void onLogin(LoginEvent loginEvent) {
        onReload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadContent() {
        // Drops the request once the activity is destroyed, which covers calls that arrive after
        // teardown, such as onEnd from a countdown view.
        if (destroyed) {
            return;
        }

        groupBuyingDetailPresenter.loadDetail(groupBuyingId);
    }

    @Override
    public String getBizId() {
        // Uses the id from the loaded detail, not groupBuyingId, so the result stays null until
        // onDetailLoaded.
        return detailData == null ? null : detailData.getGbId();
    }

    @Override
    public void onDetailLoaded(GroupBuyingDetailResultData resultData) {
        // The field is stored first because updateSkuView and updateShareState read detailData
        // rather than the argument.
        detailData = resultData;
        updateHtmlDescription(resultData.getImageTextDescription());
        hideLoadingView();
        updateSkuView();
        updateShareState();
    }

    @Override
    public void showLoadError(String ret) {
        showErrorView(ret, -1);
    }

    @Override
    public void onSingleBuyClick(GroupBuyingDetailResultData resultData) {
        // Unlike onBuyClick and onItemClick, a single purchase skips the group purchase-cap check;
        // without login, only the login route opens.
        if (UserInfoModel.isLogin(this)) {
            //立即购买
            EventTracker.onClickEvent(this, "6600004", "id", detailData.getGbId());
            GPOrderConfirmActivity.start(
                    this,
                    GPOrderConfirmModel.transformatOrderConfirmModelSingleBuy(resultData)
            );
        } else {
            RouterNavigator.openLogin();
        }
    }

    @Override
    public void onBuyClick(GroupBuyingDetailResultData resultData) {
        if (UserInfoModel.isLogin(this)) {

            //对开拼团
            if (detailData.getBuyMaxNumb() != 0 && detailData.getBuyMaxNumb() <= detailData.getAlreadyBuyNum()) {
                showToast(R.string.group_buying_detail_round_out_tip);
            } else {
                EventTracker.onClickEvent(this, "6600003", "id", detailData.getGbId());
                GPOrderConfirmActivity.start(
                        this,
                        GPOrderConfirmModel.transformatOrderConfirmModel(null, resultData)
                );
            }
        } else {
            RouterNavigator.openLogin();
        }

    }

    /**
     * Unlike onCountDownFinish, which reloads only the group list, this reloads the full detail
     * through loadContent.
     */
    @Override
    public void onEnd(CountdownView view) {
        //到时间后重新加载详情
        loadContent();
    }

    @Override
    public void onNeedRefresh(GroupBuyingDetailResultData resultData) {
        // The passed data is ignored and the whole page reloads.
        onReload();
    }

    @Override
    public void showApplyShops(List<ApplyShopInfo> data) {
        // The shop count and coupon fields are read from detailData, so this callback expects the
        // detail to be loaded already.
        shopInfoView.bindData(data, detailData.getApplyShopCount(), detailData.getCouponId(), detailData.getCouponType(), new DetailShopInfoView.OnShopClickListener() {
            @Override
            public void onSelected() {
                EventTracker.onClickEvent(GroupBuyingDetailActivity.this, "1000004", "id", groupBuyingId);
            }
        });
        // The same shop list and the detail type are also passed on to bindServiceCall.
        bindServiceCall(data,detailData.getType());
    }

    @Override
    public View.OnClickListener getRuleClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detailData is read when the click happens, not when the listener is created, so
                // the dialog always gets the latest detail.
                GroupBuyingPriceDialog priceDialog = new GroupBuyingPriceDialog(GroupBuyingDetailActivity.this, detailData);
                priceDialog.show();
            }
        };
    }

    @Override
    public void showGroupbuyingList(int packageCount, List<GroupBuyingOrderingModel> data) {
        // Count and list are both replaced before the refresh, which then prunes this list in
        // place.
        this.packageCount = packageCount;
        groupBuyingOrderingList = data;

        refreshPackageView();
    }

    @Override
    public void showGroupbuyingListError(String ret) {
        // On error the previous list and count are drawn again, still pruned of expired entries.
        refreshPackageView();
    }

    public void onRefundTipClick(View view) {
        new MemberPriceRefundDialog(GroupBuyingDetailActivity.this, detailData.getIsCanRefund(), 0).show();
    }

    @Override
    public void showProgress(int resId) {
        // Shows the status text and its divider line, then sets the given string resource.
        statusView.setVisibility(View.VISIBLE);
        statusLine.setVisibility(View.VISIBLE);
        statusView.setText(resId);
    }

    @Override
    public View.OnClickListener getDetailClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored when there is no detail or no new-member info.
                if (detailData == null || detailData.getNewMemberInfo() == null)
                    return;
                MemberPriceDialog dialog = new MemberPriceDialog(GroupBuyingDetailActivity.this, detailData.getNewMemberInfo());
                dialog.show();
            }
        };
    }

    @Override
    public View.OnClickListener getCouponClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit dialog opens only when at least one member card name exists; otherwise
                // the click does nothing.
                if (detailData != null && detailData.getMemberPriceCardNames() != null
                        && detailData.getMemberPriceCardNames().size() > 0) {
                    new VipLevelLimitDialog(GroupBuyingDetailActivity.this,
                            com.melretec.commonview.R.string.good_detail_vip_level_limit_tip, R.mipmap.card_level_tip_gray,
                            detailData.getMemberPriceCardNames()).show();
                }
            }
        };
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onBannerClicked(AutoBannerModel autoBannerModel) {
        // Opens a preview of all deal pictures, starting at the picture of the clicked banner.
        openStringImagePreview(detailData.getGbPictures(), autoBannerModel.getPic());
    }

    /**
     * 隐藏过期拼团
     */
    public final void removeExpiredItems() {
        // Removals are counted so that packageCount drops by the same number.
        int expiredCount = 0;

        if (groupBuyingOrderingList != null) {
            GroupBuyingOrderingModel groupBuyingOrderingModel;
            // The loop runs backwards so removals don't shift entries still to be visited; an
            // entry counts as expired only when its countdown is exactly 0. For example, 5 groups
            // with the last two at 0 leave 3 entries and lower packageCount by 2.
            for (int i = groupBuyingOrderingList.size() - 1; i >= 0; i--) {
                groupBuyingOrderingModel = groupBuyingOrderingList.get(i);
                if (groupBuyingOrderingModel.getCountDownSec() == 0) {
                    groupBuyingOrderingList.remove(groupBuyingOrderingModel);
                    expiredCount ++;
                }
            }
        }

        packageCount -= expiredCount;
    }

    /**
     * 更新详情介绍
     */
    public final void updateHtmlDescription(InfoDetailModel htmlDescription) {
        ConstraintLayout htmlOut = (ConstraintLayout) $(R.id.cl_html_out);
        // The whole description block is hidden when there is no model or its text is empty.
        if (htmlDescription == null || TextUtils.isEmpty(htmlDescription.getText())) {
            htmlOut.setVisibility(View.GONE);
        } else {
            htmlOut.setVisibility(View.VISIBLE);
            // Waits for a layout pass so the real text height is known; the listener removes
            // itself at once, so the clamp runs only once.
            htmlTextLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    htmlTextLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int measuredHeight = htmlTextLayout.getMeasuredHeight();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) htmlTextLayout.getLayoutParams();
                    // Content up to 485dp is shown in full with no more button; taller content is
                    // cut to 485dp and the more layout appears, which onShowMore later undoes.
                    if (measuredHeight <= ScreenUtils.dp2px(485)) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        htmlMoreLayout.setVisibility(View.GONE);
                    } else {
                        htmlMoreLayout.setVisibility(View.VISIBLE);
                        layoutParams.height = ScreenUtils.dp2px(485);
                    }

                    htmlTextLayout.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public RelativeLayout.LayoutParams createBannerLayoutParams() {
        // The banner is as tall as the screen is wide, so it is square.
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenW());
    }

    @Override
    public boolean isDarkTitle() {
        return true;
    }

    @Override
    public String getPageId() {
        return "106602";
    }

    @Override
    public int getTitleResId() {
        return R.string.groupbuy_datastatistics_good_detail;
    }

    @Override
    public String getBizType() {
        return null;
    }

    @Override
    public CountdownView.OnCountDownReturnTimeListener getCountDownReturnTimeListener() {
        return null;
    }

    @Override
    public AutoScrollBannerView getBannerView() {
        return topBannerView;
    }

    @Override
    public DetailTipView getSecondDetailTipView() {
        return warmTipView;
    }

    @Override
    public GoodPriceAndTimeView getPriceTimeView() {
        return goodPriceTimeView;
    }

    @Override
    public TextView getTitleView() {
        // The state text view is handed out as the title view.
        return goodStateView;
    }

    @Override
    public GroupBuyingActionListener getDetailActionListener() {
        return this;
    }

    @Override
    public IntroductionView getIntroductionView() {
        return introductionView;
    }

    @Override
    public RefundTypeView getRefundTypeView() {
        return refundTypeView;
    }

    @Override
    public void onItemClick(GroupBuyingOrderingModel item) {
        if (UserInfoModel.isLogin(this)) {

            // Tapping the user's own group (isMine equal to 1) opens that order's detail instead
            // of joining.
            if (item.getIsMine() == 1) {
                ARouter.newInstance()
                        .build(String.format("/orderDetail?orderNo=%1$s", item.getOrderNo()))
                        .navigation();
            } else {
                //对开拼团
                if (detailData.getBuyMaxNumb() != 0 && detailData.getBuyMaxNumb() <= detailData.getAlreadyBuyNum()) {
                    showToast(R.string.group_buying_detail_round_out_tip);
                } else {
                    EventTracker.onClickEvent(this, "6600002", "id", detailData.getGbId());
                    GPOrderConfirmActivity.start(
                            this,
                            GPOrderConfirmModel.transformatOrderConfirmModel(item.getGroupbuyingId(), detailData)
                    );
                }
            }
        } else {
            RouterNavigator.openLogin();
        }
    }

    public void onShowMore(View view) {
        // Lifts the 485dp clamp set in updateHtmlDescription and hides the more layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) htmlTextLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        htmlTextLayout.setLayoutParams(layoutParams);
        htmlMoreLayout.setVisibility(View.GONE);

    }

    public final void updateSkuView() {
        // The SKU row shows only when both the name list and the SKU list are non-empty and the
        // first SKU has a title; only that first title is displayed.
        if (detailData.getSkuNameList() == null || detailData.getSkuNameList().size() == 0 || detailData.getSkuList() == null || detailData.getSkuList().size() == 0 || detailData.getSkuList().get(0) == null || TextUtils.isEmpty(detailData.getSkuList().get(0).getTitle())) {
            skuLayout.setVisibility(View.GONE);
        } else {
            skuLayout.setVisibility(View.VISIBLE);
            skuTextView.setText(detailData.getSkuList().get(0).getTitle());
        }
    }

    /**
     * 刷新拼团列表界面
     */
    public final void refreshPackageView() {
        // Expired groups are dropped before the count is shown, so the number and the rows count
        // only live groups.
        removeExpiredItems();
        packageCountView.setText(getString(R.string.groupbuying_detail_package_tip, packageCount));
        // The more arrow appears only above 2 groups; INVISIBLE keeps its space in the layout. For
        // example, a count of 3 shows it and a count of 2 hides it.
        $(R.id.img_dos_more).setVisibility(packageCount > 2 ? View.VISIBLE : View.INVISIBLE);

        // Needs both a positive count and a non-empty list; otherwise the adapter is emptied and
        // the whole section is hidden.
        if (packageCount > 0 && groupBuyingOrderingList != null && groupBuyingOrderingList.size() > 0) {
            packageLayout.setVisibility(View.VISIBLE);
            // Copies into the adapter's own list instead of handing over the presenter's list.
            packageList.clear();
            packageList.addAll(groupBuyingOrderingList);

            packageAdapter.notifyDataSetChanged();
            updatePackageListHeight();
        } else {
            packageList.clear();
            packageAdapter.notifyDataSetChanged();

            packageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新拼团列表高度
     */
    public final void updatePackageListHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) packageRecyclerView.getLayoutParams();
        // Each row gets 48dp, so 3 groups make the list 144dp tall, which shows every row without
        // inner scrolling.
        layoutParams.height = packageList.size() * ScreenUtils.dp2px(48);
        packageRecyclerView.setLayoutParams(layoutParams);
    }

    public void onPackageMore(View v) {
        if (packageMorePopup == null) {
            // The dialog is built once and shown again with the current detail each time.
            packageMorePopup = new GroupBuyingOrderingDialog(this);
        }
        packageMorePopup.showWithDetail(detailData);
    }

    @Override
    public void onShareClick(View view) {
        // Sharing does nothing until the detail has loaded.
        if (null != detailData) {
            EventTracker.onClickEvent(this, "6600007", "id", groupBuyingId);
            //作为Native调处来源
            String shareUrl = PublicMethod.addNativeUrl(String.format(
                    UrlConstants.GROUP_BUYING_SHARE_URL,
                    BasePrefs.getString(this, "mallNo", "0205A101"),
                    detailData.getGbId()
            ), getString(R.string.native_groupbuying_detail, detailData.getGbId()));

            SharePosterRawMaterialModel model = new SharePosterRawMaterialModel();
            // Poster data uses generate type 3 with the group-buy flag, the group size, the first
            // picture when there is one, the title and price, and the share link as QR content.
            model.setGenerateType(3);
            model.setTypeGroupBuy(true);
            model.setGroupBuyPeopleNum(String.valueOf(detailData.getGroupLimitNum()));
            if (detailData.getGbPictures() != null && !detailData.getGbPictures().isEmpty())
                model.setImageUrl(detailData.getGbPictures().get(0));
            model.setTitle(detailData.getTitle());
            model.setPrice(detailData.getGroupBuyPrice());
            model.setQrCodeUrl(shareUrl);

            shareContent(shareUrl, detailData.getShareDescribe(), detailData.getShareLogo(), detailData.getShareTitle(), model,null);
        }

    }

    public final void updateShareState() {
        // Sharing is offered when any one of share title, description or logo is non-empty.
        if (!TextUtils.isEmpty(detailData.getShareTitle())
                || !TextUtils.isEmpty(detailData.getShareDescribe())
                || !TextUtils.isEmpty(detailData.getShareLogo())) {
            setShareVisible(true);
        } else {
            setShareVisible(false);
        }
    }

    @Override
    public DetailTipView getDetailTipView() {
        return buyTipView;
    }

    @Override
    public LabelCustomView getLabelView() {
        return labelView;
    }

    @Override
    public TitleAndPriceView getTitlePriceView() {
        return titlePriceView;
    }

    @Override
    public CountdownView.OnCountdownEndListener getCountdownEndListener() {
        return this;
    }

    /**
     * Reloads only the group list for this deal id and leaves the rest of the page unchanged; the
     * result returns through showGroupbuyingList or showGroupbuyingListError.
     */
    @Override
    public void onCountDownFinish(GroupBuyingOrderingModel item) {
        //对开拼团，倒计时结束时，重新拉取接口刷新界面
        groupBuyingDetailPresenter.loadGroupBuyingList(detailData.getGbId());
    }
}
