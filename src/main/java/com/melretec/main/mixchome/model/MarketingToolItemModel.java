/*
 * Describes one marketing tool on the home page. It has shared fields (name, subtitle, link,
 * picture and type) and one nested model per tool kind, and marketingType selects which of them
 * applies. transToMarketToolItemV2Model reads marketingType, takes the matching nested model and
 * flattens it into a MarketingToolItemV2Model, filling blanks from string resources. In the coupon
 * case it calls getCouponPicture only after the coupon is known to be non-null. A missing nested
 * model or an unknown type yields null, so callers must handle a null result.
 */
package com.melretec.main.mixchome.model;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.mixc.HomeCardActionDelegate;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.main.R;
import com.melretec.main.model.FlashSaleInfoModel;
import com.melretec.main.model.GroupModel;
import com.melretec.main.model.HomeCouponModel;
import com.melretec.main.model.MarketToolCustomModel;
import com.melretec.main.model.MixcMarketHomeGiftModel;

import java.io.Serializable;

/**
 * 营销工具的item
 */

public class MarketingToolItemModel implements Serializable {

    /**
     * 礼品
     */
    public static final int TYPE_GIFT = 1;

    /**
     * 团购
     */
    public static final int TYPE_GROUPBUY = 2;

    /**
     * 秒杀
     */
    public static final int TYPE_FLASH_SALE = 3;

    /**
     * 优惠券
     */
    public static final int TYPE_COUPON = 4;

    /**
     * 拼团
     */
    public static final int TYPE_GROUP = 5;

    /**
     * 抽奖
     */
    public static final int TYPE_LOTTERY = 6;

    /**
     * 创意集市
     */
    public static final int TYPE_IDEACLASS = 7;

    /**
     * 推广活动
     */
    public static final int TYPE_PROMOTION = 8;

    /**
     * 自定义活动
     */
    public static final int TYPE_CUSTOM = 9;

    /**
     * Used as the title only for the gift, group-buy, flash-sale, coupon and group types; the
     * lottery, idea-class, promotion and custom types take their title from the nested model.
     */
    private String marketingName; // 营销工具名称

    /**
     * Replaces the default subtitle only for the gift, group-buy and coupon types. Flash sale and
     * group always use a resource string, and the last four types use the nested subtitle.
     */
    private String subTitle; // 营销工具副标题

    /**
     * Used as the link only for gift and group-buy. Flash sale, coupon and group build fixed
     * links, and the last four types use the nested target URL.
     */
    private String url; // 营销工具跳转链接

    /**
     * When not empty, it replaces the nested picture in every branch of the conversion, and it is
     * also the second fallback in getCouponPicture.
     */
    private String marketingPic; //营销工具图片

    /**
     * Compared against the TYPE_ constants; any other value converts to null.
     */
    private int marketingType; // 营销类型

    /**
     * Only stored and returned here; no method of this class calls it.
     */
    private HomeCardActionDelegate homeCardActionDelegate; // 跳转

    // 礼品
    private MixcMarketHomeGiftModel gift;

    // 商品橱窗
    private GroupPurchaseGoodModel onsale;

    // 秒杀
    private FlashSaleInfoModel flashsaleInfo;

    // 优惠券
    private HomeCouponModel coupon;

    // 拼团
    private GroupModel groupbuyingInfo;

    // 抽奖
    private MarketToolCustomModel lottery;

    // 创意集市
    private MarketToolCustomModel ideaclass;

    // 推广活动
    private MarketToolCustomModel promotion;

    // 自定义活动
    private MarketToolCustomModel customize;


    public HomeCouponModel getCoupon() {
        return coupon;
    }

    /**
     * 获取优惠券图片，按券类型取图，取不到时用营销工具图片或默认图
     */
    public String getCouponPicture(HomeCouponModel data) {
        // Starts empty so that a coupon type not listed below goes straight to the fallback; data
        // must not be null, since getCouponType is called on it directly.
        String url = "";
        // Each coupon type reads a different picture field: type 5 reads the brand logo, 103 the
        // first cover picture, 105 the logo, and 1 the applying shop's logo.
        if (data.getCouponType() == 5) {
            url = data.getBrandLogo();
        }
        else if (data.getCouponType() == 103) {
            // Checks for both a null and an empty cover list before taking element 0, so a coupon
            // without covers gives an empty string instead of throwing.
            url = (data.getCoverPic() == null || data.getCoverPic().isEmpty()) ? "" : data.getCoverPic().get(0);
        }
        else if (data.getCouponType() == 105) {
            url = data.getLogo();
        }
        else if (data.getCouponType() == 1) {
            url = data.getApplyShopLogo();
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing field from any branch above
        // lands here.
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(getMarketingPic())) {
                // Formats the default coupon mipmap id into the local_image_url string resource.
                // When called from transToMarketToolItemV2Model, marketingPic is already empty, so
                // a coupon with no picture of its own always ends here.
                url = BaseLibApplication.getInstance().getResources().getString(R.string.local_image_url, R.mipmap.home_mixc_market_coupon_default);
            } else {
                url = getMarketingPic();
            }
        }
        // Never null: a null or empty pick is replaced either by the non-empty marketingPic or by
        // the resource string.
        return url;
    }

    public MarketToolCustomModel getCustomize() {
        return customize;
    }

    public FlashSaleInfoModel getFlashsaleInfo() {
        return flashsaleInfo;
    }

    public MixcMarketHomeGiftModel getGift() {
        return gift;
    }

    public GroupModel getGroupbuyingInfo() {
        return groupbuyingInfo;
    }

    public HomeCardActionDelegate getHomeCardActionDelegate() {
        return homeCardActionDelegate;
    }

    public MarketToolCustomModel getIdeaclass() {
        return ideaclass;
    }

    public MarketToolCustomModel getLottery() {
        return lottery;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public String getMarketingPic() {
        return marketingPic;
    }

    public int getMarketingType() {
        return marketingType;
    }

    public GroupPurchaseGoodModel getOnsale() {
        return onsale;
    }

    public MarketToolCustomModel getPromotion() {
        return promotion;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setCoupon(HomeCouponModel coupon) {
        this.coupon = coupon;
    }

    public void setCustomize(MarketToolCustomModel customize) {
        this.customize = customize;
    }

    public void setFlashsaleInfo(FlashSaleInfoModel flashsaleInfo) {
        this.flashsaleInfo = flashsaleInfo;
    }

    public void setGift(MixcMarketHomeGiftModel gift) {
        this.gift = gift;
    }

    public void setGroupbuyingInfo(GroupModel groupbuyingInfo) {
        this.groupbuyingInfo = groupbuyingInfo;
    }

    public void setHomeCardActionDelegate(HomeCardActionDelegate homeCardActionDelegate) {
        this.homeCardActionDelegate = homeCardActionDelegate;
    }

    public void setIdeaclass(MarketToolCustomModel ideaclass) {
        this.ideaclass = ideaclass;
    }

    public void setLottery(MarketToolCustomModel lottery) {
        this.lottery = lottery;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    public void setMarketingPic(String marketingPic) {
        this.marketingPic = marketingPic;
    }

    public void setMarketingType(int marketingType) {
        this.marketingType = marketingType;
    }

    public void setOnsale(GroupPurchaseGoodModel onsale) {
        this.onsale = onsale;
    }

    public void setPromotion(MarketToolCustomModel promotion) {
        this.promotion = promotion;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 转model
     */
    public MarketingToolItemV2Model transToMarketToolItemV2Model() {

        // Each case returns null when its nested model is missing, and the default case does the
        // same for an unmatched type, so the result must be null-checked.
        switch (marketingType) {
            // 礼品
            case TYPE_GIFT:
                MixcMarketHomeGiftModel gift = getGift();
                if (gift == null) {
                    return null;
                }
                // Example: with subTitle empty and marketingPic set, the item gets marketingName,
                // the gift subtitle resource, marketingPic and url.
                return new MarketingToolItemV2Model(
                        getMarketingName(),
                        TextUtils.isEmpty(subTitle) ? BaseCommonLibApplication.getApp().getResources().getString(R.string.new_home_gift_sub_title) : subTitle,
                        TextUtils.isEmpty(marketingPic) ? gift.getGiftPictureUrl() : marketingPic,
                        url
                );
            // 团购
            case TYPE_GROUPBUY:
                GroupPurchaseGoodModel onsale = getOnsale();
                if (onsale == null) {
                    return null;
                }
                return new MarketingToolItemV2Model(
                        getMarketingName(),
                        TextUtils.isEmpty(subTitle) ? BaseCommonLibApplication.getApp().getResources().getString(R.string.new_home_good_buy_sub_title) : subTitle,
                        TextUtils.isEmpty(marketingPic) ? onsale.getPicCoverUrl() : marketingPic,
                        url
                );
            // 秒杀
            case TYPE_FLASH_SALE:
                FlashSaleInfoModel flashsaleInfo = getFlashsaleInfo();
                if (flashsaleInfo == null) {
                    return null;
                }
                String flashsaleUrl = "mixc://app" + String.format("/flashsalelist", 1);
                return new MarketingToolItemV2Model(
                        getMarketingName(),
                        BaseCommonLibApplication.getApp().getResources().getString(R.string.new_home_flash_pre),
                        TextUtils.isEmpty(marketingPic) ? flashsaleInfo.getPicCoverUrl() : marketingPic,
                        flashsaleUrl
                );
            // 优惠券
            case TYPE_COUPON:
                HomeCouponModel coupon = getCoupon();
                if (coupon == null) {
                    return null;
                }
                // The link is fixed, and getCouponPicture is consulted only when marketingPic is
                // empty.
                return new MarketingToolItemV2Model(
                        getMarketingName(),
                        TextUtils.isEmpty(subTitle) ? BaseCommonLibApplication.getApp().getResources().getString(R.string.new_home_coupon_sub_title) : subTitle,
                        TextUtils.isEmpty(marketingPic) ? getCouponPicture(coupon) : marketingPic,
                        "mixc://app/coupon"
                );
            // 拼团
            case TYPE_GROUP:
                GroupModel group = getGroupbuyingInfo();
                if (group == null) {
                    return null;
                }
                String groupUrl = "mixc://app" + String.format("/routerFragmentActivity?routerUrl=%1$s&title=%2$s",
                        "/groupbuying", "拼团");

                // The subtitle formats the group limit into the home_group_buying_limit_num
                // resource; for example, a limit of 3 is passed as the string "3".
                return new MarketingToolItemV2Model(
                        getMarketingName(),
                        BaseCommonLibApplication.getApp().getResources()
                                .getString(R.string.home_group_buying_limit_num, group.getGroupLimitNum() + ""),
                        TextUtils.isEmpty(marketingPic) ? group.getPicCoverUrl() : marketingPic,
                        groupUrl
                );
            // 抽奖
            case TYPE_LOTTERY:
                MarketToolCustomModel lottery = getLottery();
                if (lottery == null) {
                    return null;
                }
                // For this and the next two types, title, subtitle and link come from the nested
                // model, and only a missing subtitle falls back to a resource string.
                return new MarketingToolItemV2Model(
                        lottery.getTitle(),
                        TextUtils.isEmpty(lottery.getSubtitle()) ? BaseCommonLibApplication.getApp().getResources().getString(R.string.new_home_lottery_sub_title) : lottery.getSubtitle(),
                        TextUtils.isEmpty(marketingPic) ? lottery.getIconUrl() : marketingPic,
                        lottery.getTargetUrl()
                );
            // 创意集市
            case TYPE_IDEACLASS:
                MarketToolCustomModel ideaclass = getIdeaclass();
                if (ideaclass == null) {
                    return null;
                }
                return new MarketingToolItemV2Model(
                        ideaclass.getTitle(),
                        TextUtils.isEmpty(ideaclass.getSubtitle()) ? BaseCommonLibApplication.getApp().getResources().getString(R.string.new_home_idea_sub_title) : ideaclass.getSubtitle(),
                        TextUtils.isEmpty(marketingPic) ? ideaclass.getIconUrl() : marketingPic,
                        ideaclass.getTargetUrl()
                );
            // 推广活动
            case TYPE_PROMOTION:
                MarketToolCustomModel promotion = getPromotion();
                if (promotion == null) {
                    return null;
                }
                return new MarketingToolItemV2Model(
                        promotion.getTitle(),
                        TextUtils.isEmpty(promotion.getSubtitle()) ? BaseCommonLibApplication.getApp().getResources().getString(R.string.new_home_promotion_sub_title) : promotion.getSubtitle(),
                        TextUtils.isEmpty(marketingPic) ? promotion.getIconUrl() : marketingPic,
                        promotion.getTargetUrl()
                );
            // 自定义活动
            case TYPE_CUSTOM:
                MarketToolCustomModel customize = getCustomize();
                if (customize == null) {
                    return null;
                }
                // Unlike the other three custom-style types, there is no subtitle default, so a
                // null or empty subtitle is passed through unchanged.
                return new MarketingToolItemV2Model(
                        customize.getTitle(),
                        customize.getSubtitle(),
                        TextUtils.isEmpty(marketingPic) ? customize.getIconUrl() : marketingPic,
                        customize.getTargetUrl()
                );
            // Also covers a marketingType of 0, the value an unset int field holds.
            default:
                return null;
        }
    }

}
