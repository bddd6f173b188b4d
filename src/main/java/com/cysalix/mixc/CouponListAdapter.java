/*
 * Adapter for homepage coupon items. Every view type gets a CouponListItemHolder inflated from the
 * same item layout. The countdown-end listener given to the constructor is passed on to each
 * holder it creates.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.coupon.R;
import com.melretec.coupon.model.HomepageCouponListItemModel;

import java.util.List;

public class CouponListAdapter extends BaseRecyclerViewAdapter<HomepageCouponListItemModel> {

    public CouponListItemHolder.CountdownEndListener listener;

    public CouponListAdapter(Context context, List<HomepageCouponListItemModel> list, CouponListItemHolder.CountdownEndListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses one layout.
        return new CouponListItemHolder(parent, R.layout.item_home_page_coupon_list, listener);
    }
}
