/*
 * Shows the shops linked to a topic as a paged list and opens a shop's detail page on tap.
 * initBaseView reads topicId and builds the presenter before the base view. lazyLoad triggers the
 * first request through onReload, and the presenter answers through loadDataComplete,
 * loadDataEmpty or loadDataFail. The adapter shares shopList, so each change to the list is
 * followed by notifyDataSetChanged.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.fragment;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UgcAnalytics;
import com.cysalix.mixc.UgcTopicShopAdapter;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicShopListModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicShopItemModel;
import com.cysalix.mixc.ugc.activity.topicDetail.presenter.UGCTopicShopListPresenter;
import com.melretec.commonview.nestscroll.NSChildRecycleView;
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;

import java.util.ArrayList;
import java.util.List;

public class UgcTopicShopListFragment extends BaseChildListFragment implements IListView<UgcTopicShopItemModel, UGCTopicShopListModel>, CustomChildRecyclerView.OnItemClickListener, CustomChildRecyclerView.LoadingListener {

    public NSChildRecycleView recyclerView;
    public UGCTopicShopListPresenter shopPresenter;
    public UgcTopicShopAdapter shopAdapter;
    public String topicId;
    public int page = 1;
    /**
     * Backing list handed to the adapter in initView; it is changed in place and never replaced.
     */
    public List<UgcTopicShopItemModel> shopList = new ArrayList<>();

    public void requestPage(int page) {
        shopPresenter.requestPage(page);
    }

    @Override
    public NSChildRecycleView getChildRecycleView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onGetFullListData(UGCTopicShopListModel data) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_layout_topic_fragment_shop;
    }

    @Override
    public void initBaseView(LayoutInflater inflater) {
        // topicId must be read before initPresenter, which passes it to the presenter.
        readArguments();
        initPresenter();
        super.initBaseView(inflater);
    }

    @Override
    public void initView() {
        recyclerView = getRootView().findViewById(R.id.recycler_view);
        shopAdapter = new UgcTopicShopAdapter(getContext(), shopList);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(shopAdapter);

    }

    @Override
    public void onItemClick(int position) {
        // The position indexes shopList directly, and a null entry is skipped with no tracking or
        // navigation.
        UgcTopicShopItemModel shop = shopList.get(position);
        if (shop == null) {
            return;
        }
        // Analytics gets a 1-based position, so the first row is reported as 1.
        UgcAnalytics.trackShopItemClick(getContext(), position + 1, shop);
        RouterNavigator.openShopDetail(shop.getShopId());
    }

    public final void readArguments() {
        if (getArguments() != null) {
            //设置topic id
            if (getArguments().containsKey("topicId")) {
                topicId = getArguments().getString("topicId");
            }
        }
    }

    public final void initPresenter() {
        shopPresenter = new UGCTopicShopListPresenter(this, topicId);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        onReload();
    }

    @Override
    public void loadDataComplete(List<UgcTopicShopItemModel> datas) {
        recyclerView.loadMoreComplete();
        hideLoadingView();

        // The presenter's page number decides the update: page 1 clears the list and other pages
        // append. page is then advanced, so if the presenter reports 2 the next onLoadMore asks
        // for page 3.
        page = shopPresenter.getPageNum();
        if (page == 1) {
            shopList.clear();
        }
        shopList.addAll(datas);
        shopAdapter.notifyDataSetChanged();
        page++;
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        // An empty result shows the base empty view with no text.
        showEmptyView("", -1, false);
    }

    @Override
    public void loadDataFail(String msg) {
        showErrorView(msg, -1);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void onLoadMore() {
        requestPage(page);
    }

    @Override
    public void onRefresh() {
        // Refresh and reload share one path, so both reset page to 1 and request the first page.
        onReload();
    }

    @Override
    public void onReload() {
        super.onReload();
        page = 1;
        shopPresenter.requestPage(1);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // The null check covers calls made before initView has found the list.
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(enable, false);
        }
    }

}
