/*
 * Contract for a view that displays one SKU item, built on the base view contract. Implementers
 * hand out their raw widgets so a caller can read or change them directly, take the item data
 * through a bind call, and redraw through a separate refresh call.
 */
package com.cysalix.mixc;

import android.widget.Button;
import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.sku.model.SkuItemModel;

public interface ISkuItemView extends IBaseView {
    /**
     * 返回商品主图ImageView
     * @return
     */
    SimpleDraweeView getImageView();

    /**
     * 商品标题
     * @return
     */
    TextView getTitleView();

    /**
     * 显示已选规格
     * @return
     */
    TextView getSpecView();

    /**
     * 商品价格
     * @return
     */
    TextView getPriceView();

    /**
     * 购买数量
     * @return
     */
    TextView getCountView();

    /**
     * 提交数量
     * @return
     */
    Button getSubmitButton();

    /**
     * 绑定sku数据到view上
     */
    void bindSkuItem(SkuItemModel skuItem);

    /**
     * 刷新view数据
     */
    void refreshView();
}
