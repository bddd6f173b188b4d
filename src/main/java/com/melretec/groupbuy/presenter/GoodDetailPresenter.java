/*
 * Drives the goods detail screen. loadGoodDetail asks GoodDetailPresenter2 for the detail, and on
 * success fills each section of the view in a fixed order. The last step is updatePurchaseState,
 * which picks the bottom button state. applyEquityInfo runs first because it writes the CCParm
 * flag, text and URL onto the result, and updateBottomButton and showNotifyButton later read them.
 * The firstLoad field makes the view_item analytics event fire only on the first successful load
 * of this presenter. Every bottom-button text goes through showBottomButton, which styles it with
 * applyButtonStyle using the style codes and textColor.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.DetailItem;
import com.cysalix.mixc.GoodDetailContract;
import com.cysalix.mixc.GoodDetailPresenter2;
import com.cysalix.mixc.InfoDetailLoader;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.ShareStatistics;
import com.cysalix.mixc.StatisticsHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.DeliveryModel;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情Presenter
 */
public class GoodDetailPresenter extends BaseMvpPresenter<GoodDetailContract.IView> {

    /**
     * Style codes for applyButtonStyle. They must stay final with literal initializers because the
     * switch there uses them as case labels, which Java allows only for constant expressions.
     */
    public final int normalStyle = 1;
    public final int notifyStyle = 2;
    public final int cancelNotifyStyle = 3;
    public final int darkStyle = 4;

    /**
     * Resolved once when the presenter is built. The normal, notify and dark styles share it,
     * while the cancel-notify style sets its own colour.
     */
    public int textColor = ResourceUtils.getColor(BaseLibApplication.getInstance(), R.color.white);

    /**
     * Cleared after the first successful load, so a reload of the same screen does not send
     * view_item again.
     */
    public boolean firstLoad = true;

    /**
     * Performs the detail request. showDetailHtml declares a local variable with the same name,
     * and that local is unrelated to this field.
     */
    public GoodDetailPresenter2 detailModel;

    public GoodDetailPresenter(GoodDetailContract.IView baseView) {
        super(baseView);

        detailModel = new GoodDetailPresenter2();
    }

    /**
     * A null button is ignored, and an unknown style code leaves the button as it was. Text size
     * is 15dip for the normal, notify and cancel-notify styles and 14dip for the dark style.
     */
    public void applyButtonStyle(TextView button, int styleCode) {
        if (button == null) {
            return;
        }

        switch (styleCode) {
            case normalStyle:
                button.setBackgroundResource(R.drawable.bottom_button_selector_normal);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                button.setTextColor(textColor);
                break;

            case notifyStyle:
                button.setBackgroundResource(R.drawable.bg_good_detail_bottom_notify);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                button.setTextColor(textColor);
                break;

            case cancelNotifyStyle:
                button.setBackgroundResource(R.drawable.bg_good_detail_bottom_cancel_notify);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                button.setTextColor(ResourceUtils.getColor(R.color.color_fba951));
                break;

            case darkStyle:
                button.setBackgroundResource(R.drawable.bg_dark_btn_corner_20dp);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                button.setTextColor(textColor);
                break;

            default:
                break;
        }
    }

    /**
     * The type argument is passed unchanged to the request. On error the view shows the server
     * message; a null success result is dropped, so the screen keeps whatever it showed before.
     */
    public void loadGoodDetail(String gbId, int type) {
        detailModel.requestGoodDetail(gbId, type, new LoadCallback<GoodDetailResultData>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                getBaseView().showLoadError(msg);
            }

            @Override
            public void loadDataSuccess(GoodDetailResultData data) {
                if (data == null) {
                    return;
                }

                // Must precede updatePurchaseState, because the CCParm fields it writes decide the
                // bottom button there.
                applyEquityInfo(data);

                if (firstLoad) {
                    sendViewItemEvent(data);
                    firstLoad = false;
                }
                // Also stores the parsed rich-text model on data, so the view receives it later in
                // onGoodDetailLoaded.
                showDetailHtml(data, data.getGoodDetail());

                // Type 2 is the group-buy coupon, and only that type shows the group-buy layout.
                if (data.getType() == 2) {
                    getBaseView().getGroupBuyLayout().setVisibility(View.VISIBLE);
                } else {
                    getBaseView().getGroupBuyLayout().setVisibility(View.GONE);
                }

                showBanners(data.getGbPictures());
                showPriceInfo(data);
                showUseInfo(data);
                showIntroduction(data.getGoodIntroduction());
                showRefundInfo(data.getIsCanPurchase(), data.getIsCanRefund());
                showDiscountPackages(data.getDiscountPackageSize(), data.getDiscountPackage());
                showWarmTip(data.getReminder());
                showBuyTip(data.getBuyIntro());
                // Runs after every section is filled. It ends in updateBottomButton, so the bottom
                // button is set last.
                updatePurchaseState(data);

                // The view receives data after applyEquityInfo and showDetailHtml have modified
                // it.
                getBaseView().onGoodDetailLoaded(data);

                getBaseView().showApplyShops(data.getApplyShopList());
            }
        });
    }

    /**
     * 判断是否满足商品列表设置的权益条件
     */
    public final void applyEquityInfo(GoodDetailResultData data) {
        // Nothing changes unless equity info exists and its isBuy is 0. Even then only type 2 is
        // rewritten; for example, a type 1 item with isBuy 0 stays unchanged.
        if (data == null)
            return;
        if (data.getEquityInfo() == null)
            return;
        if (data.getEquityInfo().getIsBuy() != 0)
            return;
        if (data.getType() == 2) { // 团购券
            // 修改底部展示文案以及跳转内容
            data.setCCParmShowFlag(2);
            data.setCCParmBottomStr(data.getEquityInfo().getGuideDesc());
            data.setCCParmBottomTargetUrl(data.getEquityInfo().getEquityUrl());
        }
    }

    /**
     * Checks run in a fixed order: the equity entry (flag 2) overrides everything; otherwise
     * expired, sold out, daily limit reached, already started (buy button), and last not yet
     * started. For example, an item that is both past its end time and sold out shows the expired
     * text.
     */
    public void updateBottomButton(GoodDetailResultData resultData) {
        if(resultData.getCCParmShowFlag() == 2){ // 展示底部权益入口 此时底部只展示该入口
            showBottomButton(resultData.getCCParmBottomStr(), true, false, darkStyle);
            getBaseView().getBottomButton().setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View view) {
                    PublicMethod.onCustomClick(view.getContext(), resultData.getCCParmBottomTargetUrl());
                }
            });
        }else {
            // A remaining time of 0 or less means the end time has passed. The expired and
            // sold-out cases also show a toast; the daily-limit case does not.
            if (DateFormats.getMillisUntil(resultData.getGbEndTime()) <= 0L) {
                getBaseView().showToast(R.string.event_state_expire);
                showBottomText(R.string.event_state_expire, false, false);
            } else if (resultData.getLeftNumb() <= 0) {
                showBottomText(R.string.event_state_loot_all, false, false);
                getBaseView().showToast(R.string.event_state_loot_all);
            } else if (resultData.getDailyPurchaseLimit() > 0 && resultData.getDailyPurchaseNum() >= resultData.getDailyPurchaseLimit()) {
                showBottomText(R.string.event_buy_limit, false, false);
            } else if (DateFormats.getMillisUntil(resultData.getGbStartTime()) <= 0L) {
                showBuyButton(resultData);
            } else {
                // Before the start time, a type 1 item gets a notify button whose click goes to
                // the view's action listener. Other types get disabled "will buy" text, and the
                // shop cart is shown only for type 2.
                if (resultData.getType() == 1) {
                    showNotifyButton(resultData);
                    getBaseView().getBottomButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBaseView().getDetailActionListener().onGoodDetailFetched(resultData);
                        }
                    });
                } else {
                    showBottomText(R.string.good_will_buy, false, resultData.getType() == 2);
                }
            }
        }
    }

    /**
     * 显示详情中的text和image
     */
    public final void showDetailHtml(GoodDetailResultData resultData, String goodDetail) {
        // A null or empty detail leaves both the HTML layout and the stored description untouched.
        if (TextUtils.isEmpty(goodDetail)) {
            return;
        }

        // Parses the detail markup into text plus an image list. The result is stored on
        // resultData even when the view has no HTML layout.
        InfoDetailModel detailModel = InfoDetailLoader.parseInfoDetail(goodDetail);
        resultData.setImageTextDescription(detailModel);
        HtmlTextLayout htmlLayout = getBaseView().getHtmlTextLayout();
        if (htmlLayout != null) {
            htmlLayout.setOnHtmlImageViewClickListener(getBaseView().getClickListener());
            htmlLayout.setHtml(detailModel.getText(), detailModel.getImgList());
            htmlLayout.setCustomTextColor(R.color.s_font2);
            htmlLayout.setCustomTextSize(14);
        }
    }

    /**
     * Always uses the normal style. Callers that need the notify, cancel-notify or dark look call
     * showBottomButton directly.
     */
    public void showBottomText(int id, boolean clickable, boolean shopCart) {
        showBottomButton(ResourceUtils.getString(BaseLibApplication.getInstance(), id), clickable, shopCart, normalStyle);
    }

    /**
     * Applies the style before setting the text, because the style also sets the text colour and
     * size.
     */
    public void showBottomButton(String text, boolean clickable, boolean showShopCart, int style) {
        applyButtonStyle(getBaseView().getBottomButton(), style);
        getBaseView().getBottomButton().setText(text);
        getBaseView().getBottomButton().setClickable(clickable);
        // Enabled follows clickable, so passing clickable true sets enabled back to true.
        getBaseView().getBottomButton().setEnabled(clickable);

        getBaseView().getShopCartLayout().setVisibility(showShopCart ? View.VISIBLE : View.GONE);
        if (showShopCart) {
            // The cart count comes from shared preferences under "shopCartNumb", defaulting to 0.
            // A count of 0 hides the badge but keeps the cart visible.
            int shopCartNumb = BasePrefs.getInteger(BaseCommonLibApplication.getApp(), "shopCartNumb", 0);
            if (shopCartNumb != 0) {
                showShopCartBadge(shopCartNumb);
            } else {
                getBaseView().getShopCartCountView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts below 10 get the fixed dp_14 width, giving a round single-digit badge; 10 or more
     * wraps its content. The cast requires the badge's parent to be a LinearLayout.
     */
    public void showShopCartBadge(int count) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getBaseView().getShopCartCountView().getLayoutParams();
        if (count < 10) {
            layoutParams.width = ResourceUtils.getDimension(BaseLibApplication.getInstance(), R.dimen.dp_14);
        } else {
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        getBaseView().getShopCartCountView().setLayoutParams(layoutParams);
        getBaseView().getShopCartCountView().setText(String.valueOf(count));
        getBaseView().getShopCartCountView().setVisibility(View.VISIBLE);
    }

    /**
     * A null result records nothing. Otherwise the share is tracked with the goods share label,
     * the item id, the title and the given URL.
     */
    public void shareGood(String url, GoodDetailResultData resultData) {
        if (resultData == null) {
            return;
        }

        ShareStatistics.trackShare(BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_share_type_goods),
                resultData.getGbId(), resultData.getTitle(), url);
    }

    /**
     * Builds the view_item analytics map and skips items without a gbId. gbPrice must be numeric
     * text, such as "19.90", which becomes 19.9; an empty price leaves the key out.
     */
    public final void sendViewItemEvent(GoodDetailResultData resultData) {
        if (resultData == null || TextUtils.isEmpty(resultData.getGbId())) {
            return;
        }

        HashMap<String, Object> itemMap = new HashMap<>();
        itemMap.put("item_id", resultData.getGbId());
        itemMap.put("item_name", resultData.getTitle());

        if (!TextUtils.isEmpty(resultData.getGbPrice())) {
            itemMap.put("price", Double.parseDouble(resultData.getGbPrice()));
        }

        // A count of exactly 1 with a non-empty list reports the first shop and is_many false. A
        // count of -1, or a list longer than 1, reports is_many true. Otherwise the key is absent;
        // for example, a count of 3 with a one-shop list sends no is_many.
        if (resultData.getApplyShopCount() == 1 && resultData.getApplyShopList() != null && resultData.getApplyShopList().size() > 0) {
            itemMap.put("business_ID", resultData.getApplyShopList().get(0).getShopId());
            itemMap.put("business_name", resultData.getApplyShopList().get(0).getShopName());
            itemMap.put("is_many", false);
        } else if (resultData.getApplyShopCount() == -1 || (resultData.getApplyShopList() != null && resultData.getApplyShopList().size() > 1)) {
            itemMap.put("is_many", true);
        }

        // Types 1, 2 and 3 map to the flash sale, group buy and group package labels. Any other
        // type sends no activity_type.
        switch (resultData.getType()) {
            case 1:
                itemMap.put("activity_type", ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.item_type_flash_sale));
                break;

            case 2:
                itemMap.put("activity_type", ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.item_type_group_buy));
                break;

            case 3:
                itemMap.put("activity_type", ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.item_type_group_package));
                break;

            default:
                break;
        }

        itemMap.put("item_type", PublicMethod.getCouponTypeName(resultData.getCouponType()));
        StatisticsHelper.trackEventMap("view_item", itemMap);
    }

    /**
     * A null list leaves the banner view unchanged, while an empty list clears it with an empty
     * model list.
     */
    public final void showBanners(List<String> bannerList) {
        if (bannerList != null) {
            List<AutoBannerModel> autoBannerList = new ArrayList<>();
            for (String item : bannerList) {
                autoBannerList.add(new AutoBannerModel(item));
            }
            getBaseView().getBannerView().setBanners(autoBannerList);
        }
    }

    /**
     * Only isCanPurchase 1 hides the cannot-purchase view; any other value shows it.
     */
    public final void updatePurchaseState(GoodDetailResultData resultData) {
        if (resultData.getIsCanPurchase() == 1) {
            getBaseView().getCannotPurchaseView().setVisibility(View.GONE);
        } else {
            getBaseView().getCannotPurchaseView().setVisibility(View.VISIBLE);
        }

        updateBottomButton(resultData);
    }

    public final void showBuyTip(String buyTip) {
        getBaseView().getBuyTipView().setTipData(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_buy_tip), buyTip);
    }

    /**
     * Does nothing while the bottom button shows the equity entry. isOpenNofity 1 means a reminder
     * is already set, so the button offers to cancel it. Both states stay clickable.
     */
    public void showNotifyButton(GoodDetailResultData resultData) {
        // 底部已展示权益入口时不再显示提醒按钮
        if (resultData != null && resultData.getCCParmShowFlag() == 2) { 
            return;
        }
        if (resultData.getIsOpenNofity() == 1) {
            showBottomButton(ResourceUtils.getString(R.string.gplist_cancel_notify2), true, false, cancelNotifyStyle);
        } else {
            showBottomButton(ResourceUtils.getString(R.string.gplist_notify), true, false, notifyStyle);
        }
    }

    public final void showIntroduction(String goodIntroduction) {
        getBaseView().getIntroductionView().setIntroductionText(goodIntroduction);
    }

    /**
     * Prices are compared as strings, so "99" and "99.00" count as different and the original
     * price is shown. A missing price on either side hides it.
     */
    public final void showPriceInfo(GoodDetailResultData resultData) {
        boolean showOriginPrice = !TextUtils.isEmpty(resultData.getGbPrice())
                && !TextUtils.isEmpty(resultData.getMarketPrice())
                && !resultData.getGbPrice().equals(resultData.getMarketPrice());

        // The sell count is formatted into a string resource before being passed to the title
        // view.
        getBaseView().getTitleView().bindItem(resultData.getType(), showOriginPrice, resultData.getTitle(), resultData.getIsCanPurchase(),
                BaseCommonLibApplication.getApp().getString(R.string.good_detail_sell_count_tip, String.valueOf(resultData.getSellNumb())),
                resultData.getNewMemberInfo(), resultData.getMemberScoreDesc(), resultData.getDiscountsLabelList());
        getBaseView().getPriceView().bind(resultData.getType(), resultData.getGbPrice(), resultData.getLowPrice(), resultData.getHighPrice(), resultData.getMarketPrice(),
                resultData.getGbStartTime(), resultData.getGbEndTime(), getBaseView().getDetailActionListener());
    }

    /**
     * Rows are added in a fixed order: start time, use time, delivery way or location, card level,
     * new-member period, then purchase limits. The start-time row appears only when status is 1
     * and the item cannot be bought yet.
     */
    public final void showUseInfo(GoodDetailResultData resultData) {
        List<DetailItem> detailItems = new ArrayList<>();
        if (resultData.getStatus() == 1  && resultData.getIsCanPurchase() == 0) {
            detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_start_tip),
                    BaseCommonLibApplication.getApp().getString(R.string.good_detail_start_time_tip, DateFormats.formatDotDateMinuteString(resultData.getGbStartTime()))));
        }

        DetailItem timeItem = new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_use_time), resultData.getUseTimeDesc());
        timeItem.setSubContent(resultData.getUsePeriodDescribe());
        detailItems.add(timeItem);
        // For type 2, delivery way names are joined with "/", so ["Express", "Pickup"] becomes
        // "Express/Pickup" on a clickable row. Other types show the consume address only when it
        // is non-empty.
        if (resultData.getType() == 2) {
            if (!CollectionUtils2.isEmpty(resultData.getSupportDeliveries())) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < resultData.getSupportDeliveries().size(); i++) {
                    DeliveryModel deliveryModel = resultData.getSupportDeliveries().get(i);
                    stringBuffer.append(deliveryModel.getSupportDeliveryWayName());
                    if (i != resultData.getSupportDeliveries().size() - 1) {
                        stringBuffer.append("/");
                    }
                }
                DetailItem locationItem = new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.groupbuy_shoppingcar_delivery_way), stringBuffer.toString(), R.mipmap.more_dos, getBaseView().getDeliveryClickListener());
                detailItems.add(locationItem);
            }
        } else {
            if (!TextUtils.isEmpty(resultData.getConsumeAddress())) {
                DetailItem locationItem = new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_use_loc_tip), resultData.getConsumeAddress());
                detailItems.add(locationItem);
            }
        }
        // Specific-user items take precedence over privileged-user items, and their row has no
        // arrow or click. Otherwise member card names are joined with "、", so [A, B] gives "A、B";
        // an empty name list adds no row.
        if (resultData.isOnlyForSpecificUser()) {
            DetailItem priceItem = new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_card_level_tip),
                    ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.good_only_for_special_user));
            detailItems.add(priceItem);
        } else if (resultData.isOnlyForPrivilegedUser()) {
            DetailItem priceItem = new DetailItem(BaseCommonLibApplication.getApp().getResources().getString(R.string.good_detail_card_level_tip),
                    ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.good_only_for_privilege_user), R.mipmap.more_dos, getBaseView().getCardLevelClickListener());
            detailItems.add(priceItem);
        } else {
            List<String> cardNames = resultData.getMemberPriceCardNames();
            if (cardNames != null && cardNames.size() > 0) {
                String cardLevelStr = "";
                for (int i = 0; i < cardNames.size(); i++) {
                    cardLevelStr = cardLevelStr.concat(cardNames.get(i)).concat(i == cardNames.size() - 1 ? "" : "、");
                }
                DetailItem priceItem = new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_card_level_tip), cardLevelStr, R.mipmap.more_dos, getBaseView().getCardLevelClickListener());
                detailItems.add(priceItem);
            }
        }

        // The new-member row shows the start and end dates as dot-formatted dates and opens the
        // new-member click listener.
        if (resultData.getNewMemberInfo() != null) {
            DetailItem newMemberItem = new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_new_member_tip),
                    BaseCommonLibApplication.getApp().getString(R.string.good_detail_new_member_content_tip,
                            DateFormats.formatDotDateFromDateTime(resultData.getNewMemberInfo().getStartTime()), DateFormats.formatDotDateFromDateTime(resultData.getNewMemberInfo().getEndTime())), R.mipmap.more_dos, getBaseView().getNewMemberClickListener());
            detailItems.add(newMemberItem);
        }

        // Appears only when a total cap exists. The single-order and daily limits are appended
        // only when they are positive. This is always the last row added, so its divider is
        // hidden.
        if (resultData.getBuyMaxNumb() > 0) {
            StringBuffer buyConStr = new StringBuffer(BaseCommonLibApplication.getApp().getString(R.string.good_detail_buy_limit_tip1, resultData.getBuyMaxNumb()));
            if (resultData.getMaxLimitBuyOnce() > 0) {
                buyConStr.append(BaseCommonLibApplication.getApp().getString(R.string.good_detail_single_order_limit, resultData.getMaxLimitBuyOnce()));
            }
            if (resultData.getDailyPurchaseLimit() > 0) {
                buyConStr.append(BaseCommonLibApplication.getApp().getString(R.string.good_detail_daily_order_limit, resultData.getDailyPurchaseLimit()));
            }
            DetailItem buyConditionItem = new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_buy_limit_tip),
                    buyConStr.toString());
            buyConditionItem.setShowDivider(false);
            detailItems.add(buyConditionItem);
        }

        getBaseView().getUseInfoView().setData(detailItems, true);
    }

    /**
     * Needs both a positive size and a non-empty list; otherwise the package section is hidden.
     */
    public final void showDiscountPackages(int discountPackageSize, List<DiscountPackageInfo> discountPackageInfos) {
        if (discountPackageSize > 0 && discountPackageInfos != null && discountPackageInfos.size() > 0) {
            getBaseView().getDiscountPackageLayout().setVisibility(View.VISIBLE);
            getBaseView().showDiscountPackageList(discountPackageSize, discountPackageInfos);
        } else {
            getBaseView().getDiscountPackageLayout().setVisibility(View.GONE);
        }
    }

    /**
     * The refund view is hidden when isCanPurchase is 1. isCanRefund 1 gives two refund tips; any
     * other value gives the single no-refund tip.
     */
    public final void showRefundInfo(int isCanPurchase, int isCanRefund) {
        getBaseView().getRefundView().setVisibility(isCanPurchase == 1 ? View.GONE : View.VISIBLE);
        ArrayList<String> textList = new ArrayList<>();
        if (isCanRefund == 1) {
            textList.add(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_can_refund_tip1));
            textList.add(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_can_refund_tip2));
        } else {
            textList.add(BaseCommonLibApplication.getApp().getString(R.string.good_detail_cant_refund_tip));
        }
        getBaseView().getRefundView().setCardLevelAndTip(R.mipmap.icon_good_detail_refund, textList);
    }

    public final void showWarmTip(String reminder) {
        getBaseView().getWarmTipView().setTipData(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.good_detail_warm_tip), reminder);
    }

    /**
     * Reached from updateBottomButton only after the start time has passed. Logged-out users get
     * an enabled buy button with no further checks. For group-buy items the shop cart is shown in
     * both paths.
     */
    public final void showBuyButton(final GoodDetailResultData resultData) {
        boolean isGroupBuy = resultData.getType() == 2;
        if (UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
            boolean memberSatisfy = resultData.getIsCardSatisfy() == 1;
            boolean isSatisfiedNewUser = resultData.getNewMemberInfo() != null && resultData.getIsSatisfiedNewUser() == 1;

            // Only equality is checked: 3 bought of a max of 3 hits the limit, and a max of 0 means
            // no limit.
            if (resultData.getBuyMaxNumb() > 0 && resultData.getAlreadyBuyNum() == resultData.getBuyMaxNumb()) {
                showBottomText(R.string.groupbuy_buy_max, false, false);
            } else {
                // Items without new-member info need a satisfied card level. Items with it need
                // isSatisfiedNewUser to be non-zero; either failure shows disabled text and stops.
                if (resultData.getNewMemberInfo() == null) {
                    if (!memberSatisfy) {
                        showBottomText(R.string.good_detail_bottom_tv_card_level_not_satisfy, false, false);
                        return;
                    }
                } else {
                    if (resultData.getIsSatisfiedNewUser() == 0) {
                        showBottomText(R.string.good_detail_bottom_tv_new_user_not_satisfy, false, false);
                        return;
                    }
                }
                // Only here does a logged-in user get the enabled buy button, whose click hands
                // the result to the view's action listener.
                if (memberSatisfy || isSatisfiedNewUser || resultData.isOnlyForSpecificUser()) {
                    showBottomText(R.string.discount_package_buy_tip, true, isGroupBuy);
                    getBaseView().getBottomButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBaseView().getDetailActionListener().onGoodDetailUpdated(resultData);
                        }
                    });
                }
            }
        } else {
            showBottomText(R.string.discount_package_buy_tip, true, isGroupBuy);
            getBaseView().getBottomButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBaseView().getDetailActionListener().onGoodDetailUpdated(resultData);
                }
            });
        }
    }
}
