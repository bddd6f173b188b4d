/*
 * Shows one shop in a recycler list: initView looks up the child views once, and setData fills
 * them from a BaseShopModel, then rebuilds the category tags and sets up the map link. The model
 * is kept in shopModel because the map click listener reads it when clicked, not when bound.
 * Holders are reused across shops, so setData sets each view it touches instead of relying on
 * earlier state.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.List;

public class ShopItemViewHolder2 extends BaseRecyclerViewHolder<BaseShopModel> {

    public SimpleDraweeView shopPicture;
    public TextView shopName;
    public TextView shopType;
    public TextView shopFloor;
    public LinearLayout categoryContainer;
    public TextView mapLocation;
    public BaseShopModel shopModel;
    /**
     * Requests the picture decoded at 77dp square, converted to pixels once when the holder is
     * created.
     */
    public ResizeOptions imageResizeOptions = new ResizeOptions(ScreenUtils.dp2px(77f), ScreenUtils.dp2px(77f));

    public ShopItemViewHolder2(ViewGroup parent, @LayoutRes int itemViewId) {
        super(parent, itemViewId);
    }

    @Override
    public void initView() {
        shopPicture = (SimpleDraweeView) $(com.melretec.shop.R.id.sdv_shop_picture);
        shopName = (TextView) $(com.melretec.shop.R.id.tv_shop_name);
        shopType = (TextView) $(com.melretec.shop.R.id.tv_shop_type);
        shopFloor = (TextView) $(com.melretec.shop.R.id.tv_shop_floor);
        mapLocation = (TextView) $(com.melretec.shop.R.id.tv_map_location);
        categoryContainer = (LinearLayout) $(com.melretec.shop.R.id.ll_category_container);
    }

    public final void addCategoryTags(List<String> categoryList) {
        // Null and empty lists both hide the container; tags from an earlier bind stay in it, only
        // hidden.
        if (categoryList == null || categoryList.size() == 0) {
            categoryContainer.setVisibility(View.GONE);
        } else {
            categoryContainer.setVisibility(View.VISIBLE);
            // Clears the tags of a previously bound shop, since the holder is recycled.
            categoryContainer.removeAllViews();
            for (int i = 0; i < categoryList.size(); i++) {
                String category = categoryList.get(i);
                TextView categoryTextView = new TextView(getContext());
                categoryTextView.setText(category);
                categoryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                categoryTextView.setGravity(Gravity.CENTER);
                categoryTextView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), com.melretec.shop.R.color.white));
                categoryTextView.setBackground(ResourceUtils.getDrawable(BaseCommonLibApplication.getInstance(), com.melretec.shop.R.drawable.bg_yellow_shape));
                categoryTextView.setPadding(ScreenUtils.dp2px(2), 0, ScreenUtils.dp2px(2), 0);
                LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(18));
                // Only tags after the first get a 6dp left margin, so spacing sits between tags;
                // for three tags the margins are 0, 6 and 6dp.
                if (i != 0) {
                    LayoutParams.setMargins(ScreenUtils.dp2px(6), 0, 0, 0);
                }
                categoryTextView.setLayoutParams(LayoutParams);
                categoryContainer.addView(categoryTextView);
            }
        }
    }

    public final void bindMapLocation() {
        // The null default counts as empty, so a missing preference hides the map link.
        String mapUrl = BasePrefs.getString(BaseCommonLibApplication.getInstance(), "shopMapUrl", null);
        if (TextUtils.isEmpty(mapUrl)) {
            mapLocation.setVisibility(View.GONE);
        } else {
            mapLocation.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the link is hidden, and replaced on every bind.
        mapLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads shopModel at click time, so it uses the shop last passed to setData; a
                // missing mallNo preference yields an empty string.
                RouterNavigator.openShopMapByMallNo(BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", ""),
                        shopModel.getShopId(), shopModel.getShopFloorExt());
            }
        });
    }

    @Override
    public void setData(BaseShopModel shopModel) {
        this.shopModel = shopModel;
        loadImage(shopModel.getShopPicture(), shopPicture, com.melretec.shop.R.drawable.white, imageResizeOptions);
        shopName.setText(shopModel.getShopName());
        // Maps a null or empty type name to an empty string.
        if (TextUtils.isEmpty(shopModel.getShopTypeName())) {
            shopType.setText("");
        } else {
            shopType.setText(shopModel.getShopTypeName());
        }

        // Floor extension and shop code are the two format arguments of the shop_floor string.
        shopFloor.setText(getContext().getString(com.melretec.shop.R.string.shop_floor, shopModel.getShopFloorExt(), shopModel.getShopCode()));
        addCategoryTags(shopModel.getShopCategoryList());
        bindMapLocation();
    }

}
