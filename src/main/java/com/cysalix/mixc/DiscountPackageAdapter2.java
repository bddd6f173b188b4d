/*
 * Adapter for a list of discount-package goods that picks one of two row layouts per item,
 * depending on whether the item has a title; only holders for titled rows receive the click
 * listener passed to the constructor.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;

import java.util.List;

public class DiscountPackageAdapter2 extends BaseRecyclerViewAdapter<DiscountPackageInfo.GoodsBean> {
    public View.OnClickListener onClickListener;
    public static final int TYPE_WITH_TITLE = 1;
    public static final int TYPE_WITHOUT_TITLE = 2;

    public DiscountPackageAdapter2(Context context, List<DiscountPackageInfo.GoodsBean> list, View.OnClickListener onClickListener) {
        super(context, list);
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int i) {
        // A null or empty title gives TYPE_WITHOUT_TITLE (2); any other title gives 1, the value
        // of TYPE_WITH_TITLE.
        return TextUtils.isEmpty(this.mList.get(i).getTitle()) ? TYPE_WITHOUT_TITLE : 1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type other than 1 falls to the title-less holder, which gets no click listener.
        return i == 1 ? new GoodsViewHolder(viewGroup, com.melretec.groupbuy.R.layout.item_discountpackage_good, this.onClickListener) : new EmptyTitleViewHolder(viewGroup, com.melretec.groupbuy.R.layout.item_discountpackage_good_mixc);
    }
}
