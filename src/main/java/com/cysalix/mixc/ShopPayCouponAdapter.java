/*
 * A RecyclerView adapter over TicketModel items that creates a ShopPayCouponViewHolder for every
 * view type.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.TicketModel;
import com.melretec.shop.R;

import java.util.List;

public class ShopPayCouponAdapter extends BaseRecyclerViewAdapter<TicketModel> {

	public ShopPayCouponAdapter(Context context, List<TicketModel> list) {
		super(context, list);
	}

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, and every row inflates item_shop_pay_coupon.
		return new ShopPayCouponViewHolder(parent,R.layout.item_shop_pay_coupon);
	}
}
