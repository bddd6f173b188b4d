/*
 * Contract for a paged list of UGC detail items: callers append items, signal refresh and
 * load-more completion, toggle further loading, scroll, attach scroll and event-track listeners,
 * and release it in onDestroy.
 */
package com.cysalix.mixc;

import androidx.recyclerview.widget.RecyclerView;

import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.util.List;

public interface PagedListView {

    void addItems(List<UGCDetailModel> items);
    RecyclerView.Adapter getAdapter();
    void refreshComplete();
    void loadMoreComplete();
    void scrollToPosition(int position);
    void setEventTrackAdapter(EventTrackAdapter eventTrackAdapter);
    void setLoadingMoreEnabled(boolean enabled);
    int getHeadersCount();
    void addOnScrollListener(RecyclerView.OnScrollListener scrollListener);
    void onDestroy();
}
