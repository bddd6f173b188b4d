/*
 * Shows a lazily loaded gallery feed of recommendations from followed content, with an optional
 * header post shown above them. On lazy load it sets up the recycler view and a
 * GalleryFollowAdapter over followModels, creates the gallery, follow and like presenters, and
 * requests the current page. Results come back through loadDataComplete, loadDataEmpty and
 * loadDataFail. Each non-empty page rebuilds followModels from the header and the recommendations
 * gathered so far, then advances page. Like events from EventBus refresh only the header's like
 * state, and onDestroy releases bound view holders and unregisters from EventBus.
 */
package com.cysalix.mixc.ugc.activity.follow.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.common.recyclerview.view.IRecycleView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.gallery.listener.OnRefreshListener;
import com.cysalix.mixc.GalleryFollowAdapter;
import com.cysalix.mixc.UgcListView;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.ListViewCallback;
import com.cysalix.mixc.FollowActionListener;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.UgcLikeHelper;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.CommentActionListener2;
import com.cysalix.mixc.LikeEvent;
import com.cysalix.mixc.FollowParentFragment;
import com.cysalix.mixc.ugc.activity.follow.model.GalleryFollowModel;
import com.cysalix.mixc.ugc.activity.follow.presenter.FollowGalleryPresenter;
import com.cysalix.mixc.ugc.model.UGCRecommendModel;
import com.cysalix.mixc.ugc.presenter.UGCFollowOnPresenter;
import com.cysalix.mixc.EventTrackAdapter;
import com.cysalix.mixc.ShareTracker;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.commonview.R;
import com.melretec.commonview.feeds.presenter.UGCLikeBizPresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.nestscroll.NSChildRecycleView;

import java.util.ArrayList;
import java.util.List;

public class BaseGalleryFragment<T extends IRecycleView> extends SimpleLazyLoadFragment implements CustomRecyclerView.OnItemClickListener,
        CustomRecyclerView.LoadingListener, PagedListView2<UGCRecommendModel>, CommentActionListener2, FollowActionListener, ListViewCallback {

    /**
     * Null until lazyLoad runs setupRecyclerView, so methods that use it, such as getHeadersCount,
     * throw a NullPointerException if called earlier.
     */
    public T recyclerView;

    /**
     * The adapter is built over this same list, so clearing or adding to it and then calling
     * notifyDataSetChanged is what changes the screen.
     */
    public List<GalleryFollowModel> followModels = new ArrayList<>();
    public GalleryFollowAdapter adapter;

    public UGCLikeBizPresenter likePresenter;
    public FollowGalleryPresenter galleryPresenter;
    public UGCFollowOnPresenter followPresenter;
    /**
     * Next page to request. It starts at 1, rises only after a non-empty result and is reset to 1
     * by onRefresh.
     */
    public int page = 1;

    /**
     * When non-null it is shown ahead of the recommendations, and it is the only item whose like
     * state follows like events.
     */
    public UGCDetailModel headerModel;

    /**
     * Only stored here, not applied to the recycler view; each successful load passes it to the
     * adapter as its show-action flag.
     */
    public boolean loadMoreEnabled;


    /**
     * Gathers recommendations across pages; it is cleared only when a first-page result arrives.
     */
    public List<UGCRecommendModel> recommendList = new ArrayList<>();

    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnabled = loadMoreEnable;
    }

    public boolean shouldLazyLoad() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery_follow;
    }

    /**
     * The view is set up first because the page request started in initPresenters delivers results
     * that use recyclerView and adapter.
     */
    public void initViewAndData() {
        setupRecyclerView();
        initPresenters();
    }

    @Override
    public void lazyLoad() {
        initViewAndData();
    }

    @Override
    public int getHeadersCount() {
        return recyclerView.getHeadersCount();
    }

    @Override
    public NSChildRecycleView getNestScrollChild() {
        return null;
    }

    @Override
    public void onFollowChanged(String userId, final UgcListView view) {

        // Every follow change from an item is sent as an unfollow of that user, with the item's
        // view passed along.
        followPresenter.unfollowWithView(userId, view);
    }

    @Override
    public void onLikeClick(String dataId, int position) {
        likePresenter.sendLikeAction(dataId, 3, position);
    }

    private void initPresenters() {
        // The loading view is hidden again in each of the three result callbacks.
        showLoadingView();
        galleryPresenter = new FollowGalleryPresenter(this);
        followPresenter = new UGCFollowOnPresenter();
        likePresenter = new UGCLikeBizPresenter(this);
        addPresenter(galleryPresenter);
        addPresenter(followPresenter);
        addPresenter(likePresenter);
        loadGalleryPage();
    }


    /**
     * Requests whatever page currently holds, so moving forward depends on loadDataComplete
     * incrementing page.
     */
    public final void loadGalleryPage() {
        galleryPresenter.requestPage(page);
    }

    public void setupRecyclerView() {
        // Unchecked cast: the view with this id must implement T, and releaseViewHolders also
        // needs it to be a RecyclerView.
        recyclerView = (T) $(R.id.recycle_follow);
        // The list's own load-more footer is off, so later pages are requested only through the
        // adapter's onViewPagerLoadMore callback.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setFootViewVisible(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GalleryFollowAdapter(getContext(), followModels, new OnRefreshListener() {
            @Override
            public void onViewPagerLoadMore() {
               loadGalleryPage();
            }
            @Override
            public void onViewPagerRefresh() {
                //empty op
            }
        }, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int itemPosition) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Resets paging and hands the refresh to the parent. The cast has no null or type check,
        // so this fragment must sit inside a FollowParentFragment.
        page = 1;
        ((FollowParentFragment) getParentFragment()).refreshPage();

    }

    @Override
    public void onReload() {
        // Drops the header but keeps page, so a reload after a failure retries the same page.
        super.onReload();
        headerModel = null;
        loadGalleryPage();
    }

    @Override
    public void loadDataComplete(List<UGCRecommendModel> recommends) {
        // Loading indicators are stopped even when the result turns out empty.
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // A null or empty list leaves the models and page unchanged.
        if ((recommends != null) && (recommends.size() > 0)) {
            followModels.clear();
            // On the first page, earlier recommendations are dropped. The header is put back first
            // on every page.
            if (page <= 1) {
                recommendList.clear();
            }
            if (headerModel != null) {//如果用户有内容 则追加
                followModels.add(new GalleryFollowModel(headerModel, 3));
            }
            // Example: page 1 with 10 items gives recommendList 10 and page 2; page 2 with 5 more
            // gives 15 in one type-2 entry and page 3.
            recommendList.addAll(recommends);
            followModels.add(new GalleryFollowModel(recommendList, 2));
            adapter.setShowAction(loadMoreEnabled);
            adapter.notifyDataSetChanged();
            page++;
        }
    }


    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        if (headerModel == null) {
            // The list is not cleared first, so the placeholder is appended after any entries
            // already present.
            followModels.add(new GalleryFollowModel(1));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail(String apiMessage) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        hideLoadingView();
        // A full error view appears only when nothing is shown; otherwise existing content stays
        // and a toast reports the message.
        if (followModels.size() == 0) {
            showErrorView(apiMessage, -1);
        } else {
            ToastUtils.toast(getContext(), apiMessage);
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void showToast3(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public EventTrackAdapter getEventTrackAdapter() {
        return new ShareTracker();
    }

    /**
     * Walks layout positions from 0 to the adapter's item count and calls onDestroy on each bound
     * BaseRecyclerViewHolder; positions with no laid-out holder return null and are skipped.
     */
    public void releaseViewHolders() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            int dataSize = recyclerView.getAdapter().getItemCount();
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

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseViewHolders();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 刷新当前数据
     */
    @Subscribe
    public void onEventMainThread(final LikeEvent event) {
        if (null == event) {
            return;
        }
        // Only like events of type 1 or 2 are applied; others are ignored.
        if (event.getType() == 2 || event.getType() == 1) {
            onUpdateEvent(event);
        }

    }

    @Override
    public void onUpdateEvent(LikeEvent event) {
        // Without a header there is nothing to update, since the recommendation entries are never
        // passed to the helper.
        if (headerModel == null) {
            return;
        }
        // The header is wrapped in a one-element list and passed with the recycler view and its
        // header count to the like helper.
        ArrayList<UGCDetailModel> uGCDetailModels = new ArrayList<>();
        uGCDetailModels.add(headerModel);
        UgcLikeHelper.updateLikeStateInView(event, uGCDetailModels, recyclerView, getHeadersCount());
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData dataList) {
        ListDataHelper.handleFullListData(this, dataList);
    }

}
