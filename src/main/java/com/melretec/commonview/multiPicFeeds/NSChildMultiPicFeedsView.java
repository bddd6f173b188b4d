/*
 * Gives the same feed behaviour as MultiPicFeedsView in a list built on NSChildRecycleView, for
 * use as the child of a nested-scrolling parent. Like taps go to UGCLikeBizPresenter behind the
 * likeInProgress guard, and EventBus events update like state and comment counts in place.
 * getHeadersCount is fixed at 0, so a post's list index is also its adapter position.
 * setRefreshListener only turns on load-more, and refreshComplete does nothing.
 */
package com.melretec.commonview.multiPicFeeds;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CommentListItem;
import com.cysalix.mixc.CommentActionListener2;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTrackAdapter;
import com.cysalix.mixc.LikeEvent;
import com.cysalix.mixc.MultiPicFeedDelegate;
import com.cysalix.mixc.MultiPicFeedViewHolder;
import com.cysalix.mixc.MultiPicFeedsAdapter;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.PagedListView;
import com.cysalix.mixc.ShareTracker;
import com.cysalix.mixc.UgcLikeHelper;
import org.greenrobot.eventbus.EventBus;
import com.melretec.commonview.feeds.presenter.UGCLikeBizPresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.nestscroll.NSChildRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 嵌套滚动子RecyclerView
 */
public class NSChildMultiPicFeedsView extends NSChildRecycleView implements MultiPicFeedDelegate, CommentActionListener2, PagedListView {

    public RecyclerView.Adapter adapter;

    /**
     * addItems refills this list in place, so the adapter's copy of the reference stays current.
     */
    public List<UGCDetailModel> feedList;

    private UGCLikeBizPresenter presenter;

    private EventTrackAdapter eventTrackAdapter;

    //上一个点赞未完成时，忽略之后的点赞
    protected boolean likeInProgress = false;


    public NSChildMultiPicFeedsView(@NonNull Context context) {
        super(context);
        initMultiPicFeedsView();
    }

    public NSChildMultiPicFeedsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMultiPicFeedsView();
    }

    public NSChildMultiPicFeedsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMultiPicFeedsView();
    }

    /**
     * Unlike MultiPicFeedsView, this class creates the list inside initAdapter, so an override of
     * initAdapter must create feedList itself. EventBus.getDefault().register(this) is matched by EventBus.getDefault().unregister(this) in
     * onDestroy.
     */
    private void initMultiPicFeedsView() {
        initAdapter();
        EventBus.getDefault().register(this);
        presenter = new UGCLikeBizPresenter(this);
    }

    protected void initAdapter() {
        // Each call creates a new list and adapter, so calling this again discards the posts shown
        // before.
        feedList = new ArrayList<>();
        adapter = new MultiPicFeedsAdapter(getContext(), feedList, this);
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 设置加载更多
     */
    public void setRefreshListener(CustomChildRecyclerView.LoadingListener loadingListener) {
        // Unlike MultiPicFeedsView, this does not enable pull-to-refresh. Only load-more is
        // switched on before the listener is attached.
        this.setLoadingMoreEnabled(true);
        this.setLoadingListener(loadingListener);
    }

    @Override
    public void addItems(List<UGCDetailModel> feeds) {
        // A null or empty input leaves the current posts in place. Any other input replaces all of
        // them.
        if (feeds != null && feeds.size() > 0) {
            if (feedList != null) {
                feedList.clear();
                feedList.addAll(feeds);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public boolean isLoadMoreSupported() {
        return false;
    }


    /**
     * 点赞、取消点赞
     *
     * @param pid 帖子id
     */
    @Override
    public void onLikeClick(String pid, int likeStatus) {
        // The flag is set even when the tap is dropped. Later taps are ignored until onLikeResult
        // or a type 1 or 2 LikeEvent clears it.
        if (!likeInProgress) {
            presenter.sendLikeAction(pid, 3, likeStatus);
        }
        likeInProgress = true;
    }

    /**
     * 评论数改变
     */
    @Subscribe
    public void onEventMainThread(CommentListItem commentItem) {
        updateCommentCount(commentItem);
    }


    /**
     * 点赞请求结束，提示信息
     *
     * @param msg 提示信息
     */
    @Override
    public void onLikeResult(String msg) {
        likeInProgress = false;
        ToastUtils.toast(msg);
    }


    /**
     * 点赞或取消回调
     *
     * @param likeEvent 对应事件的事件bean
     */
    @Subscribe
    public void onEventMainThread(LikeEvent likeEvent) {
        if (likeEvent == null) {
            return;
        }
        // Events of other types leave the guard set and the rows unchanged.
        if (likeEvent.getType() == 2 || likeEvent.getType() == 1) {
            likeInProgress = false;
            updateLikeState(likeEvent);
        }

    }

    public void updateCommentCount(CommentListItem commentListItem) {
        if (getFeedSize() <= 0) {
            return;
        }
        // The loop walks from the end and updates every post with a matching id. The comment count
        // comes from getIndex, and the id is compared with getText. Rows without a bound view
        // holder get only the model change.
        for (int i = getFeedSize() - 1; i >= 0; i--) {
            UGCDetailModel post = getFeed(i);
            if (post.getId() != null && (post.getId().equals(commentListItem.getText()))) {
                post.setCommentCount(commentListItem.getIndex());
                RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(getHeadersCount() + i);
                if (viewHolder instanceof MultiPicFeedViewHolder) {
                    ((MultiPicFeedViewHolder) viewHolder).refreshCommentCount(post.getCommentCount(), post.getStatus());
                }
            }
        }
    }

    /**
     * 更改点赞状态
     */
    @Override
    public void updateLikeState(LikeEvent likeEvent) {
        if (getFeedSize() <= 0) {
            return;
        }
        // The header count passed here is always 0 in this class.
        UgcLikeHelper.updateLikeStateInView(likeEvent, feedList, this, getHeadersCount());
    }

    protected UGCDetailModel getFeed(int position) {
        return feedList.get(position);
    }

    protected int getFeedSize() {
        if (feedList == null) {
            return 0;
        } else {
            return feedList.size();
        }
    }

    @Override
    public void onDestroy() {
        // This must be called by the owner. Until then, the default EventBus keeps a reference to
        // this view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public EventTrackAdapter getEventTrackAdapter() {
        // A ShareTracker is created lazily when no adapter has been set or after one is reset to
        // null.
        if (eventTrackAdapter == null) {
            eventTrackAdapter = getDefaultEventTrackAdapter();
        }
        return eventTrackAdapter;
    }

    @Override
    public void setEventTrackAdapter(EventTrackAdapter eventTrackAdapter) {
        this.eventTrackAdapter = eventTrackAdapter;
    }

    private EventTrackAdapter getDefaultEventTrackAdapter() {
        return new ShareTracker();
    }

    @Override
    public int getHeadersCount() {
        // Because this is 0, post i is found at adapter position i. For example, post 4 is at
        // position 4.
        return 0;
    }

    /**
     * This is empty, so refresh completion from callers leaves this view unchanged.
     */
    @Override
    public void refreshComplete() {

    }
}
