/*
 * Drives the points-exchange gift detail screen by loading one gift, deriving its time-window,
 * stock and per-user-limit state, and pushing that state into the view's bottom button, countdown
 * area, label rows and shop list. It also submits exchange orders. requestDetail leads to
 * onSuccess, which adjusts the data for equity guidance and stores it in detailResult. onSuccess
 * then fills stock fields and label rows and calls refreshView. refreshView must start with
 * updateTimeRange, because the countdown, visibility, button and countdown-list steps all read the
 * validity strings and millisecond snapshots it sets. The countdown view calls refreshView again
 * through onCountdownEnd, so the screen recomputes whenever a timer reaches zero.
 */
package com.melretec.mixcmarket.presenter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.DetailItem;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.GiftDetailView;
import com.cysalix.mixc.InfoDetailLoader;
import com.cysalix.mixc.ShopDetailBuilder;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.restful.GiftExchangeRestful;
import com.melretec.mixcmarket.restful.resultdata.ExchangeSuccessModel;
import com.melretec.mixcmarket.restful.resultdata.GiftExchangeDetailResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the countdown-end listener so that the countdown view started in updateCountdownText
 * can trigger a full refreshView when it reaches zero.
 */
public class MixcExchangeGiftDetailPresenter extends BasePresenter<GiftDetailView> implements CountdownView.OnOrderCountdownEndListener {

    /**
     * Request codes passed to BaseCallback and matched in onSuccess and onFail to tell the detail
     * load apart from the exchange submission.
     */
    public static int detailRequest = 1;
    public static int exchangeRequest = 2;

    // 详情数据
    public GiftExchangeDetailResultData detailResult;
    //有效期开始和结束
    public String validityStartDate;
    /**
     * Raw validity strings copied from detailResult by updateTimeRange; updateBottomButton and
     * showUnavailableReason re-parse them against the current time instead of using the
     * millisecond snapshots below.
     */
    public String validityEndDate;
    //距离有效期开始和结束的毫秒数
    public long millisUntilStart;
    /**
     * Snapshots taken once per refresh by updateTimeRange; they go negative once the date has
     * passed and are not updated between refreshes.
     */
    public long millisUntilEnd;
    //库存还剩多少
    public int leftCount = 0;
    //每人限兑数量减去已兑换数量
    public int remainingPerLimit = 0;
    //标记当前界面是否显示倒计时提示
    public boolean inActivePeriod;
    //界面上的不同倒计时，分别以毫秒的形式传输进来。
    public List<Long> countdownTimes = new ArrayList<>();
    /**
     * Looked up by the name "userInfo" in the constructor and used only by fetchUserInfo.
     */
    public IUserInfoService userInfoService;
    /**
     * Makes the view_item tracking event fire only for the first successful detail load of this
     * presenter, not on later pull refreshes.
     */
    public boolean isFirstLoad = true;

    /**
     * These must be final constants because applyButtonStyle uses them as switch case labels.
     */
    public final int styleNormal = 1;
    public final int styleRed = 2;
    public final int styleDark = 3;

    public MixcExchangeGiftDetailPresenter(GiftDetailView view) {
        super(view);
        userInfoService= (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
    }

    /**
     * 礼品兑换详情
     * @param giftId
     */
    public void requestDetail(String giftId, boolean isPullRefresh) {
        // The detail request sends no query parameters beyond what getProtocolParams adds for the
        // path template.
        HashMap<String, String> params = new HashMap<>();
        GiftExchangeRestful api_appsimple = (GiftExchangeRestful) createApi(GiftExchangeRestful.class);
        // The third BaseCallback argument is 1 for a normal load and 0 for a pull refresh.
        api_appsimple.getGiftInfo(giftId, getProtocolParams("v2/gift/detail/{giftId}", params))
                .enqueue(new BaseCallback<>(detailRequest, this, !isPullRefresh ? 1 : 0));
    }

    // region 对外暴露的工具方法.................................................................................................................
    public int getRemainingPerLimit() {
        return remainingPerLimit;
    }

    /**
     * Reads inActivePeriod, which updateCountdownText sets, so this must run after it. The
     * countdown group and the point container are always shown one at a time.
     */
    public void updateActivityVisibility() {
        if (inActivePeriod) {
            getBaseView().getCountDownViewGroup().setVisibility(View.VISIBLE);
            getBaseView().getPointDelegateContainer().setVisibility(View.GONE);
        } else {
            getBaseView().getCountDownViewGroup().setVisibility(View.GONE);
            getBaseView().getPointDelegateContainer().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新底部按钮状态
     */
    public void updateBottomButton() {
        //自定义运营状态
        if (detailResult.getCCParmShowFlag() == 2) {
            // Custom operation state (flag 2, which applyEquityGuide may set) overrides every
            // time, stock and limit check, showing a clickable dark button whose tap
            // handleCustomClick routes to the target URL.
            showBottomButton(detailResult.getCCParmBottomStr(), true, styleDark);
            return;
        }
        // Checks run in a fixed priority: ended, sold out, daily limit, not started, then user
        // eligibility. For example, a gift that is both ended and sold out gets status "5" and the
        // finished text. The status string is written back into detailResult.
        long millisForValidityEndDate = DateFormats.getMillisUntil(validityEndDate);
        if (millisForValidityEndDate <= 0) {
            detailResult.setStatus("5");
            showBottomButtonRes(R.string.detail_bottom_tv_have_finished, false);
        } else if (leftCount <= 0) {
            detailResult.setStatus("3");
            showBottomButtonRes(R.string.detail_bottom_tv_have_sale_out, false);
        } else if (detailResult.getDailyPurchaseLimit() > 0 && detailResult.getDailyPurchaseNum() >= detailResult.getDailyPurchaseLimit()) {
            // A daily limit of 0 or less means no daily cap. With limit 2 and 2 already bought
            // today, the status becomes "10" and the button is disabled.
            detailResult.setStatus("10");
            showBottomButtonRes(R.string.event_buy_limit, false);
        } else {
            // Start time is only checked once the gift is known to be unexpired, in stock and
            // under the daily limit.
            long millisForValidityStartDate = DateFormats.getMillisUntil(validityStartDate);
            if (millisForValidityStartDate <= 0) {
                detailResult.setStatus("1");//可兑换
                // Only this branch consults login, new-user, card-level, per-user-limit and points
                // rules.
                checkPurchaseState();
            } else {
                detailResult.setStatus("4");//即将兑换
                showBottomButton(ResourceUtils.getString(R.string.detail_bottom_tv_will_exchange), false, styleRed);
            }
        }
    }

    /**
     * 区分显示不能兑换的详细原因
     */
    public void showUnavailableReason() {
        // Uses the same end-then-stock order as updateBottomButton but shows a separate message
        // row. Nothing is shown when the gift is still valid and in stock.
        long millisForValidityEndDate = DateFormats.getMillisUntil(validityEndDate);
        if (millisForValidityEndDate <= 0) {
            showBottomMessage(R.string.detail_bottom_tv_have_finished);
        } else if (leftCount <= 0) {
            showBottomMessage(R.string.detail_bottom_tv_have_sale_out);
        }
    }

    /**
     * 根据活动的时间范围状态来设置不同的显示文本
     */
    public void updateCountdownText() {
        // Starts as true and is cleared only when the gift has started and more than an hour
        // remains. When millisUntilStart is exactly 0, no branch matches and no text or countdown
        // is set.
        inActivePeriod = true;
        // 15 * 60 * 1000 = 900,000 ms. A start 20 minutes away (1,200,000 ms) shows a static start
        // time; a start 10 minutes away (600,000 ms) starts the live countdown below.
        if (millisUntilStart > 15 * 60 * 1000) {
            String dateTextStyle;
            if (DateFormats.isToday(validityStartDate)) {
                //是今天的活动，未开始，大于15分钟，显示今日开始时间
                dateTextStyle = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_today_begin);
                // Same-day starts show only the clock time, while later days use the dotted
                // date-and-minute format in the other branch.
                getBaseView().getCountDownTimeTextView().setText(String.format(dateTextStyle, DateFormats.formatClockTime(validityStartDate)));
            } else {
                //不是今天的活动，未开始大于15分钟，显示未来时间
                dateTextStyle = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_future_begin);
                getBaseView().getCountDownTimeTextView().setText(String.format(dateTextStyle, DateFormats.formatDotDateMinuteFromDateTime(validityStartDate)));
            }
        } else if (millisUntilStart > 0 && millisUntilStart <= 15 * 60 * 1000) {
            //未开始，小于15分钟，显示开始事件倒计时
            getBaseView().getCountdownView().start(millisUntilStart);
            // When this countdown reaches zero, onCountdownEnd runs refreshView; the recomputed
            // millisUntilStart is then no longer positive, so the started branch takes over.
            getBaseView().getCountdownView().setOnOrderCountdownEndListener(this);
            // Each tick rewrites the text with the hours, minutes and seconds strings the
            // countdown view supplies.
            getBaseView().getCountdownView().setOnCountDownReturnTimeListener(new CountdownView.OnCountDownReturnTimeListener() {
                @Override
                public void onReturnTime(String hours, String minutes, String seconds) {
                    getBaseView().getCountDownTimeTextView().setText(String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_begin_less_then_15_min),
                            hours, minutes, seconds));
                }
            });
        } else if (millisUntilStart < 0) {
            //活动已经开始
            if (millisUntilEnd > 60 * 60 * 1000) {
                //离结束还有大于1小时
                inActivePeriod = false;
            } else {
                //离结束小于1小时 。
                //显示结束事件倒计时
                getBaseView().getCountdownView().start(millisUntilEnd);
                // When this end countdown reaches zero, refreshView re-evaluates, and
                // updateBottomButton then finds the end date passed and shows the finished state.
                getBaseView().getCountdownView().setOnOrderCountdownEndListener(this);
                getBaseView().getCountdownView().setOnCountDownReturnTimeListener(new CountdownView.OnCountDownReturnTimeListener() {
                    @Override
                    public void onReturnTime(String hours, String minutes, String seconds) {
                        getBaseView().getCountDownTimeTextView().setText(String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_end_less_then_one_hour),
                                hours, minutes, seconds));
                    }
                });
            }
        }
    }

    /**
     * 获取更新有效期起止时间戳和距离现在多少时间.
     */
    public final void updateTimeRange() {
        // Must run before the other refreshView steps; it requires detailResult to be set.
        validityEndDate = detailResult.getValidityEndDate();
        validityStartDate = detailResult.getValidityStartDate();
        millisUntilStart = DateFormats.getMillisUntil(validityStartDate);
        millisUntilEnd = DateFormats.getMillisUntil(validityEndDate);
    }

    /**
     * 更新库存信息
     * @param detailResult 详情数据
     */
    public final void updateStockInfo(GiftExchangeDetailResultData detailResult) {
        // remainingPerLimit is not clamped. For example, a limit of 5 with 3 already bought gives
        // 2, and buying past the limit would give a negative value.
        leftCount = detailResult.getLeftCount();
        remainingPerLimit = detailResult.getPerLimitCount() - detailResult.getAlreadyBuyNum();
    }

    /**
     * 获得图文详情数据
     * @param item
     * @param goodsDesc
     */
    public final void showGoodDetail(GiftExchangeDetailResultData item, String goodsDesc) {
        // With no description text, the item's image-text description stays unset and the HTML
        // layout is left untouched.
        if (TextUtils.isEmpty(goodsDesc)) return;
        InfoDetailModel infoDetailModel = InfoDetailLoader.parseInfoDetail(goodsDesc);
        // Stores the parsed model on the item before rendering, so the item keeps it even when the
        // view has no HTML layout.
        item.setImageTextDescription(infoDetailModel);
        HtmlTextLayout textLayout = getBaseView().getHtmlTextLayout();
        if (textLayout != null) {
            textLayout.setOnHtmlImageViewClickListener(getBaseView().getClickListener());
            textLayout.setHtml(infoDetailModel.getText(), infoDetailModel.getImgList());
            textLayout.setCustomTextColor(R.color.s_font2);
            textLayout.setCustomTextSize(14.0F);
        }
    }

    /**
     * Returns true only when the custom flag is 2 and a view is given, after opening the custom
     * target URL from that view's context. This lets the caller skip the normal exchange action.
     */
    public boolean handleCustomClick(View destView) {
        boolean isClickCustom = false;
        if (destView == null) return false;
        if (detailResult != null && detailResult.getCCParmShowFlag() == 2) {
            PublicMethod.onCustomClick(destView.getContext(), detailResult.getCCParmBottomTargetUrl());
            isClickCustom = true;
        }
        return isClickCustom;
    }

    /**
     * 检测当前用户是否满足购买条件
     */
    public final void checkPurchaseState() {
        // A logged-out user always gets the clickable go-exchange button, whatever the other
        // conditions are.
        boolean isUserLogin = UserInfoModel.isLogin(BaseLibApplication.getInstance());
        if (!isUserLogin) {
            showBottomButtonRes(R.string.detail_bottom_tv_go_exchange, true);
        } else {
            boolean isCardSatisfy = detailResult.getIsCardSatisfy() == 1;
            // The new-user rule counts as met when the gift has no new-member info at all, or when
            // the server flag is 1.
            boolean isNewUserSatisfy = detailResult.getNewMemberInfo() == null || detailResult.getIsSatisfiedNewUser() == 1;
            // Order of checks: new-user rule, card level, remaining per-user quota, then points.
            // For a limit of 5, 4 already bought and a minimum buy of 2, the remaining 1 is below
            // 2, so the limit text shows. For a minimum of 2 at 300 points each, 600 needed
            // against a 500-point balance shows the not-enough-points text.
            if (!isNewUserSatisfy) {
                //新用户且不满足条件
                showBottomButtonRes(R.string.detail_bottom_tv_newer_user_not_satisfy, false);
            } else if (isCardSatisfy) {
                //登录并且满足卡等级
                if ((detailResult.getPerLimitCount() - detailResult.getAlreadyBuyNum()) < detailResult.getMinLimitBuy()) {
                    //超过了最大限制兑换量
                    showBottomButtonRes(R.string.detail_bottom_tv_exclude_exchange_limit, false);
                } else if ((detailResult.getMinLimitBuy() * detailResult.getUserNeedPoint()) > UserInfoModel.getUserPoint()) {
                    //积分小于最低限制兑换量所需积分
                    showBottomButtonRes(R.string.detail_bottom_tv_score_not_enough, false);
                } else {
                    //可以兑换
                    showBottomButtonRes(R.string.detail_bottom_tv_go_exchange, true);
                }
            } else {
                //卡等级不满足条件
                showBottomButtonRes(R.string.detail_bottom_tv_card_level_not_satisfy, false);
            }
        }
    }

    /**
     * The order matters: the time range feeds the countdown text, the countdown text sets
     * inActivePeriod for visibility, and updateCountdownList reads the same snapshots.
     */
    public void refreshView() {
        updateTimeRange();
        updateCountdownText();
        updateActivityVisibility();
        updateBottomButton();
        showUnavailableReason();
        updateCountdownList();
    }

    @Override
    public void onCountdownEnd(String id) {
        // The countdown id is ignored; every countdown end triggers a full refresh.
        refreshView();
    }

    // endregion....................................................................................................................

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int code, String message) {
        // Only detail-load failures reach the view here; a failed exchange request produces no
        // view callback from this method.
        if (requestCode == detailRequest) {
            getBaseView().onGiftDetailLoadFailed(message);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        if (requestCode == detailRequest) {
            // The cast relies on the detail request always returning a
            // GiftExchangeDetailResultData.
            GiftExchangeDetailResultData item = (GiftExchangeDetailResultData) resultData;
            // Runs before detailResult is stored and before refreshView, so any equity-guide
            // override is in place when the bottom button is chosen.
            applyEquityGuide(item);
            if (isFirstLoad) {
                trackGiftView(item);
                isFirstLoad = false;
            }

            // Must be assigned before refreshView, because updateBottomButton and
            // checkPurchaseState read detailResult without a null check.
            detailResult = item;
            updateStockInfo(item);
            showDetailItems(item);
            refreshView();
            showGoodDetail(item, item.getGoodDetail());
            getBaseView().onGiftDetailLoaded(detailResult);
            showApplyShops(item.getApplyShopCount(), item.getApplyShopList(), item.getCouponId(), item.getCouponType(), item.getSvgMapShow());

        } else if (requestCode == exchangeRequest) {
            ExchangeSuccessModel exchangeSuccessModel = (ExchangeSuccessModel) resultData;
            // A successful exchange only passes the returned point balance to savePoints; no view
            // update happens here.
            savePoints(exchangeSuccessModel.getUserPoint());
        }
    }

    /**
     * When equity info exists and its isBuy flag is 0, the custom-operation fields are overwritten
     * with the guide text and URL. This makes the bottom button show that guide text in the dark
     * style. A null item is ignored.
     */
    public final void applyEquityGuide(GiftExchangeDetailResultData item) {
        if(item == null){
            return;
        }

        if (item.getEquityInfo() != null && item.getEquityInfo().getIsBuy() == 0) {
            //满足权益引导
            item.setCCParmShowFlag(2);
            item.setCCParmBottomStr(item.getEquityInfo().getGuideDesc());
            item.setCCParmBottomTargetUrl(item.getEquityInfo().getEquityUrl());
        }
    }

    /**
     * Buttons set from string resources always use the normal style.
     */
    public void showBottomButtonRes(int stringRes, boolean clickable) {
        showBottomButton(ResourceUtils.getString(BaseLibApplication.getInstance(), stringRes), clickable, styleNormal);
    }

    public void showBottomButton(String buttonText, boolean clickable, int styleMode) {
        // The style is applied before the text. The enabled state always ends up equal to
        // clickable, so non-clickable buttons also render disabled.
        applyButtonStyle(getBaseView().getStatusTextView(), styleMode);
        getBaseView().getStatusTextView().setText(buttonText);
        getBaseView().getStatusTextView().setClickable(clickable);
        if (!clickable) {
            getBaseView().getStatusTextView().setEnabled(clickable);
        } else {
            getBaseView().getStatusTextView().setEnabled(clickable);
        }
    }

    /**
     * Makes both the status container and its text visible and sets the message.
     */
    public void showBottomMessage(int descResId) {
        getBaseView().getStatusView().setVisibility(View.VISIBLE);
        getBaseView().getGiftStateTextView().setVisibility(View.VISIBLE);
        getBaseView().getGiftStateTextView().setText(descResId);
    }

    /**
     * Builds the view_item analytics payload, with points as the price. Shop id and name are added
     * only when non-empty; the other keys are always present.
     */
    public final void trackGiftView(GiftExchangeDetailResultData item) {
        HashMap<String, Object> trackMap = new HashMap<>();
        trackMap.put("item_id", item.getGiftId());
        trackMap.put("item_name", item.getGiftName());
        trackMap.put("price", item.getUserNeedPoint());
        if(!TextUtils.isEmpty(item.getShopId())){
            trackMap.put("business_ID", item.getShopId());
        }

        if(!TextUtils.isEmpty(item.getShopName())){
            trackMap.put("business_name", item.getShopName());
        }
        trackMap.put("activity_type", ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.item_type_exchange_gift));
        trackMap.put("item_type", PublicMethod.getCouponTypeName(item.getCouponType()));
        EventTracker.trackEventMap("view_item", trackMap);
    }


    /**
     * 设置参与门店
     * @param num
     * @param applyShopList
     */
    public final void showApplyShops(int num, List<BaseShopModel> applyShopList, String couponId, int couponType, String showAllShop) {
        // Zero shops hides the divider and skips the shop row entirely.
        if (num == 0) {
            getBaseView().getDividerView().setVisibility(View.GONE);
            return;
        }
        getBaseView().getDividerView().setVisibility(View.VISIBLE);
        // The string "0" for showAllShop passes true to the builder; any other value, including
        // null, passes false.
        DetailItem detailItem = ShopDetailBuilder.buildShopItem(num, applyShopList, couponId, couponType, "0".equals(showAllShop));
        // If the builder returns null, the divider stays visible but the shop label view keeps its
        // previous data.
        if (detailItem != null) { //门店
            List<DetailItem> detailItemList = new ArrayList<>();
            detailItemList.add(detailItem);
            getBaseView().getApplyShopLabelView().setData(detailItemList, false);
        }
    }

    /**
     * 统一设置底部按钮的样式。
     *
     * @param button 底部按钮
     * @param style  样式
     */
    public void applyButtonStyle(TextView button, int style) {
        // A null button is ignored, and an unrecognised style leaves the background and text size
        // unchanged.
        if (null == button) {
            return;
        }
        switch (style) {
            case styleNormal:
                //普通样式
                button.setBackgroundResource(R.drawable.bottom_button_selector_normal);
                // Sizes are in dip, so they scale with screen density: 15 for the normal and red
                // styles and 14 for the dark style.
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
            case styleRed:
                //红色样式
                button.setBackgroundResource(R.drawable.bg_gift_btn_shape_big_radius_red);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
            case styleDark:
                //暗色样式
                button.setBackgroundResource(R.drawable.bg_dark_btn_corner_20dp);
                //大小
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
        }
    }

    /**
     * 兑换礼品
     */
    public void exchangeGift(String giftId, int count, String skuId) {
        // The gift id and count travel as protocol parameters, and skuId is added only when
        // non-empty. The same path string as requestDetail is passed to getProtocolParams.
        HashMap<String, String> params = new HashMap<>();
        params.put("giftId", giftId);
        params.put("count", String.valueOf(count));
        if (!TextUtils.isEmpty(skuId)) {
            params.put("skuId", skuId);
        }
        GiftExchangeRestful restful_gift = (GiftExchangeRestful) createApi(GiftExchangeRestful.class);
        restful_gift.exchangeGift(getProtocolParams("v2/gift/detail/{giftId}", params)).enqueue(new BaseCallback<>(exchangeRequest, MixcExchangeGiftDetailPresenter.this));
    }

    // 添加按天使用的时间段文本
    public final String buildUseTimeText() {
        // 添加使用时间文案
        String cheapDate = "";
        // One date becomes the formatted single-date text, and two dates are joined with "、"
        // before formatting. A null list, an empty list or more than two dates all return the
        // empty string.
        if (detailResult.getConsumeDateList() != null && detailResult.getConsumeDateList().size() > 0) {
            if (detailResult.getConsumeDateList().size() == 1) {
                cheapDate = BaseLibApplication.getInstance().getString(R.string.good_detail_use_time_userable,
                        detailResult.getConsumeDateList().get(0));
            } else if (detailResult.getConsumeDateList().size() == 2) {
                StringBuffer sb = new StringBuffer();
                cheapDate = sb.append(detailResult.getConsumeDateList().get(0)).append("、").append(detailResult.getConsumeDateList().get(1)).toString();
                cheapDate = BaseLibApplication.getInstance().getString(R.string.good_detail_use_time_userable,
                        cheapDate);

            }
        }
        return cheapDate;
    }

    /**
     * Builds label rows in a fixed order: use time, exchange place, user restriction, new-member
     * window, then purchase limit. The label view receives the list even when it is empty. A null
     * model leaves the view untouched.
     */
    public final void showDetailItems(GiftExchangeDetailResultData itemModel) {
        if (itemModel == null) {
            return;
        }
        List<DetailItem> list = new ArrayList<>();
        //按天使用的时间段信息。
        if (itemModel.getCouponType() == 105 && !TextUtils.isEmpty(itemModel.getExpireType()) && itemModel.getExpireType().equals("ASSI_DATE")
                && itemModel.getConsumeDateList() != null && itemModel.getConsumeDateList().size() > 0) {
            // Assigned-date coupons of type 105 show up to two dates inline. With three or more,
            // the row shows a limit tip with a "more" icon and the consume-date click listener
            // instead.
            if (itemModel.getConsumeDateList().size() <= 2) {
                list.add(new DetailItem(BaseCommonLibApplication.getApp().getResources().getString(R.string.good_detail_use_time_tip_new), buildUseTimeText()));
            } else {
                list.add(new DetailItem(BaseCommonLibApplication.getApp().getResources().getString(R.string.good_detail_use_time_tip_new), ResourceUtils.getString(R.string.good_detail_use_time_limit_tip), R.mipmap.more_dos, getBaseView().getConsumeDateClickListener()));
            }
        }
        //使用时间描述。
        else if (!TextUtils.isEmpty(itemModel.getUseTimeDesc())) {
            // Used only when the assigned-date case does not apply, and adds the use-period text
            // as a sub line.
            DetailItem detailItem = new DetailItem(BaseCommonLibApplication.getApp().getResources().getString(R.string.good_detail_use_time_tip_new), itemModel.getUseTimeDesc());
            detailItem.setSubContent(itemModel.getUsePeriodDescribe());
            list.add(detailItem);
        }

        //兑换地点。
        if (!TextUtils.isEmpty(itemModel.getExchangePlace())) {
            list.add(new DetailItem(BaseCommonLibApplication.getApp().getResources().getString(R.string.good_detail_use_loc_tip_new), itemModel.getExchangePlace()));
        }

        // The specific-user branch takes precedence over the privileged and card-level rows. It
        // adds a row only for limit types 3 or 5, so other types show no restriction row.
        if (itemModel.isOnlyForSpecificUser()) {
            if (itemModel.getLimitUserInfo() != null && (itemModel.getLimitUserInfo().getType() == 3 || itemModel.getLimitUserInfo().getType() == 5)) {
                list.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_card_level_tip), ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_only_for_special_user)));
            }
        } else if (itemModel.isOnlyForPrivilegedUser()) {
            list.add(new DetailItem(BaseCommonLibApplication.getApp().getResources().getString(R.string.good_detail_card_level_tip), ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_only_for_privilege_user), R.mipmap.more_dos, getBaseView().getVipLevelLimitClickListener()));
        } else {
            List<String> cardLevels = itemModel.getCardNameLevels();
            if (cardLevels != null && cardLevels.size() > 0) {
                // Joins card names with "、" and no trailing separator; for example, ["A", "B",
                // "C"] becomes "A、B、C".
                String tip = "";
                for (int i = 0; i < cardLevels.size(); i++) {
                    tip = tip.concat(cardLevels.get(i));
                    tip = tip.concat(i == cardLevels.size() - 1 ? "" : "、");

                }
                list.add(new DetailItem(BaseCommonLibApplication.getApp().getResources().getString(R.string.good_detail_card_level_tip), tip, R.mipmap.more_dos, getBaseView().getVipLevelLimitClickListener()));
            }
        }
        // 新会员信息
        if (itemModel.getNewMemberInfo() != null) {
            // Both new-member dates are shown in the dotted date format, with a row that opens the
            // new-member click listener.
            list.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_new_member_tip), BaseCommonLibApplication.getApp().getString(R.string.good_detail_new_member_content_tip, DateFormats.formatDotDateFromDateTime(itemModel.getNewMemberInfo().getStartTime()), DateFormats.formatDotDateFromDateTime(itemModel.getNewMemberInfo().getEndTime())), R.mipmap.more_dos, getBaseView().getNewMemberClickListener()));
        }

        //会员卡卡内支付限购文案。
        if (itemModel.getSetMaxLimitBuyByCard() == 1 && itemModel.getLimitUserInfo() != null && itemModel.getLimitUserInfo().getPointCostType() == 1) {
            // The member-card limit row replaces the per-order and per-user row. It applies when
            // the flag is 1 and the point cost type is 1.
            list.add(new DetailItem(BaseCommonLibApplication.getApp().getResources().getString(R.string.exchange_detail_buy_limit_tip_new), ResourceUtils.getString(R.string.member_card_gift_limit_tip), R.mipmap.more_dos, getBaseView().getMemberCardLimitClickListener()));
        }
        //按单总限购文案
        else if (itemModel.getPerLimitCount() != 0) {
            // The per-order and per-user limits are formatted into one sentence, and the
            // daily-limit sentence is appended only when the daily limit is positive.
            StringBuffer formatLimitDesp = new StringBuffer(BaseCommonLibApplication.getApp().getResources().getString(R.string.exchange_detail_buy_limit_tip2, itemModel.getLimitedCountPerOrder(), itemModel.getPerLimitCount()));
            //每日购买上限文案拼接
            if (itemModel.getDailyPurchaseLimit() > 0) {
                formatLimitDesp.append(BaseCommonLibApplication.getApp().getString(R.string.good_detail_daily_gift_limit, itemModel.getDailyPurchaseLimit()));
            }
            list.add(new DetailItem(BaseCommonLibApplication.getApp().getResources().getString(R.string.exchange_detail_buy_limit_tip_new), formatLimitDesp.toString()));
        }
        getBaseView().getLabelView().setData(list, true);
    }

    //刷新倒计时时间列表
    public final void updateCountdownList() {
        // The list is rebuilt on every refresh with at most one value: the time until the display
        // next changes. A start 20 minutes away (1,200,000 ms) gives 300,000 ms to reach the
        // 15-minute mark. An active gift with 3 hours left (10,800,000 ms) gives 7,200,000 ms to
        // reach the one-hour mark. An ended gift leaves the list empty.
        if (countdownTimes.size() > 0) {
            countdownTimes.clear();
        }
        if (millisUntilStart > 15 * 60 * 1000) {
            countdownTimes.add(millisUntilStart - 15 * 60 * 1000);
        } else if (millisUntilStart > 0) {
            countdownTimes.add(millisUntilStart);
        } else if (millisUntilStart <= 0) {
            if (millisUntilEnd > 60 * 60 * 1000) {
                countdownTimes.add(millisUntilEnd - 60 * 60 * 1000);
            } else if (millisUntilEnd >= 0) {
                countdownTimes.add(millisUntilEnd);
            }
        }
    }

    /**
     * Returns the live field, which every refreshView clears and refills.
     */
    public List<Long> getCountdownTimes() {
        return countdownTimes;
    }

    public void fetchUserInfo(IUserInfoService.IAuthUserInfo iAuthUserInfo) {
        userInfoService.fetchAuthUserInfo(iAuthUserInfo);
    }

    public int getLeftCount() {
        return leftCount;
    }

}
