/*
 * Lists all exchangeable gifts in a paged two-column grid, filterable by gift type and ordered by
 * a three-step sort toggle. The presenter supplies the type list and loads pages for the current
 * type code, order type and page number. It answers through loadDataComplete, loadDataFail,
 * loadDataEmpty and setLoadMoreEnable. mPageNum is shared state: reloads, refreshes and type
 * changes reset it to 1, and each completed load takes the presenter's page number and adds one
 * for the next load-more. Tapping a gift opens its detail screen with its giftId.
 */
package com.cysalix.mixc.activity.mixcmarket;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.divider.VerticalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.mixcmarket.adapter.MixcGiftAdapter;
import com.cysalix.mixc.activity.mixcmarket.presenter.MixcExchangeGiftListPresenter;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.restful.resultdata.BaseGiftInfoResultData;
import com.cysalix.mixc.view.typeRecyclerView.TypeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所以的礼券界面
 *
 */
public class MixcGiftActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, TypeRecyclerView.TypeClickListener, IBaseListView<BaseGiftInfoResultData> {
    private MixcExchangeGiftListPresenter mMixcExchangeGiftListPresenter;

    private TextView mTviftAllType;
    private ImageView mIvGiftAllType;

    private ImageView mIvXgHight;
    private ImageView mIvXgLow;

    private LoadingView mLoadingView;
    private CustomRecyclerView mCustomRecyclerView;

    private MixcGiftAdapter mAdapter;
    /**
     * Handed to the adapter and only ever cleared and appended to, never reassigned.
     */
    private List<BaseGiftInfoResultData> mList = new ArrayList<>();
    private List<ModuleModel> mGiftTypeList = new ArrayList<>();

    private TextView mTvXg;
    private TypeRecyclerView mTypeRecyclerView;

    /**
     * Current sort step; updateSort cycles it confusion, aesc, desc, then back to confusion.
     */
    private String sortType = "confusion";//排序
    private static final String SORT_AESC = "aesc";
    private static final String SORT_DESC = "desc";
    private static final String SORT_CONFUSION = "confusion";

    private String mTypeCode = "";
    /**
     * Order sent to the presenter: empty for the confusion step, otherwise the same string as
     * sortType.
     */
    private String mOrderType = "";

    /**
     * Page to request on the next load; 1 means a fresh first page.
     */
    private int mPageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mixc_gift;
    }

    @Override
    protected void initView() {
        mMixcExchangeGiftListPresenter = new MixcExchangeGiftListPresenter(this);
        initTitleView(ResourceUtils.getString(this, R.string.gift_all), true, false);
        initBaseView();
        initRecycleView();
        initTypeList();
        // The grid and type list must exist before onReload shows the loading view and fetches
        // page 1.
        onReload();
    }

    public void initBaseView() {
        mTviftAllType = $(R.id.tv_gift_all_type);
        mIvGiftAllType = $(R.id.iv_gift_all_type);
        mIvXgHight = $(R.id.iv_xg_hight);
        mIvXgLow = $(R.id.iv_xg_low);
        mCustomRecyclerView = $(R.id.recycle_gift);
        mTvXg = $(R.id.tv_xg);
        mLoadingView = $(R.id.layout_loading);
        mLoadingView.setReloadDataDelegate(this);
        mTypeRecyclerView = $(R.id.view_type);
    }


    private void initTypeList() {
        // Keeps the presenter's list object; updateAllTypeModel later edits its selection flags in
        // place.
        mGiftTypeList = mMixcExchangeGiftListPresenter.getGiftTypeList();
        mTypeRecyclerView.setList(mGiftTypeList);
        mTypeRecyclerView.setTypeClickListener(this);
    }

    /**
     * 初始化RecycleView
     */
    public void initRecycleView() {
        mAdapter = new MixcGiftAdapter(this, mList);
        // Two columns, with 7dp dividers in the background colour between cells in both
        // directions.
        mCustomRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mCustomRecyclerView.setLoadingListener(this);
        mCustomRecyclerView.setOnItemClickListener(this);
        mCustomRecyclerView.addItemDecoration(VerticalDividerFactory.newInstance(this).createDividerByColorId(R.color.backgroud_color, UITools.dip2px(this, 7), false));
        mCustomRecyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(this).createDividerByColorId(R.color.backgroud_color, UITools.dip2px(this, 7), false));
        mCustomRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        mPageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Uses mPageNum as already advanced by the last loadDataComplete.
        loadData();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, MixcExchangeGiftDetailActivity.class);
        intent.putExtra("giftId", mList.get(position).getGiftId());
        startActivity(intent);
    }

    /**
     * 礼券类型
     */
    public void onGiftTypeClick(View v) {
        handlerGiftTypeState();
    }

    private void handlerGiftTypeState() {
        // Toggles the type panel and its arrow. It then sets the list again so that selection
        // changes show, and syncs the label highlight through typeRecyclerViewVisible.
        if (mTypeRecyclerView.getVisibility() == View.GONE) {
            mTypeRecyclerView.setVisibility(View.VISIBLE);
            mIvGiftAllType.setRotation(180);
        } else {
            mTypeRecyclerView.setVisibility(View.GONE);
            mIvGiftAllType.setRotation(0);
        }
        mTypeRecyclerView.setList(mGiftTypeList);
        typeRecyclerViewVisible(mTypeRecyclerView.getVisibility());
    }

    /**
     * 排序
     */
    public void onSortClick(View v) {
        // A sort tap while the type panel is open only closes the panel; the sort changes on the
        // next tap.
        if (mTypeRecyclerView.getVisibility() == View.VISIBLE) {
            mTypeRecyclerView.setVisibility(View.GONE);
            typeRecyclerViewVisible(mTypeRecyclerView.getVisibility());
        } else {
            updateSort();
        }
    }

    /**
     * Example: from confusion, one tap selects aesc and lights the high arrow, the next selects
     * desc and lights the low arrow, and a third clears all three highlights and sends an empty
     * order. Every step reloads from page 1.
     */
    private void updateSort() {
        switch (sortType) {
            case SORT_CONFUSION: {
                sortType = SORT_AESC;
                mTvXg.setSelected(true);
                mIvXgHight.setSelected(true);
                mIvXgLow.setSelected(false);
                mOrderType = SORT_AESC;
                break;
            }

            case SORT_AESC: {
                sortType = SORT_DESC;
                mTvXg.setSelected(true);
                mIvXgHight.setSelected(false);
                mIvXgLow.setSelected(true);
                mOrderType = SORT_DESC;
                break;
            }
            case SORT_DESC: {
                sortType = SORT_CONFUSION;
                mTvXg.setSelected(false);
                mIvXgHight.setSelected(false);
                mIvXgLow.setSelected(false);
                mOrderType = "";
                break;
            }
        }
        onReload();
    }


    @Override
    public void onTypeClick(String typeCode, String typeName) {
        // A new type restarts paging and puts the type name on the header label.
        mTypeCode = typeCode;
        mPageNum = 1;
        mTviftAllType.setText(typeName);
        mIvGiftAllType.setRotation(0);
        updateAllTypeModel(mGiftTypeList, typeName);
        onReload();
    }

    /**
     * Marks the entries whose name equals the chosen name as selected and clears all others;
     * matching is by display name, so entries sharing a name are all selected.
     */
    private void updateAllTypeModel(List<ModuleModel> list, String name) {
        for (ModuleModel m : list) {
            if (m.getName().equals(name)) {
                m.setIsSelect(true);
            } else {
                m.setIsSelect(false);
            }
        }
    }

    @Override
    public void typeRecyclerViewVisible(int visible) {
        if (visible == View.VISIBLE) {
            mTviftAllType.setSelected(true);
            mIvGiftAllType.setRotation(180);
        } else {
            mTviftAllType.setSelected(false);
            mIvGiftAllType.setRotation(0);
        }
    }

    @Override
    public void loadDataComplete(List<BaseGiftInfoResultData> list) {
        // Both spinners are stopped because the same callback serves refresh and load-more.
        mCustomRecyclerView.loadMoreComplete();
        mCustomRecyclerView.refreshComplete();
        // The presenter's page number decides: if it is 1 the old rows are dropped, and in every
        // case the counter moves up by one for the next load. Example: page 1 returns 10 gifts, so
        // the list holds 10 and mPageNum becomes 2; the load-more for page 2 then appends and sets
        // it to 3.
        mPageNum = mMixcExchangeGiftListPresenter.getPageNum();
        if (mPageNum == 1) {
            mList.clear();
        }
        mPageNum++;
        hideLoadingView();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void loadDataFail(String errorMsg) {
        // Only beyond the first page does it toast the message and stop both spinners.
        if (mPageNum != 1) {
            ToastUtils.toast(this, errorMsg);
            mCustomRecyclerView.refreshComplete();
            mCustomRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mCustomRecyclerView.setLoadingMoreEnabled(enable);
    }

    @Override
    public void loadDataEmpty() {
        // An empty first page switches to the empty view; an empty later page just stops the
        // spinners.
        if (mPageNum == 1) {
            showEmptyView("", -1);
        } else {
            mCustomRecyclerView.refreshComplete();
            mCustomRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onReload() {
        showLoadingView();
        mPageNum = 1;
        loadData();
    }

    private void loadData() {
        mMixcExchangeGiftListPresenter.getGiftListData(mTypeCode, mOrderType, mPageNum);
    }

    @Override
    protected void showLoadingView() {
        // The grid is hidden while the loading view covers the area; hideLoadingView restores
        // both.
        mCustomRecyclerView.setVisibility(View.GONE);
        mLoadingView.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        mCustomRecyclerView.setVisibility(View.VISIBLE);
        mLoadingView.hideLoadingView();
    }

    @Override
    protected void showEmptyView(String emptyTip, int emptyDrawableResorceId) {
        // Calls showLoadingView first so the grid is hidden under the empty view.
        showLoadingView();
        mLoadingView.showEmptyView(emptyTip, emptyDrawableResorceId);
    }

    @Override
    protected void showErrorView(String tipString, int tipIcon) {
        showLoadingView();
        mLoadingView.showErrorView("", -1);
    }

}
