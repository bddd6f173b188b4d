/*
 * Adapter that returns one view type for every position, so each item is shown by a
 * SpecialDetailViewHolder inflated from the comment-head layout. onCreateViewHolder ignores its
 * viewType argument.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.special.model.SpecialDetailModel;

import java.util.List;

public class SpecialDetailAdapter extends BaseRecyclerViewAdapter<SpecialDetailModel> {
	public static final int VIEW_TYPE_COMMENT_HEAD = 200;
	public SpecialDetailAdapter(Context context,List<SpecialDetailModel> list) {
		super(context, list);
	}

	@Override
	public int getItemViewType(int position) {
		// Every position reports this same type, whatever the item.
		return VIEW_TYPE_COMMENT_HEAD;
	}

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SpecialDetailViewHolder(parent, com.melretec.special.R.layout.layout_special_comment_head);
	}
}
