/*
 * Binds a divider row by sizing and coloring a single view from the shop data. A value of 0 leaves
 * that property as the layout defines it.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.shop.R;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

/**
 * Recyclerview holder: 分割线
 * */
public class ShopDivViewHolder extends BaseRecyclerViewHolder<ShopDetailResultDataV2> {
    public View divView;
    public ShopDivViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void setData(ShopDetailResultDataV2 data) {
        // 0 means "unset" for both checks, so a color whose int value is 0 can never be applied.
        if (data.getCCParmDivHeight() != 0) {
            BadgeViewUtils.setHeight(divView, data.getCCParmDivHeight());
        }
        if (data.getCCParmDivColor() != 0) {
            divView.setBackgroundColor(data.getCCParmDivColor());
        }
    }

    @Override
    public void initView() {
        divView = $(R.id.div_view);
    }
}
