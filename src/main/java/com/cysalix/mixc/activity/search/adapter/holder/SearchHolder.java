/*
 * Fills one search-result row from a BaseShopModel: picture, name, type label, floor with shop
 * code, and discount lines. initView looks up the child views by id, and setData then writes to
 * them. The type label is looked up in the local module table and falls back to the model's raw
 * type value. After the discount view is filled, its text lines are recoloured.
 */
package com.cysalix.mixc.activity.search.adapter.holder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.database.DaoFactory;
import com.cysalix.mixc.database.helper.ModuleModelDaoHelper;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.view.ShopDisCountView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 搜索结果的holder
 */

public class SearchHolder extends BaseRecyclerViewHolder<BaseShopModel> {
    private SimpleDraweeView mShopPictureSdv;
    private TextView mShopNameTv;
    private TextView mShopTypeTv;
    private TextView mShopFloor;
    private ShopDisCountView mShopDisCountView;

    public SearchHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);

    }

    @Override
    public void setData(BaseShopModel data) {
        loadImage(data.getShopPicture(), mShopPictureSdv, R.drawable.white);
        mShopNameTv.setText(data.getShopName());
        // 3: shop type module
        String ShopType = DaoFactory.newInstance().createDaoHelper(ModuleModelDaoHelper.class).getTypeName(3, data.getShopType());
        // If the lookup gives null or an empty string, the raw getShopType value is shown instead,
        // so a type code with no name still appears as its code.
        if (TextUtils.isEmpty(ShopType)) {
            mShopTypeTv.setText(data.getShopType());
        } else {
            mShopTypeTv.setText(ShopType);
        }
        // The shop_floor format string takes the floor first and the shop code second.
        mShopFloor.setText(getContext().getString(R.string.shop_floor, data.getShopFloor(), data.getShopCode()));
        mShopDisCountView.setData(data.getDisCountInfos());
        // Recolouring runs after setData on the discount view, so it reaches the text views filled
        // for this row.
        updateDisCountView();
    }

    private void updateDisCountView() {
        // Every content line gets the search_edit_hint colour; there is no per-line choice.
        List<TextView> contentTVs = mShopDisCountView.getContentTVs();
        for (TextView textView : contentTVs) {
            textView.setTextColor(ResourceUtils.getColor(getContext(), R.color.search_edit_hint));
        }
    }

    @Override
    public void initView() {
        // The ids must exist in the layout passed to the constructor, which is item_search when
        // the row comes from SearchAdapter.
        mShopPictureSdv = $(R.id.sdv_shop_picture);
        mShopNameTv = $(R.id.tv_shop_name);
        mShopTypeTv = $(R.id.tv_shop_type);
        mShopFloor = $(R.id.tv_shop_floor);
        mShopDisCountView = $(R.id.layout_shop_discount);
    }

}
