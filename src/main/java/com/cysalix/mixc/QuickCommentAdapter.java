/*
 * Binds a list of quick-comment strings into tag view holders inflated from the quick comment item
 * layout. The listener set through setItemClickListener is passed to each holder when it is bound.
 * Setting it later only affects holders that are bound after that point.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

import java.util.List;

public class QuickCommentAdapter extends BaseRecyclerViewAdapter<String> {

    public CommentActionListener3 itemClickListener;

    public QuickCommentAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    public void setItemClickListener(CommentActionListener3 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentTagViewHolder(parent, com.cysalix.mixc.ugc.R.layout.item_ugc_quick_comment);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The base binding runs first, and then the listener is attached again on every bind,
        // because holders are reused across positions.
        super.onBindViewHolder(holder, position);
        if (holder instanceof CommentTagViewHolder) {
            ((CommentTagViewHolder) holder).setListener(itemClickListener);
        }
    }
}
