/*
 * Adapts a list of ShoppingCarGood items for a RecyclerView. It passes the context and the list to
 * BaseRecyclerViewAdapter and creates each row holder from the item_dialog_good layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.ShoppingCarGood;

import java.util.List;

/**
 * 购物车商品列表的适配器类，继承自BaseRecyclerViewAdapter，
 * 用于将ShoppingCarGood对象绑定到RecyclerView中进行显示
 */
public class ShoppingCarGoodAdapter extends BaseRecyclerViewAdapter<ShoppingCarGood> {

    // 构造函数，传入上下文和商品数据列表
    public ShoppingCarGoodAdapter(Context content, List<ShoppingCarGood> list) {
        super(content, list);
    }

    // 创建新的ViewHolder实例
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets a ShoppingCartGoodHolder with the same layout.
        return new ShoppingCartGoodHolder(parent, com.melretec.groupbuy.R.layout.item_dialog_good);
    }
}
