/*
 * Draws one collected gift row from a CollectionGiftModel. setMIsEdit must run before setData, as
 * the adapter does, because setData reads the flag to decide whether the check mark shows and in
 * which state. Status "2" or "3" hides the remaining count and shows a state label instead; any
 * other status shows the remaining count when there is one.
 */
package com.melretec.main.activity.collection.adapter.holder.holder;

import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder;
import com.melretec.main.R;
import com.melretec.main.databinding.ItemCollectionGiftBinding;
import com.melretec.main.model.CollectionGiftModel;

/**
 * Row of a collected gift: picture, name, price in points and what is left; status "2" (off the
 * shelf) and "3" (all taken) cover the row with their label.
 */
public class CollectionGiftHolder extends BaseKotlinRecyclerViewHolder<CollectionGiftModel> {

    private final ItemCollectionGiftBinding viewBinding;
    /**
     * False until the adapter sets it, so a holder bound without it hides the check mark.
     */
    private boolean mIsEdit;

    public CollectionGiftHolder(View itemView, ItemCollectionGiftBinding viewBinding) {
        super(itemView);
        this.viewBinding = viewBinding;
    }

    public void setMIsEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
    }

    @Override
    public void setData(CollectionGiftModel data) {
        loadImage(data.getGiftPictureUrl(), viewBinding.ivGiftPic);
        viewBinding.tvGiftName.setText(TextUtils.isEmpty(data.getGiftName()) ? "" : data.getGiftName());
        // The points value is formatted into the gift_count string resource.
        viewBinding.tvMixcCoin.setText(getContext().getString(R.string.gift_count, data.getMixcCoin()));
        if ("2".equals(data.getStatus()) || "3".equals(data.getStatus())) {
            viewBinding.tvLeftCount.setVisibility(View.GONE);
            viewBinding.layoutState.setVisibility(View.VISIBLE);
            // Only "2" gets the off-shelf label here; "3" gets the all-taken label.
            viewBinding.tvState.setText("2".equals(data.getStatus()) ? R.string.gift_state_under_shelf : R.string.state_loot_all);
        } else {
            viewBinding.layoutState.setVisibility(View.GONE);
            // An empty or null leftCount hides the view, but the text below is still set from it.
            viewBinding.tvLeftCount.setVisibility(TextUtils.isEmpty(data.getLeftCount()) ? View.GONE : View.VISIBLE);
            viewBinding.tvLeftCount.setText(getContext().getString(R.string.gift_left_count, data.getLeftCount()));
        }
        if (mIsEdit) {
            viewBinding.ivCheck.setVisibility(View.VISIBLE);
            // The image follows the model's own checked flag, so a toggled flag shows only after
            // the row is bound again.
            viewBinding.ivCheck.setBackgroundResource(data.isChecked() ? R.mipmap.iv_collect_edit_checked : R.mipmap.iv_colllect_edit_unchecked);
        } else {
            viewBinding.ivCheck.setVisibility(View.GONE);
        }
    }
}
