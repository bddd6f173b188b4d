/*
 * Shows the empty-cart picture and sets its position from the cart's sections. setData ignores its
 * argument and sets the image's top margin from isRecommendEmpty, which reads the list held since
 * construction.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ShoppingCarTypeModel;

import java.util.List;

/**
 * 购物车空页面
 */
public class ShoppingCarEmptyViewHolder extends BaseRecyclerViewHolder<ShoppingCarTypeModel> {

    public ImageView emptyImage;

    public List<ShoppingCarTypeModel> cartTypes;

    public ShoppingCarEmptyViewHolder(ViewGroup parent, int res, List<ShoppingCarTypeModel> cartTypes) {
        super(parent, res);
        this.cartTypes = cartTypes;
    }

    /**
     * True when any entry has type 3 and a null or empty recommended-goods list. The loop does not
     * stop early, and an empty list of types gives false.
     */
    public final boolean isRecommendEmpty() {
        boolean isEmpty = false;
        for (ShoppingCarTypeModel shoppingCarTypeModel : cartTypes) {
            if (shoppingCarTypeModel.getType() == 3
                    && (shoppingCarTypeModel.getShoppingCarRecommendGoodModel() == null
                    || shoppingCarTypeModel.getShoppingCarRecommendGoodModel().size() == 0)) {
                isEmpty = true;
            }
        }

        return isEmpty;
    }

    @Override
    public void initView() {
        emptyImage = (ImageView) $(R.id.iv_shoppingcar_empty);
    }

    @Override
    public void setData(ShoppingCarTypeModel data) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) emptyImage.getLayoutParams();
        // The mixc_d_120 margin applies when that recommendation list is empty, and mixc_d_30
        // otherwise. setLayoutParams then requests a new layout so the change takes effect.
        if (isRecommendEmpty()) {
            layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.mixc_d_120);
        } else {
            layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.mixc_d_30);
        }

        emptyImage.setLayoutParams(layoutParams);
    }
}
