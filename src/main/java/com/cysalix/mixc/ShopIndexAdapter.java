/*
 * Recycler adapter for a shop list grouped into lettered sections, supplying header data through
 * HeaderAdapterInterface. setSections flattens an array of per-section lists into a table that
 * maps each position to its section index, with a -1 slot at each end. Headers are plain TextViews
 * styled in code, and their text is the first letter of a shop. Positions in the table are offset
 * by one, so slot 1 belongs to the first shop and the header binder reads mList at position - 1.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺字母排序adapter
 */
public class ShopIndexAdapter extends BaseRecyclerViewAdapter<BaseShopModel> implements HeaderAdapterInterface<RecyclerView.ViewHolder> {
    /**
     * Sized mList.size() + 2 by setSections. Slot 0 and the slot after the last section member
     * hold -1, and any slots beyond that stay 0.
     */
    public int[] mSectionIndices;
    public ArrayList<BaseShopModel>[] mProductSections;

    public ShopIndexAdapter(Context context, List<BaseShopModel> mList) {
        super(context, mList);
    }

    public void setSections(ArrayList<BaseShopModel>[] productSections) {
        this.mProductSections = productSections;

        // -1 marks a position that belongs to no section
        mSectionIndices = new int[mList.size() + 2];
        mSectionIndices[0] = -1;

        int position = 1;

        // Add the section indices to each member of the section
        for (int i = 0; i < productSections.length; i++) {
            // Null entries are skipped but still use up their index, so later sections keep their
            // own numbers.
            if (productSections[i] == null) continue;
            for (int j = 0; j < productSections[i].size(); j++) {
                mSectionIndices[position++] = i;
            }
        }
        mSectionIndices[position] = -1;

        notifyDataSetChanged();
    }

    /**
     * @param position the position of the item
     * @return the section index of the item at position, or -1
     */
    @Override
    public long getHeaderId(int position) {
        // Returns -1 for every position before setSections. After it, position must lie between 0
        // and mList.size() + 1.
        return mSectionIndices == null ? -1 : mSectionIndices[position];
    }

    public int getHeaderItemCount() {
        // Adds the two boundary slots of the section table to getItemCount.
        return getItemCount() + 2;
    }

    /**
     * Header positions are one ahead of list indexes, so position must be at least 1.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeaderViewHolder) holder).titleView.setText(mList.get(position - 1).getShopFirstLetter());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Needs no layout resource because HeaderViewHolder builds and styles the TextView itself.
        return new HeaderViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopItemViewHolder(parent, R.layout.item_goods_suit_shop);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView;
            // Sets a fixed 19dp row across the full width with 14dp left padding, both converted
            // with dp2px. The 11 text size is given in dip units directly.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(19));
            titleView.setLayoutParams(params);
            titleView.setPadding(ScreenUtils.dp2px(14), 0, 0, 0);
            titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            titleView.setBackgroundResource(R.color.color_f4f5fa);
        }
    }
}
