/*
 * Binds one collected gift to its row: name, picture, coin price, a stock-state area and, in edit
 * mode, a selection ring. setData fills the plain fields and delegates status handling to
 * handleStatus. handleStatus picks an off-shelf, sold-out or available state and routes each one
 * through setStateTextView, which sets the state message and whether it is enabled. setIsEdit must
 * be called before setData, since the ring depends on it.
 */
package com.cysalix.mixc.activity.collection.adapter.holder.holder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.CollectionGiftModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class CollectionGiftHolder extends BaseRecyclerViewHolder<CollectionGiftModel> {
    private TextView mGiftNameTextView;
    private TextView mLeftCountTextView;
    private TextView mMixcCoinTextView, mStateMsgTextView;
    private SimpleDraweeView mImageCollectionShop;
    private ImageView mCheck;
    private boolean mIsEdit;
    private RelativeLayout mStateLayout;
    /**
     * Label inside the top overlay layout; mStateMsgTextView, by contrast, carries the redeem or
     * state message below it.
     */
    private TextView mStateTextView;

    public CollectionGiftHolder(ViewGroup parent, @LayoutRes int layout) {
        super(parent, layout);
    }

    public void setIsEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
    }

    @Override
    public void setData(CollectionGiftModel giftModel) {
        // A null model leaves every view with the content from its previous bind.
        if (giftModel != null) {
            mGiftNameTextView.setText(TextUtils.isEmpty(giftModel.getGiftName()) ? "" : giftModel.getGiftName());
            handleStatus(giftModel);
            loadImage(giftModel.getGiftPictureUrl(), mImageCollectionShop);
            mMixcCoinTextView.setText(getContext().getString(R.string.gift_count, giftModel.getMixcCoin()));
            boolean isChecked = giftModel.isChecked();
            if (mIsEdit) {
                mCheck.setVisibility(View.VISIBLE);
                if (isChecked) {
                    mCheck.setBackgroundResource(R.mipmap.ring_checked);
                } else {
                    mCheck.setBackgroundResource(R.mipmap.ring_normal);
                }
            } else {
                mCheck.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Status "2" and status "3" each show the overlay with its own label, hide the remaining count
     * and disable the state message. Any other status, including null, is treated as available.
     */
    private void handleStatus(CollectionGiftModel giftModel) {
        String state = giftModel.getStatus();
        if ("2".equals(state)) {
            setStateTextView(R.string.gift_state_under_shelf, false);
            mLeftCountTextView.setVisibility(View.GONE);
            mStateLayout.setVisibility(View.VISIBLE);
            mStateTextView.setText(R.string.gift_state_under_shelf);
        } else if ("3".equals(state)) {
            setStateTextView(R.string.state_loot_all, false);
            mLeftCountTextView.setVisibility(View.GONE);
            mStateLayout.setVisibility(View.VISIBLE);
            mStateTextView.setText(R.string.state_loot_all);
        } else {
            try {
                // If the left count does not parse as an int, the catch below hides the left
                // count and overlay and enables the state text.
                int leftCount = Integer.parseInt(giftModel.getLeftCount());
                // Only low stock shows a count: a left count of 7 shows the surplus text with 7,
                // while 25 hides the count view.
                if (leftCount <= 10) {
                    mLeftCountTextView.setText(getContext().getString(R.string.surplus, leftCount));
                    mLeftCountTextView.setVisibility(View.VISIBLE);
                } else {
                    mLeftCountTextView.setVisibility(View.GONE);
                }
                // An available item hides the overlay and enables the redeem message, resetting
                // whatever an earlier bind on this recycled holder had set.
                mStateLayout.setVisibility(View.GONE);
                setStateTextView(R.string.state_redeem_now, true);
            } catch (Exception e) {
                mLeftCountTextView.setVisibility(View.GONE);
                mStateLayout.setVisibility(View.GONE);
                setStateTextView(R.string.state_redeem_now, true);
            }
        }
    }

    /**
     * Sets the state message text and its enabled state together in one call.
     */
    private void setStateTextView(int id, boolean enable) {
        mStateMsgTextView.setText(id);
        mStateMsgTextView.setEnabled(enable);
    }

    @Override
    public void initView() {
        // Each child view is looked up once here; setData and handleStatus rely on these
        // references.
        mGiftNameTextView = $(R.id.tv_collection_shop_name);
        mMixcCoinTextView = $(R.id.tv_now_price);
        mStateMsgTextView = $(R.id.tv_gift_state);
        mImageCollectionShop = $(R.id.image_collection_shop);
        mCheck = $(R.id.image_check);
        mLeftCountTextView = $(R.id.tv_gift_left_count);
        mStateLayout = $(R.id.layout_top_state);
        mStateTextView = $(R.id.image_message_tv);
    }
}
