/*
 * Shows a paged feed of notes for one shop, identified by the shopId and targetMallCode extras.
 * Requests go through the presenter with pageIndex, and results come back through the
 * PagedListView2 callbacks. loadDataComplete appends results and advances the page, while
 * loadDataEmpty and loadDataFail settle the refresh and load-more states. noteList accumulates
 * every loaded item and is handed whole to the feed view each time. An ExposureTracker rechecks
 * visible items on every scroll state change and reports each exposed note with its position.
 */
package com.melretec.shop.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.ResourceTracker;
import com.cysalix.mixc.UgcDetailShareHelper;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.commonview.multiPicFeeds.MultiPicFeedsView;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.shop.R;
import com.melretec.shop.presenter.ShopEmployerNotePresenter;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/shop/recommend?shopId=%1$s&targetMallCode=%2$s")
public class ShopeEmployerNoteActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, PagedListView2<UGCDetailModel>, ExposureTracker.ExposureListener {

    private MultiPicFeedsView feedsView;
    private ArrayList<UGCDetailModel> noteList;
    /**
     * The next page to request, starting at 1. It advances only when a page returns items, and
     * onRefresh resets it to 1.
     */
    private int pageIndex = 1;
    private String shopId;
    private String targetMallCode;
    private ShopEmployerNotePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_employer_note;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.shop_owner_recommend), true, false);
        targetMallCode = getIntent().getStringExtra("targetMallCode");
        shopId = getIntent().getStringExtra("shopId");
        noteList = new ArrayList<>();
        showLoadingView();
        // The presenter is built from the shopId and targetMallCode read just above. The feed view
        // must exist before loadNotes because results are written into it.
        initPresenter();
        initFeedsView();
        loadNotes();
        titleRes = R.string.shop_datastatistics_shop_employer_note;
        bizId = shopId;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadNotes();
    }

    @Override
    public void onLoadMore() {
        loadNotes();
    }

    @Override
    public void onReload() {
        showLoadingView();
        loadNotes();
    }

    @Override
    public void loadDataComplete(List<UGCDetailModel> result) {
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        hideLoadingView();
        // Page 1 replaces earlier content and later pages are appended. After a first page of 10
        // items, noteList holds 10 and pageIndex becomes 2.
        if (pageIndex == 1) {
            noteList.clear();
        }
        if (null != result && result.size() > 0) {
            noteList.addAll(result);
            // The whole accumulated list is passed, not just the new page.
            feedsView.addItems(noteList);
            pageIndex++;
        }
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        // Only an empty first page changes the content: the list is reset to one item made with
        // the int constructor. An empty later page only ends the load-more state and keeps the
        // items already shown.
        if (pageIndex <= 1) {
            noteList.clear();
            noteList.add(new UGCDetailModel(1));
            feedsView.addItems(noteList);
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String errorMsg) {
        hideLoadingView();
        // A failure on the first page replaces the screen with the error view, whose reload
        // retries. On later pages the loaded items stay and only a toast appears.
        if (pageIndex == 1) {
            showErrorView(errorMsg, -1);
        } else {
            ToastUtils.toast(BaseCommonLibApplication.getInstance(), errorMsg);
            feedsView.refreshComplete();
            feedsView.loadMoreComplete();
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (null != feedsView) {
            feedsView.setLoadingMoreEnabled(enable);
        }
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData<UGCDetailModel> listResultData) {
        ListDataHelper.handleFullListData(this, listResultData);
    }

    private void loadNotes() {
        presenter.requestPage(pageIndex);
    }

    private ExposureTracker feedsHelper;

    private void initFeedsView() {
        feedsView = (MultiPicFeedsView) $(R.id.feeds_recycle);
        feedsView.setRefreshListener(this);
        feedsView.setEventTrackAdapter(new UgcDetailShareHelper());
        feedsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging, settling and coming to rest each trigger a visibility check. The
                // listener reads feedsHelper only when it fires, so the field can be assigned
                // after the listener is added.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        feedsHelper.checkVisibleItems();
                        break;
                }
            }
        });
        feedsHelper = new ExposureTracker();
        feedsHelper.bind(feedsView, this);
    }
    private void initPresenter() {
        presenter = new ShopEmployerNotePresenter(this, shopId, targetMallCode);
    }


    @Override
    public void onItemExposure(boolean isInExposureRange, int exposureIndex) {
        if (isInExposureRange && noteList != null && noteList.size() > 0) {
            // The tracker's index counts header rows, so headers are subtracted to index noteList,
            // and the reported rank is one-based. With one header, index 3 maps to note 2 and rank
            // 3.
            int position = exposureIndex - feedsView.getHeadersCount();
            if (position >= 0) {
                UGCDetailModel model = noteList.get(position);
                if (model != null) {
                    String id = model.getId();
                    // A missing id produces /ugc/detail?bizId= with an empty value.
                    String actionLocation = String.format("/ugc/detail?bizId=%1$s", !TextUtils.isEmpty(id) ? id : "");
                    ResourceTracker.trackResourceClick("exposure_points", model.getTitle(), actionLocation, exposureIndex - feedsView.getHeadersCount() + 1, id, ResourceUtils.getString(R.string.shop_datastatistics_shop_employer_note), ResourceUtils.getString(R.string.shop_datastatistics_shop_note_location));
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
        if (feedsView != null) {
            feedsView.onDestroy();
            notifyFeedsDestroyed();
        }
    }
    /**
     * 通知feedsView的适配器页面已销毁
     */
    private void notifyFeedsDestroyed() {
        if (feedsView.getAdapter() != null) {
            // The start index given to the base helper is the adapter's item count plus the note
            // count. With 6 adapter items and 5 notes it is 11.
            int startIndex = feedsView.getAdapter().getItemCount();
            if (noteList != null) {
                startIndex += noteList.size();
            }
            notifyAdapterOnDestroy(startIndex, feedsView);
        }
    }
}
