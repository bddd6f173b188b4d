/*
 * Shows the follow feed as a gallery in a vertical CustomRecyclerView. The adapter reads the
 * shared models list, which after a successful load holds at most one pinned post (type 3)
 * followed by one entry (type 2) that wraps every recommendation collected so far. lazyLoad builds
 * the view and the presenters, registers on the event bus and requests page 1, and
 * FollowGalleryPresenter answers through loadDataComplete, loadDataEmpty or loadDataFail. Further
 * pages come from the adapter's onViewPagerLoadMore, and pull-to-refresh is handed to the parent
 * FollowParent. A sticky UGCDetailModel event pins a post at the top of the list.
 */
package com.cysalix.mixc.ugc.activity.discoveryfollow.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.gallery.listener.OnRefreshListener;
import com.cysalix.mixc.DataListView;
import com.cysalix.mixc.EventBusManager;
import com.cysalix.mixc.EventSubscribe;
import com.cysalix.mixc.FollowAction;
import com.cysalix.mixc.FollowGalleryView;
import com.cysalix.mixc.FollowParent;
import com.cysalix.mixc.GalleryFollowAdapter;
import com.cysalix.mixc.GalleryFollowRes;
import com.cysalix.mixc.LikeEvent;
import com.cysalix.mixc.LikeStateHelper;
import com.cysalix.mixc.UGCLikeView;
import com.cysalix.mixc.ugc.activity.discoveryfollow.model.GalleryFollowModel;
import com.cysalix.mixc.ugc.activity.discoveryfollow.presenter.FollowGalleryPresenter;
import com.cysalix.mixc.ugc.model.UGCDetailModel;
import com.cysalix.mixc.ugc.model.UGCRecommendModel;
import com.cysalix.mixc.ugc.presenter.UGCFollowOnPresenter;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.commonview.feeds.presenter.UGCLikeBizPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FollowGalleryFragment extends SimpleLazyLoadFragment implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, FollowGalleryView, DataListView<UGCRecommendModel>, UGCLikeView {
    private CustomRecyclerView recyclerView;
    private GalleryFollowAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter only sees updates while this same list object is kept.
     */
    private List<GalleryFollowModel> models = new ArrayList<>();
    private FollowGalleryPresenter presenter;
    private UGCFollowOnPresenter followOnPresenter;
    private UGCLikeBizPresenter likePresenter;
    /**
     * Next page to request; starts at 1 and only advances after a non-empty page, so a failed or
     * empty load retries the same page.
     */
    private int pageNum = 1;
    /**
     * Recommendations gathered across pages and wrapped as one type 2 entry; cleared when page 1
     * arrives.
     */
    private List<UGCRecommendModel> recommendList = new ArrayList<>();
    /**
     * Set by the presenter through setLoadMoreEnable and only applied to the adapter on the next
     * successful load.
     */
    private boolean loadMoreEnabled;
    /**
     * Post pinned at the top by the sticky event; kept across page loads and cleared by onReload.
     */
    private UGCDetailModel topDetailModel;

    @Override
    public int getLayoutId() {
        return GalleryFollowRes.layout.fragment_gallery_follow;
    }

    @Override
    public void lazyLoad() {
        init();
    }

    /**
     * The view must exist before initPresenters, because that issues the first request, whose
     * callbacks use recyclerView and adapter.
     */
    private void init() {
        initRecyclerView();
        initPresenters();
        EventBusManager.getInstance().register(this);
    }

    /**
     * 数据请求
     */
    private void requestData() {
        presenter.loadPage(pageNum);
    }

    private void initPresenters() {
        // The loading view stays up until one of the load callbacks hides it.
        showLoadingView();
        presenter = new FollowGalleryPresenter(this);
        followOnPresenter = new UGCFollowOnPresenter();
        likePresenter = new UGCLikeBizPresenter(this);
        addPresenter(presenter);
        addPresenter(followOnPresenter);
        addPresenter(likePresenter);
        requestData();
    }

    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) $(GalleryFollowRes.id.recycle_follow);
        // The recycler view's own load-more is off; paging is driven by the adapter's
        // onViewPagerLoadMore instead.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setPullDownEnable(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setFootViewVisible(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new GalleryFollowAdapter(getContext(), models, new OnRefreshListener() {
            @Override
            public void onViewPagerRefresh() {

            }

            @Override
            public void onViewPagerLoadMore() {
                // Requests the current pageNum, which the previous successful load has already
                // advanced.
                requestData();
            }
        }, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Resets paging and lets the parent redo its follower check instead of reloading here; the
        // parent fragment must implement FollowParent or the cast throws.
        pageNum = 1;
        ((FollowParent) getParentFragment()).refreshPresenter();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onReload() {
        super.onReload();
        // Drops the pinned post and retries with the unchanged pageNum.
        topDetailModel = null;
        requestData();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdapter();
        EventBusManager.getInstance().unregister(this);
    }

    private void releaseAdapter() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            notifyAdapterOnDestroy(recyclerView.getAdapter().getItemCount(), recyclerView);
        }
    }

    @Override
    public void loadDataComplete(List<UGCRecommendModel> list) {
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // A null or empty list leaves models, recommendList, pageNum and the adapter untouched.
        if (list != null && list.size() > 0) {
            models.clear();
            // On the first page the collected recommendations restart. The top post, if set, goes
            // ahead of them on every page.
            if (pageNum <= 1) {
                recommendList.clear();
            }
            if (topDetailModel != null) {
                models.add(new GalleryFollowModel(topDetailModel, 3));
            }
            recommendList.addAll(list);
            models.add(new GalleryFollowModel(recommendList, 2));
            adapter.setLoadMoreEnabled(loadMoreEnabled);
            adapter.notifyDataSetChanged();
            // Example: page 1 returns 10 items and pageNum becomes 2; page 2 returns 5, models
            // becomes [top post, type 2 with 15 items] and pageNum becomes 3.
            pageNum++;
        }
    }

    @Override
    public void loadDataFail(String msg) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        hideLoadingView();
        // With something already shown the error is only toasted; with nothing shown the full
        // error view takes the place of the list.
        if (models.size() != 0) {
            ToastUtils.toast(getContext(), msg);
        } else {
            showErrorView(msg, -1);
        }
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        // The type 1 empty-state entry is added only when no pinned post is shown.
        if (topDetailModel == null) {
            models.add(new GalleryFollowModel(1));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean canLoadMore() {
        return true;
    }

    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        loadMoreEnabled = loadMoreEnable;
    }

    @Override
    public void onFollowAction(String userId, FollowAction followAction) {
        followOnPresenter.followUser(userId, followAction);
    }

    /**
     * 点赞/取消点赞
     */
    @EventSubscribe
    public void onEventMainThread(LikeEvent event) {
        if (event == null) {
            return;
        }
        // Only event types 1 and 2 refresh likes; any other type is ignored.
        if (event.getEventType() == 2 || event.getEventType() == 1) {
            refreshLikeState(event);
        }
    }

    @Override
    public void refreshLikeState(LikeEvent event) {
        // Only the pinned post is passed to LikeStateHelper, so the recommendations are not part
        // of this refresh.
        if (topDetailModel == null) {
            return;
        }
        ArrayList<UGCDetailModel> data = new ArrayList<>();
        data.add(topDetailModel);
        LikeStateHelper.refreshLikes(event, data, recyclerView);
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

    @EventSubscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(UGCDetailModel model) {
        // The delivered model is applied only while a sticky UGCDetailModel is still held, and
        // that sticky event is removed right after being read so it is consumed once.
        UGCDetailModel detailModel = (UGCDetailModel) EventBusManager.getInstance().getStickyEvent(UGCDetailModel.class);
        if (detailModel == null) {
            return;
        }
        EventBusManager.getInstance().removeStickyEvent(detailModel);
        topDetailModel = model;
        GalleryFollowModel followModel = new GalleryFollowModel(model, 3);
        // Index 0 is replaced when it already holds the empty entry (type 1) or an earlier pinned
        // post (type 3); otherwise the post is inserted ahead, e.g. [type 2] becomes [type 3, type
        // 2].
        if (models.size() > 0 && models.get(0) != null && (models.get(0).getType() == 1 || models.get(0).getType() == 3)) {
            models.set(0, followModel);
        } else {
            models.add(0, followModel);
        }
        recyclerView.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

}
