/*
 * Shows a lazily loaded, paged list of posts from followed users, with an optional header post
 * first. lazyLoad creates detailList, the presenter and the list view with its exposure tracker,
 * then requests the first page. A result for page 1 rebuilds detailList, later pages append to it,
 * and the whole list is pushed to the view each time. The flags firstLoad, isEmpty and
 * pendingRefresh decide whether a refresh re-requests page 1 or asks the parent
 * FollowParentFragment to refresh. Scroll state changes trigger exposure checks that report
 * visible posts to analytics.
 */
package com.cysalix.mixc.ugc.activity.follow.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.PagedListView;
import com.cysalix.mixc.ShareTracker;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.ListViewCallback;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.FollowParentFragment;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.follow.presenter.FollowPostContentPresenter;
import com.cysalix.mixc.UgcAnalytics;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.nestscroll.NSChildRecycleView;

import java.util.ArrayList;
import java.util.List;

public class BasePostContentListFragment<T extends PagedListView> extends SimpleLazyLoadFragment implements
        PagedListView2<UGCDetailModel>, ExposureTracker.ExposureListener, ListViewCallback {

    /**
     * Null until lazyLoad calls initRecyclerView.
     */
    public T recyclerView;

    public FollowPostContentPresenter postPresenter;

    public UGCDetailModel headerModel;

    /**
     * Created in lazyLoad. It holds the header, if any, followed by posts in load order, and it is
     * what addItems and exposure tracking read.
     */
    public ArrayList<UGCDetailModel> detailList;

    /**
     * The first onRefresh call always re-requests page 1 and then clears this flag.
     */
    public boolean firstLoad = true;

    /**
     * Set when the first page comes back empty with no pending refresh, and cleared by any
     * non-empty page.
     */
    public boolean isEmpty = false;


    public ExposureTracker feedsHelper;

    /**
     * Set after any non-empty page. If the next first page comes back empty, the flag is consumed
     * and the parent is refreshed instead of showing the empty state.
     */
    public boolean pendingRefresh = false;

    public int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.layout_ugc_follow_post_list_view;
    }

    @Override
    public void lazyLoad() {
        // The list, presenter and view are all created before loadPage because the request and its
        // result callbacks use them.
        detailList = new ArrayList<>();
        showLoadingView();
        initPresenter();
        initRecyclerView();
        loadPage();
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        postPresenter = new FollowPostContentPresenter(this);
        addPresenter(postPresenter);
    }

    /**
     * 释放viewholder
     */
    private void releaseViewHolders() {
        if (recyclerView.getAdapter() != null) {
            int dataSize = recyclerView.getAdapter().getItemCount();
            // The scan bound adds detailList's size to the adapter count; extra positions have no
            // holder, return null and are skipped.
            if (detailList != null) {
                dataSize += detailList.size();
            }
            RecyclerView rcv_list = (RecyclerView) recyclerView;
            for (int i = 0; i < dataSize; i++) {
                RecyclerView.ViewHolder viewHolder = rcv_list.findViewHolderForLayoutPosition(i);
                if ((viewHolder != null) && (viewHolder instanceof BaseRecyclerViewHolder)) {
                    BaseRecyclerViewHolder baseRecyclerViewHolder = (BaseRecyclerViewHolder) viewHolder;
                    baseRecyclerViewHolder.onDestroy();
                }
            }
        }
    }

    public void initRecyclerView() {
        // Unchecked cast; the view must also be a RecyclerView for the exposure binding and
        // releaseViewHolders.
        recyclerView = (T) $(R.id.feeds_recycle);
        recyclerView.setEventTrackAdapter(new ShareTracker());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change leads to a visibility check.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        feedsHelper.checkVisibleItems();
                        break;
                }
            }
        });
        // The listener above reads feedsHelper, which is assigned here; it only runs on later
        // scrolls, by which time the field is set.
        feedsHelper = new ExposureTracker();
        feedsHelper.bind((RecyclerView) recyclerView, this);
    }

    @Override
    public NSChildRecycleView getNestScrollChild() {
        return null;
    }


    private void refreshParent() {
        FollowParentFragment parent = (FollowParentFragment) getParentFragment();
        if (parent != null) {
            parent.refreshPage();
        }
    }

    @Override
    public void onItemExposure(boolean isVisible, int position) {
        if (isVisible) {
            if (detailList != null && detailList.size() > 0) {
                // Positions count header rows, so the header count is subtracted to index
                // detailList. Example: with 1 header row, position 3 maps to detailList index 2.
                // Out-of-range results are ignored.
                if (position - recyclerView.getHeadersCount() >= 0
                        && position - recyclerView.getHeadersCount() < detailList.size()) {
                    UgcAnalytics.trackFollowFeed(detailList.get(position - recyclerView.getHeadersCount()), position - recyclerView.getHeadersCount(), "exposure_points");
                }
            }
        }
    }

    /**
     * Requests the current page, which only advances after a non-empty result.
     */
    public void onLoadMore() {
        loadPage();
    }

    /**
     * 数据加载
     */
    private void loadPage() {
        postPresenter.requestPage(page);
    }


    public void onRefresh() {
        // The first refresh, or any refresh after more than one page has loaded, re-requests page
        // 1 and keeps headerModel. Otherwise the header is dropped: a list last known empty asks
        // the parent to refresh, and a non-empty one re-requests page 1.
        if (firstLoad || page > 1) {
            page = 1;
            postPresenter.requestPage(page);
            firstLoad = false;
        } else {
            headerModel = null;
            if (isEmpty) {
                refreshParent();
                page = 1;
            } else {
                page = 1;
                postPresenter.requestPage(page);
            }
        }
    }

    @Override
    public void onReload() {
        // page is not reset, so a reload after a first-page error retries page 1.
        showLoadingView();
        loadPage();
    }

    @Override
    public void loadDataComplete(List<UGCDetailModel> contentModels) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        hideLoadingView();
        // Page 1 clears the list and puts the header first even when contentModels is empty; in
        // that case nothing is pushed to the view.
        if (page == 1) {
            detailList.clear();
            if (headerModel != null) {//如果用户有内容 则追加
                detailList.add(headerModel);
            }
        }
        if ((contentModels != null) && (contentModels.size() > 0)) {
            isEmpty = false;
            pendingRefresh = true;
            detailList.addAll(contentModels);
            // The whole accumulated list is passed each time. Example: a header and 8 posts give 9
            // entries on page 1; 8 more on page 2 give 17.
            recyclerView.addItems(detailList);
            page++;
        }
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // Empty results for later pages only stop the indicators, leaving the list and page
        // unchanged.
        if (page <= 1) {
            if (pendingRefresh) {
                pendingRefresh = false;
                refreshParent();
            } else {
                isEmpty = true;
                pendingRefresh = false;
                if (headerModel == null) {
                    detailList.clear();
                    // The placeholder replaces the list only when there is no header; with a
                    // header, detailList is pushed as it stands.
                    detailList.add(new UGCDetailModel(1));
                }
                recyclerView.addItems(detailList);
            }
        }
    }

    @Override
    public void loadDataFail(String apiMessage) {
        hideLoadingView();
        // A first-page failure shows the full error view; later failures keep content, show a
        // toast and stop the indicators.
        if (page == 1) {
            showErrorView(apiMessage, -1);
        } else {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), apiMessage);
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (recyclerView != null) {
            recyclerView.onDestroy();
            releaseViewHolders();
        }

    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData dataList) {
        ListDataHelper.handleFullListData(this, dataList);
    }

    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // The null check covers calls made before lazyLoad has created the view.
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(loadMoreEnable);
        }
    }
}
