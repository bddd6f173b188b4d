/*
 * Binds one GroupPurchaseGoodModel to a discount-list row: initView looks up the image, name,
 * price, buy-count and state views by id, and setData fills them from the model, so setData relies
 * on initView having run first. The state label is shown only for status 4 or 3, each with its own
 * string, and is hidden for every other status.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter.holder;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class GroupDiscountHolder extends BaseRecyclerViewHolder<GroupPurchaseGoodModel> {


	private SimpleDraweeView mGiftImage;
	private TextView mNowPrice;
	private TextView mOldPrice;
	private TextView mGiftName;
	private TextView mBuyNumber;

	private TextView mState;

	public GroupDiscountHolder(ViewGroup parent, @LayoutRes int res) {
		super(parent, res);
	}

	@Override
	public void setData(GroupPurchaseGoodModel data) {

		loadImage(data.getPicCoverUrl(), mGiftImage);
		// Both prices are the raw model values with a ￥ prefix, with no number formatting applied.
		mOldPrice.setText("￥" + data.getMarketPrice());
		// Strike-through is added to the paint's existing flags of this old-price text.
		mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		mNowPrice.setText("￥" + data.getGbPrice());
		mGiftName.setText(data.getTitle());
		// The maximum buy count is formatted into the R.string.gplist_buy_number resource string.
		mBuyNumber.setText(getContext().getResources().getString(R.string.gplist_buy_number, data.getBuyMaxNumb()));

		if (data.getStatus() == 4) {
			mState.setText(R.string.gift_state_loot_all);
			mState.setVisibility(View.VISIBLE);
		} else if (data.getStatus() == 3) {
			mState.setText(R.string.event_state_expire);
			mState.setVisibility(View.VISIBLE);
		} else {
			// Hiding is needed because a holder can be bound again to another item, and a label
			// left visible by an earlier binding would otherwise stay on screen.
			mState.setVisibility(View.GONE);
		}

	}

	@Override
	public void initView() {
		mGiftImage = (SimpleDraweeView) $(R.id.image_gplist);
		mGiftName = (TextView) $(R.id.tv_gift_name);
		mOldPrice = (TextView) $(R.id.tv_old_price);
		mNowPrice = (TextView) $(R.id.tv_now_price);
		mBuyNumber = (TextView) $(R.id.tv_buy_number);
		mState = (TextView) $(R.id.tv_state);
	}
}
