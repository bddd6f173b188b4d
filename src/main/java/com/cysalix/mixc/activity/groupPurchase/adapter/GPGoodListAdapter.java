/*
 * Lists group-purchase goods in sections with sticky headers. Each item's model type picks its row
 * holder: type 1 gets the time-limited row, any other type gets the pre-sale row, and both receive
 * the shared GoodActionListener for button taps. Header ids and header content come from the type
 * of the item before each position. Each header is filled from the Rule that setRule maps to that
 * type, and it is also given the decoration passed to setHeadersDecor.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.adapter.holder.GPGoodListHolder;
import com.cysalix.mixc.activity.groupPurchase.adapter.holder.GPGoodPreSellListHolder;
import com.cysalix.mixc.activity.groupPurchase.adapter.holder.GPMiaoShaStickerHeadHolder;
import com.cysalix.mixc.activity.groupPurchase.listener.GoodActionListener;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.model.Rule;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

public class GPGoodListAdapter extends BaseRecyclerViewAdapter<GroupPurchaseGoodModel> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public StickyRecyclerHeadersDecoration headersDecor;
    /**
     * Maps a model type to the Rule shown in that section's header; it starts empty, so a type
     * with no entry gives the header a null Rule.
     */
    private SparseArray<Rule>           mRule = new SparseArray<>();
    private List<GroupPurchaseGoodModel> mSellList;
    private GoodActionListener mActionListener;


    public GPGoodListAdapter(Context context, List<GroupPurchaseGoodModel> list, GoodActionListener actionListener) {
        super(context, list);
        mActionListener = actionListener;
    }

    public void setHeadersDecor(StickyRecyclerHeadersDecoration headersDecor) {
        this.headersDecor = headersDecor;
    }

    public void setRule(SparseArray<Rule> rule) {
        this.mRule = rule;
    }

    public void setSellList(List<GroupPurchaseGoodModel> list) {
        this.mSellList = list;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the model type returned by getItemViewType: 1 maps to GPGoodListHolder, and
        // every other value maps to GPGoodPreSellListHolder.
        return viewType == 1 ? new GPGoodListHolder(parent, R.layout.item_time_spike, mActionListener) : new GPGoodPreSellListHolder(parent, R.layout.item_pre_sell, mActionListener);
    }

    @Override
    public long getHeaderId(int position) {
        // The sticky-header library puts neighbouring positions with equal ids under one header.
        // For types [1, 1, 2] getSortType returns -1, 1, 1, so positions 1 and 2 share a header
        // built from type 1.
        return getSortType(position);
    }

    public int getSortType(int position) {
		//多于一项时,第一项单独成组,其余项按前一项的类型分组
        return mList.size() > 1 ? position == 0 ? -1 : mList.get(position - 1).getType() : mList.get(
            position).getType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new GPMiaoShaStickerHeadHolder(parent, R.layout.item_gb_divider);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        //header显示前一项的类型
        position = position > 0 ? (position - 1) : position;
        // The position is shifted to the previous item in the same way as in getSortType. The
        // decoration and type are set before setData because setData reads the type to choose its
        // style.
        GPMiaoShaStickerHeadHolder headHolder = (GPMiaoShaStickerHeadHolder) holder;
        headHolder.setHeadersDecor(headersDecor);
        int type = mList.get(position).getType();
        headHolder.setType(type);
        headHolder.setData(mRule.get(type));
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

}
