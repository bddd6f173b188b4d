package com.melretec.coupon.model;

import com.melretec.scanpoint.activity.newscanpoint.view.horizontalScollTitleView.model.HorizontalScollData;
import com.melretec.scanpoint.activity.newscanpoint.view.horizontalScollTitleView.model.HorizontalScollItemModel;
import com.melretec.scanpoint.model.GiftExchangeModel;
import com.melretec.scanpoint.model.OcrPointErrorModel;
import com.melretec.scanpoint.model.WechatPayPointInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Points earned by a scanned receipt QR code or a receipt photo: this time's points (shown), the
 * member's new total (saved), the shop, the WeChat-pay points offer and the gifts the points can
 * buy; a real-time score also says whether it fell back to manual review (autoToManual 1), its
 * error code and the receipt's main type (an error's title, text and actions, as OCR errors).
 */
public class PointsResultData extends OcrPointErrorModel {
    private String points;
    private int totalPoints;
    private String shopName;
    private WechatPayPointInfoModel wechatPayPointInfo;
    private List<GiftExchangeModel> giftExchangeGoodsList;
    private int autoToManual;

    public String getPoints() {
        return points;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public String getShopName() {
        return shopName;
    }

    public WechatPayPointInfoModel getWechatPayPointInfo() {
        return wechatPayPointInfo;
    }

    public List<GiftExchangeModel> getGiftExchangeGoodsList() {
        return giftExchangeGoodsList;
    }

    public int getAutoToManual() {
        return autoToManual;
    }

    /** The gifts as the dialog's scrolling row: each gift's item, no title or "more" link. */
    public HorizontalScollData transHorizantalScollData() {
        List<HorizontalScollItemModel> items = new ArrayList<>();
        if (giftExchangeGoodsList != null) {
            for (GiftExchangeModel gift : giftExchangeGoodsList) {
                items.add(gift.transHorizontalScollItemData());
            }
        }
        return new HorizontalScollData("", "", items);
    }
}
