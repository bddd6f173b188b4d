package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.coupon.R;

import java.util.List;

/**
 * The "applicable shops" row of a coupon: every shop (count -1), the one shop's name, or the number
 * of shops. No shops (count 0) gives no row.
 */
public class ShopDetailBuilder {
    public static DetailItem buildShopItem(int applyShopCount, List<BaseShopModel> applyShopList, String couponId, int couponType, boolean isSvgOff) {
        if (applyShopCount == 0) {
            return null;
        }
        String value;
        if (applyShopCount == -1) {
            value = BaseLibApplication.getInstance().getString(R.string.ticket_all_can_use_tip);
        } else if (applyShopCount == 1 && applyShopList != null && !applyShopList.isEmpty()) {
            value = applyShopList.get(0).getShopName();
        } else {
            value = BaseLibApplication.getInstance().getString(R.string.ticket_all_can_use_tip_limit, applyShopCount);
        }
        return new DetailItem(BaseLibApplication.getInstance().getString(R.string.common_suit_shop), value);
    }
}
