/*
 * Binds one collected shop to its row: name, floor joined with the shop code, type, picture,
 * discount list and, in edit mode, a selection ring. setIsEdit must come before setData, because
 * the ring's visibility is decided from that flag during the bind. A null model leaves the row
 * unchanged.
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
import com.cysalix.mixc.model.CollectionShopModel;
import com.cysalix.mixc.view.ShopDisCountView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CollectionShopHolder extends BaseRecyclerViewHolder<CollectionShopModel> {

    private TextView mShopName;
    private TextView mShopFloor;
    private TextView mShopType;
    private SimpleDraweeView mShopPicture;
    private ShopDisCountView mLayoutDiscount;
    private ImageView mCheck;
    private boolean mIsEdit;

    public CollectionShopHolder(ViewGroup parent, @LayoutRes int layout) {
        super(parent, layout);
    }

    public void setIsEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
    }

    @Override
    public void setData(CollectionShopModel collectionShopModel) {
        if (collectionShopModel != null) {
            mShopName.setText(TextUtils.isEmpty(collectionShopModel.getShopName()) ? "" : collectionShopModel.getShopName());
            // Floor and code are joined with an underscore, so floor L2 with code 101 shows
            // L2_101. An empty floor shows nothing, even when a code is present.
            String shopFloor = TextUtils.isEmpty(collectionShopModel.getShopFloor()) ? "" : (collectionShopModel.getShopFloor() + "_" + collectionShopModel.getShopCode());
            mShopFloor.setText(shopFloor);
            mShopType.setText(TextUtils.isEmpty(collectionShopModel.getShopType()) ? "" : collectionShopModel.getShopType());
            loadImage(collectionShopModel.getShopPicture(), mShopPicture);
            boolean isChecked = collectionShopModel.isChecked();
            // In edit mode the ring is visible, with a checked or normal image taken from the
            // model; outside edit mode it is hidden.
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
            // The discount infos are passed to the discount view as they are, after all the other
            // fields are set.
            mLayoutDiscount.setData(collectionShopModel.getDisCountInfos());
        }
    }


    @Override
    public void initView() {
        // Each child view is looked up once here; setData assumes these references are set.
        mShopName = $(R.id.tv_shop_name);
        mShopFloor = $(R.id.tv_shop_floor);
        mShopType = $(R.id.tv_shop_type);
        mShopPicture = $(R.id.image_shop);
        mLayoutDiscount = $(R.id.layout_discount);
        mCheck = $(R.id.image_check);
    }
}
