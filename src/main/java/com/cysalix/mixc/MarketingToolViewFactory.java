/*
 * Builds one horizontal row of marketing tool views from a card model and wraps it in an instance
 * that only exposes that row. Items are filtered first: null entries and items whose type has no
 * payload are dropped, and each kept item gets the card's action delegate. The count of kept items
 * then picks a place (one, two, left or right), and build maps each type and place pair to its
 * view class. Items beyond the third are not shown.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.one.OneMarketingToolCouponView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.one.OneMarketingToolFlashSaleView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.one.OneMarketingToolGiftView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.one.OneMarketingToolGoodView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.one.OneMarketingToolGroupView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left.ThreeMarketingToolLeftCouponView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left.ThreeMarketingToolLeftFlashSaleView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left.ThreeMarketingToolLeftGiftView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left.ThreeMarketingToolLeftGoodView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left.ThreeMarketingToolLeftGroupView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.right.ThreeMarketingToolRightCouponView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.right.ThreeMarketingToolRightFlashSaleView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.right.ThreeMarketingToolRightGiftView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.right.ThreeMarketingToolRightGoodView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.right.ThreeMarketingToolRightGroupView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.two.TwoMarketingToolCouponView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.two.TwoMarketingToolFlashSaleView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.two.TwoMarketingToolGiftView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.two.TwoMarketingToolGoodView;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.two.TwoMarketingToolGroupView;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.mixchome.model.MarketingToolModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the marketing tools of a card: one tool fills the row, two share it, three or more show
 * the first on the left and the next two stacked on the right. Each tool gets the view of its
 * marketing type; types without a view are left out.
 */
public class MarketingToolViewFactory {

    /**
     * Private place codes passed to build. They select the One, Two, ThreeLeft or ThreeRight
     * variant of a view.
     */
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int LEFT = 3;
    private static final int RIGHT = 4;

    /**
     * The finished row; the constructor is private, so instances come only from create.
     */
    private final View view;

    private MarketingToolViewFactory(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static MarketingToolViewFactory create(Context context, MarketingToolModel model) {
        List<MarketingToolItemModel> items = new ArrayList<>();
        // A null marketing list gives no items and an empty row.
        if (model.getMarketingList() != null) {
            for (MarketingToolItemModel item : model.getMarketingList()) {
                if (item != null && hasView(item)) {
                    // This sets a value on the input models themselves, before any view is built
                    // from them.
                    item.setHomeCardActionDelegate(model.getHomeCardActionDelegate());
                    items.add(item);
                }
            }
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Example: [gift, null, unknown type, coupon] filters to [gift, coupon], so each of the
        // two gets a TWO view. Zero kept items leave the row empty.
        if (items.size() == 1) {
            addWeighted(row, build(context, items.get(0), ONE));
        } else if (items.size() == 2) {
            addWeighted(row, build(context, items.get(0), TWO));
            addWeighted(row, build(context, items.get(1), TWO));
        } else if (items.size() >= 3) {
            addWeighted(row, build(context, items.get(0), LEFT));
            // The two right views are stacked vertically inside a nested column, and that column
            // is given the row's second weighted slot.
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.addView(build(context, items.get(1), RIGHT));
            right.addView(build(context, items.get(2), RIGHT));
            addWeighted(row, right);
        }
        return new MarketingToolViewFactory(row);
    }

    private static void addWeighted(LinearLayout row, View child) {
        // Width 0 with weight 1 makes every child added this way share the row's width equally.
        row.addView(child, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * A type counts only if its matching payload is non-null, so build never gets a null payload
     * for a kept item. Unknown types return false.
     */
    private static boolean hasView(MarketingToolItemModel item) {
        switch (item.getMarketingType()) {
            case MarketingToolItemModel.TYPE_GIFT:
                return item.getGift() != null;
            case MarketingToolItemModel.TYPE_GROUPBUY:
                return item.getOnsale() != null;
            case MarketingToolItemModel.TYPE_FLASH_SALE:
                return item.getFlashsaleInfo() != null;
            case MarketingToolItemModel.TYPE_COUPON:
                return item.getCoupon() != null;
            case MarketingToolItemModel.TYPE_GROUP:
                return item.getGroupbuyingInfo() != null;
            default:
                return false;
        }
    }

    /**
     * Callers pass only items that passed hasView. Any place other than ONE, TWO or LEFT gets the
     * right-hand variant.
     */
    private static View build(Context context, MarketingToolItemModel item, int place) {
        switch (item.getMarketingType()) {
            case MarketingToolItemModel.TYPE_GIFT:
                return place == ONE ? new OneMarketingToolGiftView(context, item, item.getGift())
                        : place == TWO ? new TwoMarketingToolGiftView(context, item, item.getGift())
                        : place == LEFT ? new ThreeMarketingToolLeftGiftView(context, item, item.getGift())
                        : new ThreeMarketingToolRightGiftView(context, item, item.getGift());
            case MarketingToolItemModel.TYPE_GROUPBUY:
                return place == ONE ? new OneMarketingToolGoodView(context, item, item.getOnsale())
                        : place == TWO ? new TwoMarketingToolGoodView(context, item, item.getOnsale())
                        : place == LEFT ? new ThreeMarketingToolLeftGoodView(context, item, item.getOnsale())
                        : new ThreeMarketingToolRightGoodView(context, item, item.getOnsale());
            case MarketingToolItemModel.TYPE_FLASH_SALE:
                return place == ONE ? new OneMarketingToolFlashSaleView(context, item, item.getFlashsaleInfo())
                        : place == TWO ? new TwoMarketingToolFlashSaleView(context, item, item.getFlashsaleInfo())
                        : place == LEFT ? new ThreeMarketingToolLeftFlashSaleView(context, item, item.getFlashsaleInfo())
                        : new ThreeMarketingToolRightFlashSaleView(context, item, item.getFlashsaleInfo());
            case MarketingToolItemModel.TYPE_COUPON:
                return place == ONE ? new OneMarketingToolCouponView(context, item, item.getCoupon())
                        : place == TWO ? new TwoMarketingToolCouponView(context, item, item.getCoupon())
                        : place == LEFT ? new ThreeMarketingToolLeftCouponView(context, item, item.getCoupon())
                        : new ThreeMarketingToolRightCouponView(context, item, item.getCoupon());
            default:
                // Reached only for TYPE_GROUP, because hasView drops every other type that is not
                // handled above.
                return place == ONE ? new OneMarketingToolGroupView(context, item, item.getGroupbuyingInfo())
                        : place == TWO ? new TwoMarketingToolGroupView(context, item, item.getGroupbuyingInfo())
                        : place == LEFT ? new ThreeMarketingToolLeftGroupView(context, item, item.getGroupbuyingInfo())
                        : new ThreeMarketingToolRightGroupView(context, item, item.getGroupbuyingInfo());
        }
    }
}
