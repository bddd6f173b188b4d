/*
 * Feeds booking call-number models to a recycler list. The base adapter receives the list, and
 * onCreateViewHolder gives every row a BookAssignNumInfoViewHolder built from
 * item_book_assign_num_info, whatever the viewType, so all rows share one layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.bookedreservation.model.BookInfoExceptExplainModel;

import java.util.List;

/**
 * @Description 叫号信息的列表控件
 */
public class BookAssignNumInfoAdapter extends BaseRecyclerViewAdapter<BookInfoExceptExplainModel> {

    public BookAssignNumInfoAdapter(Context context, List<BookInfoExceptExplainModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookAssignNumInfoViewHolder(parent, com.melretec.bookedreservation.R.layout.item_book_assign_num_info);
    }
}
