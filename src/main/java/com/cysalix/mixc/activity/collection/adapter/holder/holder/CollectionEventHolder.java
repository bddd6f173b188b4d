/*
 * Binds one collected event to its row: picture, floor, coin cost, time and subject, a selection
 * ring shown only in edit mode, and a top overlay label for status "2". The adapter must call
 * setIsEdit before data is bound, because setData reads that flag on every bind.
 */
package com.cysalix.mixc.activity.collection.adapter.holder.holder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.CollectionEventModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class CollectionEventHolder extends BaseRecyclerViewHolder<CollectionEventModel> {

    private SimpleDraweeView mEventBackgroundView;
    private TextView mEventName;
    private TextView mEventTime;
    private TextView mEventMixcCoin;
    private TextView mShopFloor;
    private ImageView mCheck;
    private TextView mSatateTopLayout;
    /**
     * Edit-mode flag pushed in by the adapter; it decides whether the check ring appears.
     */
    private boolean mIsEdit;

    public CollectionEventHolder(ViewGroup parent, @LayoutRes int layout) {
        super(parent, layout);
    }

    public void setIsEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
    }

    @Override
    public void setData(CollectionEventModel collectionEventModel) {
        loadImage(collectionEventModel.getEventPhotoUrl(), mEventBackgroundView);
        mShopFloor.setText(TextUtils.isEmpty(collectionEventModel.getFloorCode()) ? "" : collectionEventModel.getFloorCode());
        mEventMixcCoin.setText(getContext().getString(R.string.gift_count, collectionEventModel.getMixcCoin()));
        mEventTime.setText(collectionEventModel.getEventTime());
        mEventName.setText(collectionEventModel.getEventSubject());
        boolean isChecked = collectionEventModel.isChecked();
        // The ring is shown only in edit mode, and its image follows the item's checked state;
        // outside edit mode it is hidden entirely.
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
        // Status "2" shows the top overlay label, and any other or empty status hides it, so a
        // recycled row does not keep an earlier overlay.
        if (!TextUtils.isEmpty(collectionEventModel.getStatus()) && collectionEventModel.getStatus().equals("2")) {
            mSatateTopLayout.setVisibility(View.VISIBLE);
        } else {
            mSatateTopLayout.setVisibility(View.GONE);
        }
        // When the sign-up flag is empty, the coin view keeps whatever visibility it had from the
        // previous bind. A flag of "1" shows the coin text, replacing it with a free label when
        // the coin value is "0"; any other flag hides it.
        if (!TextUtils.isEmpty(collectionEventModel.getIsCanSignUp())) {
            if (collectionEventModel.getIsCanSignUp().equals("1")) {
                mEventMixcCoin.setVisibility(View.VISIBLE);
                if (collectionEventModel.getMixcCoin().equals("0")) {
                    mEventMixcCoin.setText("免费");
                }
            } else {
                mEventMixcCoin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        // Each child view is looked up once here; setData uses these references on every bind.
        mEventBackgroundView = $(R.id.iv_event_pic);
        mEventName = $(R.id.tv_event_name);
        mEventTime = $(R.id.tv_event_time);
        mEventMixcCoin = $(R.id.tv_mixcCoin);
        mShopFloor = $(R.id.tv_shop_floor);
        mCheck = $(R.id.image_check);
        mSatateTopLayout = $(R.id.image_message_tv);
    }
}
