package com.cysalix.lib.common.recyclerview.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What pages that take either list kind (plain or nested child) call on it.
 */
public interface IRecycleView {

    int getHeadersCount();

    void setLoadingMoreEnabled(boolean enabled);

    void setFootViewVisible(boolean visible);

    void setLayoutManager(RecyclerView.LayoutManager layout);

    void setAdapter(RecyclerView.Adapter adapter);

    RecyclerView.Adapter getAdapter();

    void loadMoreComplete();

    void refreshComplete();

    RecyclerView.ViewHolder findViewHolderForAdapterPosition(int position);
}
