/*
 * Shows the shops that a coupon or an event applies to, grouped into sections with sticky headers.
 * loadData reads the coupon, coupon type and event extras, and loadPage uses them to pick which
 * presenter request to make. The presenter answers through onShopsLoaded with both the grouped
 * arrays and a flat list. Those replace the adapter's data and put the shop count in the title.
 * Tapping a row opens that shop's detail page.
 */
package com.melretec.shop.activity;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShopIndexAdapter;
import com.cysalix.mixc.ShopListListener;
import com.cysalix.mixc.HeaderAdapterInterface;
import com.cysalix.mixc.StickyHeaderDecoration3;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.shop.R;
import com.melretec.shop.presenter.GoodsShopSuitListPresenter;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/shop/goodsSuit")
public class GoodShopSuitListActivity extends
        BaseRvActivity<BaseShopModel, ShopIndexAdapter, GoodsShopSuitListPresenter> implements
        ShopListListener {
    /**
     * Filled from the "gbId" extra in loadData; nothing else in this class reads it.
     */
    public String groupBuyId;

    /**
     * Sent with couponType to presenter.requestPage whenever eventId is empty.
     */
    public String couponId;
    public int couponType;

    /**
     * Built in initRecyclerView around the adapter, which supplies the sticky section headers.
     */
    public StickyHeaderDecoration3 stickyDecoration;

    /**
     * The latest grouped result from the presenter; the adapter receives the same array through
     * setSections.
     */
    public ArrayList<BaseShopModel>[] sections;

    /**
     * A non-empty value switches loadPage from the coupon request to the event-shop request.
     */
    public String eventId;

    @Override
    public String getPageId() {
        return "101008";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_shop_suit_list;
    }

    @Override
    public void hideLoadingView() {
        mLoadingView.hideLoadingView();
    }

    @Override
    public void onShopsLoaded(ArrayList<BaseShopModel>[] shops, List<BaseShopModel> shopList) {
        // The count is the size of the flat list, so 12 shops spread over 3 sections gives a title
        // built with 12.
        String title = getString(R.string.shop_list_title, shopList.size());
        initTitleView(title, true, false);
        sections = shops;
        // Both the load-more and refresh states are ended before the data changes, so either
        // spinner stops whichever one started the load.
        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();
        // The list is cleared and refilled in place because createAdapter handed the adapter this
        // same instance, and a new list would not reach it.
        list.clear();
        list.addAll(shopList);
        adapter.setSections(shops);
        // The whole data set is replaced rather than appended, so the view goes back to the top.
        customRecyclerView.scrollToPosition(0);
        hideLoadingView();
    }

    @Override
    public void loadPage(int page) {
        // A null extra and an empty string both count as empty here, so an activity opened without
        // an event id asks for coupon shops.
        if (TextUtils.isEmpty(eventId)) {
            presenter.requestPage(page, couponId, couponType);
        } else {
            presenter.loadEventShops(page, eventId);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        customRecyclerView.setLoadingMoreEnabled(false, false);
    }

    @Override
    public void showEmptyView(String emptyMsg, int emptyImgId) {
        // The loading view is shown first and then switched to its empty state.
        showLoadingView();
        mLoadingView.showEmptyView(emptyMsg,emptyImgId);
    }

    @Override
    public void showErrorView(String errorMsg, int errorImgId) {
        showLoadingView();
        mLoadingView.showErrorView(errorMsg,-1);
    }

    @Override
    public void showLoadingView() {
        mLoadingView.showLoadingView();
    }

    /**
     * 初始化RecyclerView
     */
    @Override
    public void initRecyclerView() {
        // The base setup runs before the sticky decoration is attached.
        super.initRecyclerView();
        // The cast needs ShopIndexAdapter to implement HeaderAdapterInterface; if it doesn't, this
        // line throws ClassCastException.
        stickyDecoration = new StickyHeaderDecoration3((HeaderAdapterInterface) adapter);
        customRecyclerView.addItemDecoration(stickyDecoration);
    }

    @Override
    public void loadData() {
        setDeFaultBg(R.color.white,2);
        groupBuyId = getIntent().getStringExtra("gbId");
        couponId = getIntent().getStringExtra(RouterNavigator.couponIdKey);
        // When the extra is absent the coupon type defaults to 1.
        couponType = getIntent().getIntExtra(RouterNavigator.couponTypeKey, 1);
        eventId = getIntent().getStringExtra(RouterNavigator.eventIdKey);
        String title = getString(R.string.group_discount_shop);
        initTitleView(title, true, false);
        hideLoadingView();
        // The loading view is looked up again from the layout and given a transparent background.
        mLoadingView = (LoadingView) $(R.id.layout_loading);
        mLoadingView.setBG(ContextCompat.getColor(this, R.color.transparent));
        // Registers this activity as the loading view's reload delegate.
        mLoadingView.setReloadDataDelegate(this);
    }

    @Override
    public ShopIndexAdapter createAdapter() {
        // The adapter keeps the list instance that onShopsLoaded clears and refills.
        return new ShopIndexAdapter(this, list);
    }

    @Override
    public GoodsShopSuitListPresenter createPresenter() {
        return new GoodsShopSuitListPresenter(this);
    }

    @Override
    public void onItemSelected(int position, BaseShopModel item) {
        // Only the shop id of the tapped item is passed on to the detail route.
        RouterNavigator.openShopDetail(item.getShopId());
    }
}
