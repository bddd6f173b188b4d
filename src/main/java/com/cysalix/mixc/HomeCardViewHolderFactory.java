/*
 * Maps a home card to a numeric view type from its bizType string, and maps that number back to a
 * RecyclerView holder built with a matching layout and the shared action delegate. getViewType and
 * createViewHolder must agree: any number the first returns needs its own case in the second, or
 * the card falls through to the default title holder. Most holders take the parent, a layout
 * resource and the delegate. The hot-recommend type instead inflates a view binding first and
 * hands over both its root view and the binding.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.R;
import com.melretec.main.mixchome.adpater.viewholder.bannerv3.MixcHomeBannerV3ViewHolder;
import com.melretec.main.mixchome.adpater.viewholder.iconv3.MixcHomeIconV3ViewHolder;
import com.melretec.main.mixchome.adpater.viewholder.shopresource.ShopResourceViewHolder;
import com.melretec.main.mixchome.adpater.viewholder.tile.MixcHomeTileViewHolder;
import com.melretec.main.mixchome.model.HomeCardModel;

public class HomeCardViewHolderFactory {

    /**
     * Each known bizType gets a distinct number, e.g. "banner" gives 103 and "bannerv2" gives 109.
     * In createViewHolder both build a BannerCardHolder, but with the item_mixc_home_banner and
     * item_mixc_home_banner_v2 layouts respectively.
     */
    public static int getViewType(HomeCardModel card) {
        String bizType = card.getBizType();
        // A Java switch on a String throws NullPointerException when the value is null, so a card
        // whose bizType is null fails here rather than reaching the -1 fallback.
        switch (bizType) {
            case "feedTitle":
                return 107;

            case "channel":
                return 108;

            case "privilege":
                return 101;

            case "message":
                return 102;

            case "banner":
                return 103;

            case "icon":
                return 104;

            case "marketingTool":
                // This is the only case that also reads the card's content: marketing-tool style 0
                // selects 113 (MarketingToolCardHolder), and any other style selects 105
                // (HomeMarketingCardHolder).
                if (card.getMarketingTool().getStyle() == 0) {
                    return 113;
                } else {
                    return 105;
                }

            case "good":
                return 111;

            case "gift":
                return 112;
            case "bannerv2":
                return 109;
            case "iconv2":
                return 110;
            case "privilegev2":
                return 114;
            case "hotRecommend":
                return 115;
            case "recommendResourceArea":
                return 116;
            case "bannerv3":
                return 117;
            case "iconv3":
                return 118;
            case "shopResource":
                return 119;
        }
        // Unrecognised bizType values return -1. createViewHolder has no case for -1, so such
        // cards get the default HomeCardTitleViewHolder.
        return -1;
    }

    public static BaseRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType, HomeCardActionDelegate delegate) {
        BaseRecyclerViewHolder holder;
        switch (viewType) {
            case 107:
                new HomeCardTitleViewHolder(parent, R.layout.view_feeds, delegate);
                holder = new HomeCardTitleViewHolder(parent, R.layout.view_feeds, delegate);
                break;

            case 108:
                holder = new HomeChannelCardHolder(parent, R.layout.view_home_tab_feed, delegate);
                break;

            case 101:
                holder = new HomePrivilegeViewHolder(parent, R.layout.item_mixc_home_privilege, delegate);
                break;

            case 102:
                holder = new HomeMessageCardViewHolder(parent, R.layout.item_mixc_home_message, delegate);
                break;

            case 103:
                holder = new BannerCardHolder(parent, R.layout.item_mixc_home_banner, delegate);
                break;

            case 104:
                holder = new HomeIconViewHolder(parent, R.layout.item_mixc_home_icon, delegate);
                break;

            case 105:
                holder = new HomeMarketingCardHolder(parent, R.layout.item_mixc_home_marketing_tool, delegate);
                break;

            case 111:
                holder = new HomeMarketCardHolder(parent, R.layout.item_mixc_home_good, delegate);
                break;

            case 112:
                holder = new HomeGiftViewHolder(parent, R.layout.item_mixc_home_gift, delegate);
                break;
            case 109:
                holder = new BannerCardHolder(parent, R.layout.item_mixc_home_banner_v2, delegate);
                break;
            case 110:
                holder = new HomeIconCardHolder(parent, R.layout.item_mixc_home_icon_v2, delegate);
                break;
            case 113:
                holder = new MarketingToolCardHolder(parent, R.layout.item_mixc_home_market_tool_v2, delegate);
                break;
            case 114:
                holder = new HomePrivilegeCardHolder(parent, R.layout.item_mixc_home_privilege_v2, delegate);
                break;
            case 115:
                // The binding is inflated with attachToParent false because RecyclerView attaches
                // each holder's item view itself.
                ViewHomeTabHotRecommendBinding hotRecommendBinding = ViewHomeTabHotRecommendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new HomeTabHotRecommendViewHolder(hotRecommendBinding.getRoot(), hotRecommendBinding, delegate);
                break;
            case 116:
                holder = new MixcHomeTileViewHolder(parent, R.layout.layout_home_tile, delegate);
                break;
            case 117:
                holder = new MixcHomeBannerV3ViewHolder(parent, R.layout.item_mixc_home_banner_v3, delegate);
                break;
            case 118:
                holder = new MixcHomeIconV3ViewHolder(parent, R.layout.view_home_icon, delegate);
                break;
            case 119:
                holder = new ShopResourceViewHolder(parent, R.layout.item_mixc_home_shop_resource, delegate);
                break;
            // Catches -1 from getViewType and any other unmapped number, so this method always
            // returns a holder and never null.
            default:
                holder = new HomeCardTitleViewHolder(parent, R.layout.view_feeds, delegate);
                break;
        }
        return holder;
    }

}
