package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.shop.R;
import com.melretec.shop.model.ShopCouponModel;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

import java.util.List;

/**
 * Floors of the shop detail page, one row each, by the floor's type: 5 the row above the feeds,
 * 6 the shop header, 7 member discounts, 8 a divider, 9 market events, 10 coupons, 11 goods worth
 * buying, 12 the shop staff's posts. The feeds view shows these rows before its feed cards.
 * Floors 7, 9, 10 and 11 show as a divider until their rows come into the build.
 */
public class ShopDetailCallbacks extends BaseRecyclerViewAdapter<ShopDetailResultDataV2> {

    /**
     * What the rows hand to the page: a phone number to call, a coupon clicked.
     */
    public interface Callback {
        void onPhoneClick(String tel);

        void onCouponClick(ShopCouponModel couponInfo);
    }

    public Callback callback;
    public ShopDetailHeaderHolder2 postsHolder;

    public ShopDetailCallbacks(Context context, List<ShopDetailResultDataV2> list, Callback callback) {
        super(context, list);
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 6:
                return new ShopDetailHeaderHolder(parent, R.layout.item_shop_detail_header_v2, callback);
            case 12:
                postsHolder = new ShopDetailHeaderHolder2(parent, R.layout.item_shop_owner_posts_v2);
                return postsHolder;
            default:
                return new ShopDivViewHolder(parent, R.layout.item_shop_div_v2);
        }
    }

    /**
     * A post liked or unliked elsewhere updates the staff posts floor.
     */
    public void onLikeEvent(LikeEvent event) {
        if (postsHolder != null) {
            postsHolder.onLikeChanged(event);
        }
    }
}
