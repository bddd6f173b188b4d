/*
 * Shows the follow feed of posts as a list built on BaseRvFragment, using its dataList,
 * recyclerView, pageNum, presenter and adapter. createPresenter and createAdapter return a lazily
 * created FollowPostContentPresenter and FollowPostContentAdapter. requestPage forwards page
 * requests to the presenter, and loadDataComplete or loadDataEmpty rebuild dataList, keeping any
 * post pinned by the sticky UGCDetailModel event at the front. Like, comment count and sticky
 * events update items in place, and an ExposureHelper reports items that scroll into view. When
 * the feed turns out empty after having had data, the parent FollowParent is asked to rerun its
 * follower check.
 */
package com.cysalix.mixc.ugc.activity.discoveryfollow.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CommentCountEvent;
import com.cysalix.mixc.EventBusManager;
import com.cysalix.mixc.EventSubscribe;
import com.cysalix.mixc.ExposureHelper;
import com.cysalix.mixc.ExposureReporter;
import com.cysalix.mixc.FeedItemViewHolder;
import com.cysalix.mixc.FollowParent;
import com.cysalix.mixc.FollowPostContentAdapter;
import com.cysalix.mixc.FollowPostContentView;
import com.cysalix.mixc.LikeEvent;
import com.cysalix.mixc.LikeStateHelper;
import com.cysalix.mixc.UGCLikeView;
import com.cysalix.mixc.ugc.activity.discoveryfollow.presenter.FollowPostContentPresenter;
import com.cysalix.mixc.ugc.model.UGCDetailModel;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.feeds.presenter.UGCLikeBizPresenter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FollowPostContentListFragment extends BaseRvFragment
        implements FollowPostContentView, ExposureHelper.Callback, UGCLikeView {
    private FollowPostContentPresenter contentPresenter;
    private FollowPostContentAdapter feedAdapter;
    private UGCLikeBizPresenter likePresenter;
    private ExposureHelper exposureHelper;
    /**
     * True while the type 1 placeholder is shown; a later refresh then goes to the parent instead
     * of reloading.
     */
    private boolean emptyShown = false;
    /**
     * True once a page returned items; an empty first page after that hands control to the parent.
     */
    private boolean hasData = false;
    /**
     * Lets the very first page request skip the refresh handling in requestPage.
     */
    private boolean firstLoad = true;
    /**
     * Post pinned at index 0 by the sticky event; re-added when page 1 rebuilds dataList and
     * cleared on refresh.
     */
    private UGCDetailModel topModel;

    @Override
    public BaseRvPresenter createPresenter() {
        return getContentPresenter();
    }

    @Override
    public BaseRecyclerViewAdapter createAdapter() {
        return getFeedAdapter();
    }

    @Override
    public void setupViews() {
        EventBusManager.getInstance().register(this);
        likePresenter = new UGCLikeBizPresenter(this);
        addPresenter(likePresenter);
        // contentPresenter is non-null here only if createPresenter has already run
        // getContentPresenter.
        addPresenter(contentPresenter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Every scroll state change, including coming to rest, rechecks which
                        // items are exposed.
                        exposureHelper.checkExposure();
                        break;
                }
            }
        });
        exposureHelper = new ExposureHelper();
        exposureHelper.attach(recyclerView, this);
    }

    @Override
    public void onItemChanged(int index, Object data) {
        // data must be a UGCDetailModel or the cast throws; onDetailItemClick does nothing in this
        // class, so the call has no effect unless overridden.
        onDetailItemClick(index, (UGCDetailModel) data);
    }

    protected void onDetailItemClick(int index, UGCDetailModel detail) {
    }

    protected FollowPostContentPresenter getContentPresenter() {
        if (contentPresenter == null) {
            contentPresenter = new FollowPostContentPresenter(this);
        }
        return contentPresenter;
    }

    protected FollowPostContentAdapter getFeedAdapter() {
        if (feedAdapter == null) {
            feedAdapter = new FollowPostContentAdapter(getContext(), dataList, this);
        }
        return feedAdapter;
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // Before the view exists the flag is dropped, not stored.
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(enable);
        }
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void requestPage(int pageIndex) {
        // Example: after the first load, a pull-to-refresh asks for page 1, which drops the pinned
        // post; if the placeholder is showing, the parent reruns its follower check and no page is
        // loaded.
        if (!firstLoad && pageIndex <= 1) {
            topModel = null;
            if (emptyShown) {
                refreshParent();
                return;
            }
        }
        contentPresenter.loadPage(pageIndex);
        firstLoad = false;
    }

    @Override
    public void loadDataComplete(List data) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        hideLoadingView();
        // pageNum is read from the presenter, so a page-1 result always rebuilds dataList from
        // scratch with the pinned post first; the presenter must be a FollowPostContentPresenter
        // for this cast.
        pageNum = ((FollowPostContentPresenter) presenter).getPageNum();
        if (pageNum == 1) {
            dataList.clear();
            if (topModel != null) {
                dataList.add(topModel);
            }
        }
        // Only a non-empty page clears the empty flag, appends items, redraws and advances
        // pageNum.
        if (data != null && data.size() > 0) {
            emptyShown = false;
            hasData = true;
            dataList.addAll(data);
            ((FollowPostContentAdapter) adapter).notifyDataSetChanged();
            pageNum++;
        }
    }

    @Override
    public void loadDataFail(String msg) {
        super.loadDataFail(msg);
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // An empty later page changes nothing; only an empty first page is handled.
        if (pageNum <= 1) {
            // Having had data before means the feed has emptied, so the parent redoes its check;
            // otherwise the type 1 placeholder replaces the list, unless a pinned post is present,
            // which is kept.
            if (hasData) {
                hasData = false;
                refreshParent();
            } else {
                emptyShown = true;
                hasData = false;
                if (topModel == null) {
                    dataList.clear();
                    dataList.add(new UGCDetailModel(1));
                }
                ((FollowPostContentAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    private void refreshParent() {
        FollowParent parent = (FollowParent) getParentFragment();
        if (parent != null) {
            parent.refreshPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        if (adapter != null) {
            ((FollowPostContentAdapter) adapter).release();
        }
    }

    /**
     * 点赞/取消点赞
     */
    @EventSubscribe
    public void onEventMainThread(LikeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getEventType() == 2 || event.getEventType() == 1) {
            refreshLikeState(event);
        }
    }

    @Override
    public void refreshLikeState(LikeEvent event) {
        // The whole dataList is passed, the pinned post included.
        LikeStateHelper.refreshLikes(event, dataList, recyclerView);
    }

    @EventSubscribe
    public void onEventMainThread(CommentCountEvent event) {
        onCommentCountChanged(event);
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(UGCDetailModel model) {
        UGCDetailModel detailModel = (UGCDetailModel) EventBusManager.getInstance().getStickyEvent(UGCDetailModel.class);
        if (detailModel == null) {
            return;
        }
        EventBusManager.getInstance().removeStickyEvent(detailModel);
        // Type 3 lets a later pinned post replace this one at index 0 instead of stacking on top
        // of it.
        model.setType(3);
        topModel = model;
        if (dataList.size() > 0 && dataList.get(0) != null && (dataList.get(0).getType() == 1 || dataList.get(0).getType() == 3)) {
            dataList.set(0, model);
        } else {
            dataList.add(0, model);
        }
        recyclerView.scrollToPosition(0);
        ((FollowPostContentAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onLikeClick(String postId, int requestTag) {
        likePresenter.operateLike(postId, 3, requestTag);
    }

    @Override
    public int getHeaderCount() {
        return recyclerView.getHeadersCount();
    }

    public void onCommentCountChanged(CommentCountEvent event) {
        // Every entry with a non-null id equal to the event's post id is updated. Its view holder
        // is looked up at the header count plus the list index, so with 1 header the item at index
        // 4 is adapter position 5. Only a bound FeedItemViewHolder is redrawn.
        for (int i = (dataList.size() - 1); i >= 0; i--) {
            UGCDetailModel model = dataList.get(i);
            if (model.getId() != null && model.getId().equals(event.getPostId())) {
                model.setCommentCount(event.getCommentCount());
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(recyclerView.getHeadersCount() + i);
                if (vh instanceof FeedItemViewHolder) {
                    ((FeedItemViewHolder) vh).updateCommentInfo(model.getCommentCount(), model.getStatus());
                }
            }
        }
    }

    @Override
    public void reportExposure(boolean val, int position) {
        if (val && dataList != null && dataList.size() > 0) {
            // position counts header views, so it is shifted back by the header count; with 2
            // headers, position 5 reports dataList index 3, and header positions are skipped.
            // Nothing is reported when val is false.
            if ((position - recyclerView.getHeadersCount()) >= 0) {
                ExposureReporter.report(dataList.get(position - recyclerView.getHeadersCount()), (position - recyclerView.getHeadersCount()), "exposure_points");
            }
        }
    }
}
