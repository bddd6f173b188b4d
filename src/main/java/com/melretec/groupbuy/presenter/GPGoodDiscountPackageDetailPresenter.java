/*
 * Shows the detail page of a discount package and decides whether it can be bought. requestDetail
 * sends a signed detail request, and BaseCallback reports the reply to onSuccess or onFail.
 * onSuccess passes the data to bindPackageInfo, which caches it and then fills each part of the
 * view in a fixed order, ending with the buy button and loadDataSuccess. The buy button is decided
 * in two steps. updateBuyButtonState checks time, stock and the daily limit, and setupBuyAction
 * then checks login, the per-user maximum and eligibility. A click goes through startOrderConfirm
 * to navigateToOrderConfirm, which opens the order page or the login page.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.OrderGoodsItemView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.DiscountPackageDetailView;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.NewMemberInfo;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.GPOrderConfirmModel;
import com.melretec.groupbuy.restful.GroupBuyRestful;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPGoodDiscountPackageDetailPresenter extends BasePresenter<DiscountPackageDetailView> {

    /**
     * Set by bindPackageInfo and read back through getPackageInfo. It is null until the first
     * successful reply.
     */
    public DiscountPackageInfo packageInfo;
    /**
     * Copied from the reply in bindPackageInfo, so getCanRefund returns 0 until data is bound.
     */
    public int canRefund;
    public boolean firstLoad = true;

    public GPGoodDiscountPackageDetailPresenter(DiscountPackageDetailView baseView) {
        super(baseView);
    }

    /**
     * 根据活动时间、库存和限购情况更新底部购买按钮
     */
    public void updateBuyButtonState(final DiscountPackageInfo info) {
        // Measured against the end time first, so an ended event shows as expired even when stock
        // or limits would also block it. For example, an event that has ended with leftNum 0 shows
        // the expire text, not the sold-out text.
        long mStartTimeStamp = DateFormats.getMillisUntil(info.getGbEndTime());
        if (mStartTimeStamp <= 0) {
            setBottomButton(R.string.event_state_expire, false, R.color.white);
            return;
        }
        if (info.getLeftNum() <= 0) {
            setBottomButton(R.string.event_state_loot_all, false, R.color.white);
            return;
        }
        // A daily limit of 0 or less skips this check. With a limit of 2 and 2 bought today, the
        // button shows the limit text and is disabled.
        if (info.getDailyPurchaseLimit() > 0 && info.getDailyPurchaseNum() >= info.getDailyPurchaseLimit()) {
            setBottomButton(R.string.event_buy_limit, false, R.color.white);
            return;
        }
        // The same variable is reused for the start time. A positive value means the sale has not
        // opened yet, and this is checked only after the end, stock and daily checks have passed.
        mStartTimeStamp = DateFormats.getMillisUntil(info.getGbStartTime());
        if (mStartTimeStamp > 0) {
            setBottomButton(R.string.good_will_buy, false, R.color.white);
            return;
        }

        setupBuyAction(info);
    }

    public int getCanRefund() {
        return canRefund;
    }

    public void setBottomButton(int tip, boolean enable, int color) {
        getBaseView().getBottomButton().setText(ResourceUtils.getString(BaseLibApplication.getInstance(), tip));
        getBaseView().getBottomButton().setTextColor(ResourceUtils.getColor(BaseLibApplication.getInstance(), color));
        getBaseView().getBottomButton().setClickable(enable);
        // Enabling only makes the button clickable. The enabled flag is left as it was, so a
        // button disabled by an earlier call stays disabled.
        if (!enable) {
            getBaseView().getBottomButton().setEnabled(enable);
        }
    }

    public final void updateSpecialUserTip(boolean isOnlyForSpecialUsers, List<String> userTags) {
        // The special-user text wins over card tags. In this branch the layout's visibility is not
        // changed here.
        if (isOnlyForSpecialUsers) {
            //购买用户只针对特殊用户显示提示
            getBaseView().getSpecialUserText().setText(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.good_only_for_special_user));
        } else if (userTags != null && userTags.size() > 0) {
            //购买用户只针对有会员卡用户显示提示
            getBaseView().getSpecialUserLayout().setTag(userTags);
            getBaseView().getSpecialUserLayout().setVisibility(View.VISIBLE);

            // The tags are joined with "、" and no separator follows the last one. For example,
            // ["A","B","C"] becomes "A、B、C".
            String cardLevelTip = "";
            for (int m = 0; m < userTags.size(); m++) {
                cardLevelTip += userTags.get(m);
                if (m == userTags.size() - 1) {
                    cardLevelTip += "";
                } else {
                    cardLevelTip += "、";
                }
            }
            getBaseView().getSpecialUserText().setText(cardLevelTip);
        } else {
            getBaseView().getSpecialUserLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 根据套餐封面和新人标签的情况调整商品列表布局位置
     */
    public final void adjustLayoutByCover(DiscountPackageInfo discountPackageInfo) {
        // The four branches cover every pairing of cover and new-member info. The goods container
        // sits below the cover when there is one, and below the new-member layout otherwise.
        // Because bindPackageInfo calls this after showNewMemberTip, the visibility set here
        // replaces the INVISIBLE set there when there is no new-member info.
        boolean hasCover = !TextUtils.isEmpty(discountPackageInfo.getPackageCoverImage());
        boolean showNewMem = discountPackageInfo.getNewMemberInfo() != null;
        if (hasCover && !showNewMem) { //有套餐封面但没有新人标签
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBaseView().getGoodsContainer().getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.layout_package_cover);
            getBaseView().getGoodsContainer().setLayoutParams(params);
            getBaseView().getNewMemberLayout().setVisibility(View.GONE);
            getBaseView().getCoverView().setVisibility(View.VISIBLE);
        } else if (!hasCover && !showNewMem) { // 同时没有套餐封面和新人标签
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBaseView().getGoodsContainer().getLayoutParams();
            getBaseView().getGoodsContainer().setLayoutParams(params);
            // The -45dp top margin pulls the goods list up into the space left when neither the
            // cover nor the new-member layout is shown.
            params.topMargin = ScreenUtils.dp2px(BaseLibApplication.getInstance(), -45);
            params.addRule(RelativeLayout.BELOW, R.id.layout_new_mem);
            getBaseView().getNewMemberLayout().setVisibility(View.GONE);
            getBaseView().getCoverView().setVisibility(View.GONE);
        } else if (hasCover && showNewMem) {//同时有套餐封面和新人标签
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBaseView().getGoodsContainer().getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.layout_package_cover);
            getBaseView().getGoodsContainer().setLayoutParams(params);
            getBaseView().getNewMemberLayout().setVisibility(View.VISIBLE);
            getBaseView().getCoverView().setVisibility(View.VISIBLE);
        } else if (!hasCover && showNewMem) { //有新人标签但没有套餐封面
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBaseView().getGoodsContainer().getLayoutParams();
            // A smaller -20dp pull-up is used when only the new-member layout is shown above the
            // list.
            params.topMargin = ScreenUtils.dp2px(BaseLibApplication.getInstance(), -20);
            params.addRule(RelativeLayout.BELOW, R.id.layout_new_mem);
            getBaseView().getGoodsContainer().setLayoutParams(params);
            getBaseView().getNewMemberLayout().setVisibility(View.VISIBLE);
            getBaseView().getCoverView().setVisibility(View.GONE);
        }
    }

    public final void updateMemberPriceVisibility(DiscountPackageInfo discountPackageInfo) {
        // The member-price tip needs both a non-empty card-name list and new-member info. If
        // either is missing, the tip is hidden.
        if (discountPackageInfo.getMemberPriceCardNames() != null && discountPackageInfo.getMemberPriceCardNames().size() > 0 && discountPackageInfo.getNewMemberInfo() != null) {
            getBaseView().getMemberPriceTipView().setVisibility(View.VISIBLE);
        } else {
            getBaseView().getMemberPriceTipView().setVisibility(View.GONE);
        }
    }

    public final void loadCoverImage(String packageCoverImage) {
        loadImage(getBaseView().getCoverView(), packageCoverImage);
    }

    /**
     * 显示新人专享提示
     */
    public final void showNewMemberTip(NewMemberInfo newMemberInfo) {
        if (newMemberInfo != null) {
            getBaseView().getNewMemberLayout().setVisibility(View.VISIBLE);
            getBaseView().getNewMemberTipLayout().setVisibility(View.VISIBLE);
            // The tip text is filled with the start and end of the new-member window, each
            // formatted as a dotted date.
            String newMemberTip = BaseLibApplication.getInstance().getString(R.string.good_detail_new_member_content_tip, DateFormats.formatDotDateFromDateTime(newMemberInfo.getStartTime()), DateFormats.formatDotDateFromDateTime(newMemberInfo.getEndTime()));
            getBaseView().getNewMemberTipText().setText(newMemberTip);
        } else {
            // INVISIBLE keeps the layout's space here. adjustLayoutByCover later sets it to GONE
            // when new-member info is absent.
            getBaseView().getNewMemberLayout().setVisibility(View.INVISIBLE);
            getBaseView().getNewMemberTipLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 显示是否支持退款的提示
     */
    public final void showRefundTip(int canRefund) {
        // Only a value of 1 counts as refundable. Any other value shows the single not-refundable
        // line with its own icon.
        if (canRefund == 1) {
            ArrayList<String> tipList = new ArrayList<>(2);
            tipList.add(BaseLibApplication.getInstance().getString(R.string.good_detail_can_refund_tip1));
            tipList.add(BaseLibApplication.getInstance().getString(R.string.good_detail_can_refund_tip2));
            getBaseView().getCardLevelView().setTipDrawable(R.mipmap.card_level_tip_gray);
            getBaseView().getCardLevelView().setCardLevel(tipList);
        } else {
            ArrayList<String> tipList = new ArrayList<>(1);
            tipList.add(BaseLibApplication.getInstance().getString(R.string.good_detail_cant_refund_tip));
            getBaseView().getCardLevelView().setTipDrawable(R.mipmap.icon_package_detail_not_refund);
            getBaseView().getCardLevelView().setCardLevel(tipList);
        }
    }

    public final void setupBuyAction(final DiscountPackageInfo info) {
        if (UserInfoModel.isLogin(BaseLibApplication.getInstance())) {//已登录
            boolean cardSatisfy = info.getIsCardSatisfy() == 1;
            // New-user eligibility counts only when new-member info exists. Meeting either the
            // card rule or the new-user rule is enough.
            boolean newUserSatisfy = info.getNewMemberInfo() != null && info.getIsSatisfiedNewUser() == 1;
            // Equality with the maximum disables buying before eligibility is checked; a maximum
            // of 0 means no limit.
            if (info.getBuyMaxNumb() > 0 && info.getAlreadyBuyNum() == info.getBuyMaxNumb()) {
                setBottomButton(R.string.groupbuy_buy_max, false, R.color.white);
            } else {
                // The listener is set only on the enabled path. Disabled paths rely on
                // setBottomButton clearing clickability.
                if (cardSatisfy || newUserSatisfy) {
                    setBottomButton(R.string.discount_package_buy_tip, true, R.color.white);
                    getBaseView().getBottomButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startOrderConfirm(GPGoodDiscountPackageDetailPresenter.this, info);
                        }
                    });
                } else {
                    // Without new-member info, the card-level text is shown. With new-member info,
                    // the new-user text is shown only when isSatisfiedNewUser is exactly 0. Any
                    // other value leaves the button as it was.
                    if (info.getNewMemberInfo() == null) {
                        if (!cardSatisfy) {
                            setBottomButton(R.string.good_detail_bottom_tv_card_level_not_satisfy, false, R.color.white);
                        }
                    } else if (info.getIsSatisfiedNewUser() == 0) {
                        setBottomButton(R.string.good_detail_bottom_tv_new_user_not_satisfy, false, R.color.white);
                    }
                }
            }
        } else {//未登录
            // Logged-out users get an enabled button. The click re-checks login in
            // navigateToOrderConfirm and sends them to login instead.
            setBottomButton(R.string.discount_package_buy_tip, true, R.color.white);
            getBaseView().getBottomButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startOrderConfirm(GPGoodDiscountPackageDetailPresenter.this, info);
                }
            });
        }
    }

    @Override
    public void onFail(int from, RestfulResultCallback.ErrorType errorType, int errCode, String reason) {
        getBaseView().loadDataFail(reason);
    }

    @Override
    public void onSuccess(int from, BaseRestfulResultData baseResultData) {
        DiscountPackageInfo discountPackageInfo = (DiscountPackageInfo) baseResultData;
        // The cast assumes every successful reply routed to this presenter is a
        // DiscountPackageInfo, which holds because requestDetail is its only request.
        bindPackageInfo(discountPackageInfo);
    }

    public final void addGoodsViews(final List<DiscountPackageInfo.GoodsBean> goodsBeans) {
        // Rows are appended without clearing the container, so binding twice would add the goods
        // twice. Each row gets its list index.
        for (int m = 0; m < goodsBeans.size(); m++) {
            OrderGoodsItemView itemView = new OrderGoodsItemView(BaseLibApplication.getInstance(), goodsBeans.get(m), m);
            getBaseView().getGoodsContainer().addView(itemView.getView());
        }
    }

    public static void startOrderConfirm(GPGoodDiscountPackageDetailPresenter presenter, DiscountPackageInfo discountPackageInfo) {
        presenter.navigateToOrderConfirm(discountPackageInfo);
    }

    /**
     * 跳转到下单页，未登录时跳转登录
     */
    public final void navigateToOrderConfirm(DiscountPackageInfo discountPackageInfo) {
        // Login is checked again at click time, so a state change after the button was set up is
        // still honored. The package is converted to an order-confirm model and passed under the
        // key "goodModel".
        if (PublicMethod.isUserLogin()) {
            ARouter.newInstance().build("/groupbuy/orderConfirm")
                    .withSerializable("goodModel", GPOrderConfirmModel.transformatOrderConfirmModel(discountPackageInfo))
                    .navigation();
        } else {
            RouterNavigator.openLogin();
        }
    }

    public void bindPackageInfo(DiscountPackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        // canRefund must be stored before the tip is drawn because getCanRefund exposes the same
        // value to callers.
        canRefund = packageInfo.getIsCanRefund();
        // 能否退款的提示
        showRefundTip(canRefund);
        // 新人专享标签
        showNewMemberTip(packageInfo.getNewMemberInfo());
        // 套餐封面
        adjustLayoutByCover(packageInfo);
        // 其他会员卡到手价
        updateMemberPriceVisibility(packageInfo);
        // 仅限特定用户购买的提示
        updateSpecialUserTip(packageInfo.isOnlyForSpecificUser(), packageInfo.getMemberPriceCardNames());
        // 套餐内商品视图
        addGoodsViews(packageInfo.getGoods());
        loadCoverImage(packageInfo.getPackageCoverImage());
        // The buy button is set after the layout work, so its listener captures the same
        // packageInfo that was just cached.
        updateBuyButtonState(packageInfo);
        getBaseView().getDiscountPriceView().setText(BaseLibApplication.getInstance().getString(R.string.discount_package_detail_discount_price_tip, packageInfo.getAmount(), packageInfo.getDiscountAmount()));

        // The view is told of success only after every part of the page has been filled.
        getBaseView().loadDataSuccess(packageInfo);
    }

    public DiscountPackageInfo getPackageInfo() {
        return this.packageInfo;
    }

    public void requestDetail(String discountPackageId) {
        GroupBuyRestful api = createApi(GroupBuyRestful.class);
        HashMap<String, String> params = new HashMap<>();
        // The id placeholder stays in the path used for signing. The real id is passed separately
        // to the API call, and the param map starts empty.
        String url = "v1/coupon/goods/discountPackage/detail/{discountPackageId}";
        Map<String, String> map = ApiRequestParams.buildSignedStringParams(url, params);
        api.getDiscountPackageDetail(discountPackageId, map)
                .enqueue(new BaseCallback(this));
    }
}
