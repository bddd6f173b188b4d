/*
 * Shows one discount's name and content as a row, with a divider below it that can be hidden. The
 * data is passed in at construction, and the constructor binds it once.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melretec.basecommonlib.model.DisCountInfo;

/**
 * 折扣Item View
 */
public class DiscountInfoView extends BaseCommonView {

    public TextView tvDiscountName;
    public TextView tvDiscountContent;
    public View divider;
    public DisCountInfo discountInfo;

    public boolean hideDivider;

    public DiscountInfoView(Context context, DisCountInfo dtoListItem, boolean isHideDivider) {
        super(context);
        discountInfo = dtoListItem;
        hideDivider = isHideDivider;
        // This is the only bind. Changing discountInfo afterwards does not update the views unless
        // bindData is called again.
        bindData();
    }


    @Override
    public int getLayoutId() {
        return com.melretec.shop.R.layout.view_shop_card_category;
    }

    @Override
    public void initViews() {
        tvDiscountName = (TextView) findViewById(com.melretec.shop.R.id.tv_discount_name);
        tvDiscountContent = (TextView) findViewById(com.melretec.shop.R.id.tv_discount_content);
        divider = (View) findViewById(com.melretec.shop.R.id.divider);
    }

    public final void bindData() {
        // If the info is null or either text is empty, no text is set and the divider keeps
        // whatever visibility the layout gave it.
        if (discountInfo == null || TextUtils.isEmpty(discountInfo.getDisCountName()) || TextUtils.isEmpty(discountInfo.getDisCountContent()))
            return;

        tvDiscountName.setText(discountInfo.getDisCountName());
        tvDiscountContent.setText(discountInfo.getDisCountContent());
        // Both branches set visibility explicitly, so the result depends only on hideDivider.
        if (hideDivider) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
