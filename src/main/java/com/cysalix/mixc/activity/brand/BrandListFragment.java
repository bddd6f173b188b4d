/*
 * Brand list page built on the generic BaseRvFragment. It supplies an adapter over the base
 * class's mList, a presenter registered through addPresenter, a background colour, a page id and a
 * title.
 */
package com.cysalix.mixc.activity.brand;

import com.cysalix.mixc.BrandListAdapter;
import com.cysalix.mixc.BrandListPresenter;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.baserv.BaseRvFragment;
import com.cysalix.mixc.restful.resultdata.BrandListResultData;

/**
 * 品牌列表页
 */
public class BrandListFragment extends BaseRvFragment<BrandListResultData,BrandListAdapter,BrandListPresenter> {

    /**
     * 创建一个品牌列表页
     * @return BrandListFragment
     */
    public static final BrandListFragment newInstance(){
        BrandListFragment fragment = new BrandListFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        mCustomRecyclerView.setBackgroundColor(MixcApplication.getInstance().getResources().getColor(R.color.backgroud_color));
    }

    @Override
    protected BrandListAdapter getAdapter() {
        return new BrandListAdapter(getContext(), mList);
    }

    @Override
    protected BrandListPresenter getPresenter() {
        BrandListPresenter mBrandListPresenter = new BrandListPresenter(this);
        // The presenter is registered with the base class through addPresenter and also returned
        // as this page's presenter.
        addPresenter(mBrandListPresenter);
        return mBrandListPresenter;
    }

    /**
     * Taps on brand rows have no action on this page.
     */
    @Override
    protected void onRvItemClick(int pos, BrandListResultData item) {
    }

    @Override
    protected String getPageId() {
        // Fixed page identifier reported to the base class.
        return "101600";
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // The guard skips the call while mCustomRecyclerView has not been set yet.
        if(mCustomRecyclerView != null) {
            mCustomRecyclerView.setLoadingMoreEnabled(enable);
        }
    }

    @Override
    public String getPageTitle() {
        return MixcApplication.getInstance().getString(R.string.brand);
    }
}
