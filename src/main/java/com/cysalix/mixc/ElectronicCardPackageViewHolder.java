/*
 * Binds one card-package entry into a list row. initView looks up the card number, balance,
 * validity date and check-status views, and setData fills them for each bound item. setData
 * dereferences the fields that initView assigns, so initView must run first. The check image is
 * not a resource reference but a URL string made from the local_image_url resource and a mipmap
 * id, which is handed to loadImage.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.electroniccard.model.ElectronicCardPackageModel;

/**
 * @Description 电子会员卡套餐的列表项
 */
public class ElectronicCardPackageViewHolder extends BaseRecyclerViewHolder<ElectronicCardPackageModel> {

    public TextView cardNoView;
    public TextView balanceView;
    public TextView validityDateView;
    public SimpleDraweeView checkStatusView;

    public ElectronicCardPackageViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void initView() {
        cardNoView = (TextView) $(com.melretec.electroniccard.R.id.tv_card_no);
        balanceView = (TextView) $(com.melretec.electroniccard.R.id.tv_balance);
        validityDateView = (TextView) $(com.melretec.electroniccard.R.id.tv_validity_date);
        checkStatusView = (SimpleDraweeView) $(com.melretec.electroniccard.R.id.iv_check_status);
    }

    @Override
    public void setData(ElectronicCardPackageModel data) {
        // Each text comes from a format string resource with the model value as its argument, so
        // the resource supplies the wording around the value.
        cardNoView.setText(getContext().getString(com.melretec.electroniccard.R.string.elector_card_no, data.getCardNo()));
        balanceView.setText(getContext().getString(com.melretec.electroniccard.R.string.elector_card_package_balance, data.getCardBalance()));
        validityDateView.setText(getContext().getString(com.melretec.electroniccard.R.string.ticket_time_tip,data.getValidityDate()));

        String icon;
        // The selected flag picks between the checked and unchecked mipmap. The image is rebuilt
        // on every bind so that a recycled row never keeps the previous item's state.
        if (data.isSelected()) {
            icon = BaseLibApplication.getInstance().getResources().getString(com.melretec.electroniccard.R.string.local_image_url, com.melretec.electroniccard.R.mipmap.iv_collect_edit_checked);
        } else {
            icon = BaseLibApplication.getInstance().getResources().getString(com.melretec.electroniccard.R.string.local_image_url, com.melretec.electroniccard.R.mipmap.iv_colllect_edit_unchecked);
        }

        loadImage(icon, checkStatusView);
    }
}
