/*
 * Binds one package to a list row. initView stores the four views of the row's layout, and setData
 * writes a package's cover, name, price and saving into them. The holder keeps no package of its
 * own, so each setData call overwrites every one of the four views.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;

/**
 * One discount package of a good: its cover, name, price and what it saves.
 */
public class DiscountPackageHolder extends BaseRecyclerViewHolder<DiscountPackageInfo> {
    public SimpleDraweeView coverView;
    public TextView nameView, priceView, saveView;

    public DiscountPackageHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        coverView = $(R.id.iv_discount_package_image);
        nameView = $(R.id.tv_package_name);
        priceView = $(R.id.tv_price);
        saveView = $(R.id.tv_save_price);
    }

    @Override
    public void setData(DiscountPackageInfo info) {
        loadImage(info.getPackageCoverImage(), coverView);
        nameView.setText(info.getPackageName());
        // Both money texts come from format strings that take the package's raw amount as their
        // argument.
        priceView.setText(getContext().getString(R.string.gpgood_goods_money, info.getAmount()));
        saveView.setText(getContext().getString(R.string.discount_package_confirm_discount_price_tip, info.getDiscountAmount()));
    }
}
