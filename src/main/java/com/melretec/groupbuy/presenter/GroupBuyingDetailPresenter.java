/*
 * Drives the group-buy detail screen. It asks the model for a GroupBuyingDetailResultData by id
 * and, on success, pushes each part of the result into the view's widgets in a fixed order, ending
 * with the bottom button state and the shop list. Load errors go to the view as a message. The
 * firstLoad flag makes the view_item tracking event fire only for the first successful load of
 * this presenter. The bottom button is decided in two stages: updateActivityStatus checks time,
 * stock and daily limit, and only when none of them blocks does updateBuyButton check login,
 * purchase cap, card level and new-member rules.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.DetailItem;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.GroupBuyingDetailContract;
import com.cysalix.mixc.GroupBuyingDetailPresenter2;
import com.cysalix.mixc.InfoDetailLoader;
import com.cysalix.mixc.LoadCallback;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.ApplyShopInfo;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;
import com.melretec.groupbuy.restful.resultdata.GroupBuyingDetailResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupBuyingDetailPresenter extends BaseMvpPresenter<GroupBuyingDetailContract.IView> {

    /**
     * Starts true and is cleared after the first successful detail load, so later reloads through
     * loadDetail do not report view_item again.
     */
    public boolean firstLoad = true;

    /**
     * Source of detail data; loadDetail and loadGroupBuyingList both go through the same
     * loadGroupBuyingDetail call.
     */
    public GroupBuyingDetailPresenter2 model = new GroupBuyingDetailPresenter2();

    public GroupBuyingDetailPresenter(GroupBuyingDetailContract.IView view) {
        super(view);
    }

   /**
    * Fetches the detail for gbId and fills every section on success; onDetailLoaded runs after the
    * text sections are bound but before the group list, banners, button state and shops.
    */
   public void loadDetail(String gbId) {
       model.loadGroupBuyingDetail(gbId, new LoadCallback<GroupBuyingDetailResultData>() {
           @Override
           public void loadDataSuccess(GroupBuyingDetailResultData data) {
               // Tracking is sent before any UI binding and only once per presenter instance.
               if (firstLoad) {
                   reportViewItem(data);
                   firstLoad = false;
               }

               // 商品详情
               if (data.getGoodDetail() != null) {
                   // The rich-text detail is only parsed when the response carries one; a null
                   // leaves the current html content in place.
                   showImageTextDescription(data, data.getGoodDetail());
               }

               // 价格区域
               showPriceSection(data);

               // 商品介绍
               showIntroduction(data.getGoodIntroduction());

               // 退款类型
               showRefundState(data.getIsCanRefund());

               // 信息列表
               showRuleList(data);

               // 温馨提示
               showWarmTip(data.getReminder());

               // 购买提示
               showBuyTip(data.getBuyIntro());

               getBaseView().onDetailLoaded(data);

               // 拼团列表
               getBaseView().showGroupbuyingList(data.getGroupbuyingNum(), data.getGroupbuyingList());

               // banner显示
               showBanners(data.getGbPictures());

               // 更新活动状态信息
               updateActivityStatus(data);

               // 可售门店
            getBaseView().showApplyShops(data.getApplyShopList());
           }

           @Override
           public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int statusCode, String msg) {
               // Only the message text reaches the view; the error type and status code are not
               // used.
               getBaseView().showLoadError(msg);
           }
       });
   }

    /**
     * Re-requests the full detail but uses only the group count and list from it, so refreshing
     * the list does not rebind the rest of the page; failures go to the list-specific error view.
     */
    public void loadGroupBuyingList(String gbId) {
        model.loadGroupBuyingDetail(gbId, new LoadCallback<GroupBuyingDetailResultData>() {
            @Override
            public void loadDataSuccess(GroupBuyingDetailResultData data) {
                getBaseView().showGroupbuyingList(data.getGroupbuyingNum(), data.getGroupbuyingList());
            }

            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int statusCode, String msg) {
                getBaseView().showGroupbuyingListError(msg);
            }
        });
    }

    /**
     * 更新抢购活动状态
     */
    public void updateActivityStatus(GroupBuyingDetailResultData data) {
        // The check order sets the priority: expired wins over sold out, which wins over the daily
        // limit, which wins over not yet started. For example, an item that is both expired and
        // sold out shows the expire text.
        long endTime = DateFormats.getMillisUntil(data.getGbEndTime());
        // 活动过期
        if (endTime <= 0) {
            // Expired and sold-out states also update the progress text; the daily-limit and
            // not-started cases below change only the button.
            getBaseView().showProgress(R.string.event_state_expire);
            setBottomButton(R.string.event_state_expire, false, R.color.white);
            return;
        }

        // 已抢空
        if (data.getLeftNumb() <= 0) {
            setBottomButton(R.string.event_state_loot_all, false, R.color.white);
            getBaseView().showProgress(R.string.event_state_loot_all);
            return;
        }

        // A limit of zero or less means no daily limit. For example, limit 2 with 2 bought today
        // disables the button, while limit 0 never does.
        if (data.getDailyPurchaseLimit() > 0 && data.getDailyPurchaseNum() >= data.getDailyPurchaseLimit()) {
            setBottomButton(R.string.event_buy_limit, false, R.color.white);
            return;
        }

        long startTime = DateFormats.getMillisUntil(data.getGbStartTime());
        // 活动未开始
        if (startTime > 0) {
            setBottomButton(R.string.good_will_buy, false, R.color.white);
            return;
        }


        // Reached only when the activity has not ended, has stock left, is within the daily limit
        // and has started.
        updateBuyButton(data);
    }

     // 显示图文详情
    public final void showImageTextDescription(GoodDetailResultData goodDetailResultData, String urlStr) {

        // An empty or null url leaves the data model without an image-text description and leaves
        // the layout unchanged.
        if (TextUtils.isEmpty(urlStr)) {
            return;
        }

        InfoDetailModel infoDetailModel = InfoDetailLoader.parseInfoDetail(urlStr);

        // The parsed model is stored on the passed result object as well as being shown.
        goodDetailResultData.setImageTextDescription(infoDetailModel);

        HtmlTextLayout htmlTextLayout = getBaseView().getHtmlTextLayout();
        // The view may return no html layout; in that case the content is parsed and stored but
        // not displayed.
        if (htmlTextLayout != null) {
            htmlTextLayout.setOnHtmlImageViewClickListener(getBaseView().getClickListener());
            htmlTextLayout.setHtml(infoDetailModel.getText(), infoDetailModel.getImgList());
            htmlTextLayout.setCustomTextColor(R.color.s_font2);
            htmlTextLayout.setCustomTextSize(14.0F);
        }
    }

    /**
     * The third argument is passed to getColor as a color resource. Passing false also disables
     * the view. Passing true enables it.
     */
    public void setBottomButton(int nameRes, boolean isClickard, int imageId) {
        // Text, colour, clickable and enabled state are always set together, so each call fully
        // replaces the previous button state; the click listener is not changed here.
        getBaseView().getTitleView().setText(ResourceUtils.getString(BaseLibApplication.getInstance(), nameRes));
        getBaseView().getTitleView().setTextColor(ResourceUtils.getColor(BaseLibApplication.getInstance(), imageId));
        getBaseView().getTitleView().setClickable(isClickard);
        getBaseView().getTitleView().setEnabled(isClickard);
    }

    /**
     * Builds the view_item event map from the detail data; optional keys (price, shop fields,
     * is_many, activity_type) are only added when their data is present.
     */
    public final void reportViewItem(GroupBuyingDetailResultData data) {
        HashMap<String, Object> viewItem = new HashMap<>();
        viewItem.put("item_id", data.getGbId());
        viewItem.put("item_name", data.getTitle());

        if (!TextUtils.isEmpty(data.getGroupBuyPrice())) {
            // The price string is sent as a number, e.g. "19.90" becomes 19.9.
            viewItem.put("price", Double.parseDouble(data.getGroupBuyPrice()));
        }

        // 适用门店
        if (data.getApplyShopCount() == 1 && data.getApplyShopList() != null && data.getApplyShopList().size() > 0) {
            viewItem.put("business_ID", ((ApplyShopInfo) data.getApplyShopList().get(0)).getShopId());
            viewItem.put("business_name", ((ApplyShopInfo) data.getApplyShopList().get(0)).getShopName());
            viewItem.put("is_many", false);
        } else if (data.getApplyShopCount() == -1
                || (data.getApplyShopList() != null && data.getApplyShopList().size() > 1)) {
            viewItem.put("is_many", true);
        }

        // Types 1 to 4 map to a localized activity label; any other type leaves activity_type out
        // of the event.
        switch (data.getType()) {
            case 1:
                viewItem.put("activity_type",
                        ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.item_type_flash_sale));
                break;
            case 2:
                viewItem.put("activity_type",
                        ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.item_type_group_buy));
                break;
            case 3:
                viewItem.put("activity_type",
                        ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.item_type_group_package));
                break;

            case 4:
                viewItem.put("activity_type",
                        ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.item_type_group_buying));
                break;
            default:
                break;
        }
        // item_type is added on every report, derived from the coupon type.
        viewItem.put("item_type" , PublicMethod.getCouponTypeName(data.getCouponType()));
        EventTracker.trackEventMap("view_item", viewItem);
    }

    public final void showBanners(List<String> pictureUrls) {
        // A null list leaves the banner untouched, while an empty list sets an empty banner set;
        // each url becomes one AutoBannerModel in the same order.
        if (pictureUrls != null) {

            List<AutoBannerModel> bannerModels = new ArrayList<>();
            for (String model : pictureUrls) {
                bannerModels.add(new AutoBannerModel(model));
            }

            getBaseView().getBannerView().setBanners(bannerModels);
        }
    }

    public final void showBuyTip(String content) {
        getBaseView().getDetailTipView().setTipData(
                ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.good_detail_buy_tip), content);
    }

    public final void showIntroduction(String content) {
        getBaseView().getIntroductionView().setIntroductionText(content);
    }

    public final void showPriceSection(GroupBuyingDetailResultData data) {

        boolean isDiff = false;
        // Prices are compared as strings, so "10" and "10.00" count as different; a missing price
        // on either side means no difference is shown.
        if (!TextUtils.isEmpty(data.getGroupBuyPrice()) && !TextUtils.isEmpty(data.getMarketPrice())
                && !data.getGroupBuyPrice().equals(data.getMarketPrice())) {
            isDiff = true;
        }

        // The sold count is turned into a string and formatted into the people-count tip.
        getBaseView().getTitlePriceView().bindItem(
                data.getType(), isDiff,
                data.getTitle(), data.getIsCanPurchase(),
                BaseCommonLibApplication.getAppContext().getString(R.string.groupbuying_detail_people_num_tip, String.valueOf(data.getSellNumb())),
                data.getNewMemberInfo(), data.getMemberScoreDesc(), data.getDiscountsLabelList());

        // The time view receives the raw start and end time strings together with the view's
        // action listener.
        getBaseView().getPriceTimeView().bindWithoutDiscount(data.getType(), data.getGroupBuyPrice(),
                data.getMarketPrice(), data.getGbStartTime(), data.getGbEndTime(), getBaseView().getDetailActionListener());
    }

    public final void showRuleList(GroupBuyingDetailResultData data) {

        List<DetailItem> detailItems = new ArrayList<>();

        // The rule row is shown only when rule text exists, and it opens through the rule click
        // listener.
        if (!TextUtils.isEmpty(data.getGroupbuyingRule())) {
            detailItems.add(new DetailItem(
                    ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.groupbuying_detail_buy_rule_tip),
                    data.getGroupbuyingRule(), R.mipmap.more_dos, getBaseView().getRuleClickListener()
            ));
        }

        final int rightImage = R.mipmap.more_dos;


        // The use-time row is added on every call, even when its descriptions are empty, and
        // carries the use-period text as sub content.
        DetailItem detailTimeTip = new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.good_detail_use_time),
                data.getUseTimeDesc());
        detailTimeTip.setSubContent(data.getUsePeriodDescribe());
        detailItems.add(detailTimeTip);

        // 使用会员等级
        List<String> cardLevels = data.getMemberPriceCardNames();
        // The card-name list is dereferenced directly, so the code expects it to be non-null.
        // Names are joined with the ideographic comma U+3001 with no trailing separator, e.g.
        // ["Gold", "Silver"] gives "Gold、Silver".
        if (cardLevels.size() > 0) {
            String levelDes = "";
            for (int i = 0; i < cardLevels.size(); i++) {
                levelDes = levelDes.concat(cardLevels.get(i))
                        .concat(i == cardLevels.size() - 1 ? "" : "\u3001");
            }
            detailItems.add(new DetailItem(
                    ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.good_detail_card_level_tip),
                    levelDes, rightImage, getBaseView().getCouponClickListener()
            ));
        }

        // 新人礼
        if (data.getNewMemberInfo() != null) {
            // The new-member row shows its start and end in dot date format and opens through the
            // detail click listener.
            detailItems.add(new DetailItem(
                    ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.good_detail_new_member_tip),
                    BaseCommonLibApplication.getAppContext().getString(R.string.good_detail_new_member_content_tip,
                            DateFormats.formatDotDateFromDateTime(data.getNewMemberInfo().getStartTime()),
                            DateFormats.formatDotDateFromDateTime(data.getNewMemberInfo().getEndTime())),
                    rightImage,
                    getBaseView().getDetailClickListener()));
        }

        // 限购
        if (data.getBuyMaxNumb() > 0) {
            // The limit text starts with the overall maximum and appends the single-order and
            // daily limits only when each is positive. For example, max 5, once 2 and daily 0
            // produce text with only the first two parts.
            StringBuffer buyBeforeLimitDescribe = new StringBuffer(
                    BaseCommonLibApplication.getAppContext().getString(R.string.good_detail_buy_limit_tip1, data.getBuyMaxNumb()));

            // 单次购买限制

            if (data.getMaxLimitBuyOnce() > 0) {
                buyBeforeLimitDescribe.append(BaseCommonLibApplication.getAppContext().getString(R.string.good_detail_single_order_limit, data.getMaxLimitBuyOnce()));
            }

            // 每日限购
            if (data.getDailyPurchaseLimit() > 0) {
                buyBeforeLimitDescribe.append(BaseCommonLibApplication.getAppContext().getString(R.string.good_detail_daily_order_limit, data.getDailyPurchaseLimit()));
            }

            detailItems.add(new DetailItem(
                    ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.good_detail_buy_limit_tip),
                    buyBeforeLimitDescribe.toString()));
        }

        // 拼团开始时间
        if (!TextUtils.isEmpty(data.getGbStartTime())) {
            // The start time uses dot date-and-minute formatting, unlike the date-only new-member
            // range.
            detailItems.add(new DetailItem(
                    ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.groupbuying_detail_buy_time_tip),
                    BaseCommonLibApplication.getAppContext().getString(R.string.groupbuying_detail_start_time_tip,
                            DateFormats.formatDotDateMinuteString(data.getGbStartTime()))
            ));
        }

        // 使用位置
        if (!TextUtils.isEmpty(data.getConsumeAddress())) {
            detailItems.add(new DetailItem(
                    ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.good_detail_use_loc_tip),
                    data.getConsumeAddress()));
        }

        // Rows reach the label view in the order they were added above.
        getBaseView().getLabelView().setData(detailItems, true);
    }

    public final void showRefundState(int state) {
        ArrayList<String> arrayList = new ArrayList<>();
        // Only state 1 counts as refundable; any other value, including 0 or unknown codes, shows
        // the single non-refundable tip.
        if (state == 1) {
            arrayList.add(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.good_detail_can_refund_tip1));
            arrayList.add(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.good_detail_can_refund_tip2));
        } else {
            arrayList.add(BaseCommonLibApplication.getAppContext().getString(R.string.good_detail_cant_refund_tip));
        }

        getBaseView().getRefundTypeView().setCardLevelAndTip(R.mipmap.icon_good_detail_refund, arrayList );
    }
    
    public final void showWarmTip(String content) {
        getBaseView().getSecondDetailTipView().setTipData(
                ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.good_detail_warm_tip), content );
    }

    public final void updateBuyButton(final GroupBuyingDetailResultData data) {

        // Logged-out users get an enabled buy button with no eligibility checks; the click is
        // passed to the action listener with the same data.
        boolean isLogin = UserInfoModel.isLogin(BaseLibApplication.getInstance());

        if (isLogin) {
            boolean isSatisfyCardLevel = false;

            // Only the value 1 counts as meeting the card level.
            if (data.getIsCardSatisfy() == 1) {
                isSatisfyCardLevel = true;
            }

            boolean isNewUserRule = data.getNewMemberInfo() != null && data.getIsSatisfiedNewUser() == 1;

            // Checks run in order: cap reached, then card level (only when there is no new-member
            // offer), then new-member eligibility, then a final enable. For example, max 3 with 3
            // already bought disables the button even if the other rules pass; the cap test
            // compares the bought count for equality.
            if (data.getBuyMaxNumb() > 0 && data.getAlreadyBuyNum() == data.getBuyMaxNumb()) {
                setBottomButton(R.string.groupbuy_buy_max, false, R.color.white);
            } else if (data.getNewMemberInfo() == null && !isSatisfyCardLevel) {
                setBottomButton(R.string.good_detail_bottom_tv_card_level_not_satisfy, false, R.color.white);
            } else if (data.getNewMemberInfo() != null && data.getIsSatisfiedNewUser() == 0) {
                setBottomButton(R.string.good_detail_bottom_tv_new_user_not_satisfy, false, R.color.white);
            } else if (isSatisfyCardLevel || isNewUserRule){
                setBottomButton(R.string.groupbuying_detail_bottom_go_group_buy_tip, true, R.color.white);
                // The listener captures this data object, so a later reload replaces it only by
                // running this method again.
                getBaseView().getTitleView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBaseView().getDetailActionListener().onBuyClick(data);
                    }
                });
            }
        } else {
            setBottomButton(R.string.groupbuying_detail_bottom_go_group_buy_tip, true, R.color.white);
            getBaseView().getTitleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBaseView().getDetailActionListener().onBuyClick(data);
                }
            });
        }
    }

}
