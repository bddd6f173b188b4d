package com.zenvono.library.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (!isLastPage() && !isLoading()) {
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                onLoadMore();
            }
        }
    }

    /**
     * Callback method to be invoked when the list should be loaded
     */
    public abstract void onLoadMore();

    /**
     * @return true if we already in last page
     */
    public abstract boolean isLastPage();

    /**
     * @return true if the next page is being loaded
     */
    public abstract boolean isLoading();

}
