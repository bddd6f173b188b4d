/*
 * Binds one shop row: picture, name, a floor-and-code line and the shop type name, using views
 * cached by initView.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.shop.R;

public class ShopItemViewHolder extends BaseRecyclerViewHolder<BaseShopModel> {

    private SimpleDraweeView shopIcon;
    private TextView shopNameView;
    private TextView shopFloorView;
    private TextView shopTypeView;

    public ShopItemViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(BaseShopModel data) {
        // There is no null check, so setData needs a non-null model.
        loadImage(data.getShopPicture(), shopIcon);
        shopNameView.setText(data.getShopName());

        // The floor and the shop code are joined with a hyphen only when the code is present.
        // Floor L2 and code 015 give L2-015, the code alone gives -015, the floor alone gives L2,
        // and neither gives an empty line.
        String floorNo = data.getShopFloorExt();
        String shopCode = data.getShopCode();
        StringBuffer floorAndFlCode = new StringBuffer();
        if(!TextUtils.isEmpty(floorNo)){
            floorAndFlCode.append(floorNo);
        }

        if(!TextUtils.isEmpty(shopCode)){
            floorAndFlCode.append("-");
            floorAndFlCode.append(shopCode);
        }
        shopFloorView.setText(floorAndFlCode.toString());
        shopTypeView.setText(data.getShopTypeName());

    }

    @Override
    public void initView() {
        shopIcon = $(R.id.icon_shop);
        shopNameView = $(R.id.tv_shop_name);
        shopFloorView = $(R.id.tv_shop_floor);
        shopTypeView = $(R.id.tv_shop_type);

    }
}
