/*
 * Recycler adapter for discount package rows. Each item whose discount package id is empty is
 * drawn as a footer, every other item as a DiscountPackageHolder row. When a click listener is
 * supplied, onBindViewHolder makes every bound view, footer included, report its item to the
 * listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;

import java.util.List;

public class DiscountPackageAdapter extends BaseRecyclerViewAdapter<DiscountPackageInfo> {

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static int TYPE_ITEM = 1;
    public static int TYPE_FOOTER = 2;

    /**
     * Stays null with the two-argument constructor, and then rows get no click handler.
     */
    public OnPackageClickListener packageClickListener;

    public DiscountPackageAdapter(Context context, List<DiscountPackageInfo> data) {
        super(context, data);
    }

    public DiscountPackageAdapter(Context context, List<DiscountPackageInfo> data, OnPackageClickListener listener) {
        super(context, data);
        packageClickListener = listener;
    }

    /** A good's detail told which package row (or the footer) was tapped. */
    public interface OnPackageClickListener {
        void onDiscountPackageClick(DiscountPackageInfo packageInfo);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (packageClickListener != null) {
            // Set on each bind, replacing any handler left on a recycled view; the position
            // captured is the one from this bind.
            holder.itemView.setOnClickListener(v -> packageClickListener.onDiscountPackageClick(getItem(position)));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null id marks the footer: an item with id "" yields TYPE_FOOTER (2), one
        // with any other id TYPE_ITEM (1).
        if (TextUtils.isEmpty(mList.get(position).getDiscountPackageId())) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            return new DiscountPackageHolder(parent, com.melretec.groupbuy.R.layout.item_gpgood_discountpackage);
        } else {
            // The footer layout is static, so its holder binds no data.
            return new BaseRecyclerViewHolder(parent, com.melretec.groupbuy.R.layout.item_gpgood_discount_package_footer) {
                @Override
                public void initView() {

                }

                @Override
                public void setData(Object o) {

                }
            };
        }
    }
}
