package com.cysalix.mixc;

import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.mixchome.model.MarketingToolItemV2Model;
import com.melretec.main.mixchome.model.MarketingToolTrackModel;

/**
 * Builds the statistics model of a marketing tool from the shown tool (title and link) and its
 * payload (gift, group-buy goods or coupon).
 */
public class MarketingToolTrackHelper {

    /**
     * Null when the tool has no payload to show.
     */
    public static MarketingToolTrackModel toTrackModel(MarketingToolItemModel item) {
        if (item == null) {
            return null;
        }
        MarketingToolItemV2Model shown = item.transToMarketToolItemV2Model();
        if (shown == null) {
            return null;
        }
        MarketingToolTrackModel track = new MarketingToolTrackModel(shown.getTitle(), shown.getTargetUrl());
        switch (item.getMarketingType()) {
            case MarketingToolItemModel.TYPE_GIFT:
                track.setItemName(item.getGift().getGiftName());
                break;
            case MarketingToolItemModel.TYPE_GROUPBUY:
                track.setItemId(item.getOnsale().getGbId());
                track.setItemName(item.getOnsale().getTitle());
                break;
            case MarketingToolItemModel.TYPE_COUPON:
                track.setCouponId(item.getCoupon().getCouponId());
                track.setCouponName(item.getCoupon().getCouponName());
                break;
            default:
                break;
        }
        return track;
    }
}
