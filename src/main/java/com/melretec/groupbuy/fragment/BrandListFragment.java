/*
 * Brand list page reached through the "/brand" route, showing BrandListResultData items through
 * BrandListAdapter with data loaded by BrandListPresenter. It supplies its title and page id, sets
 * a background color, and turns load-more on or off when asked. Tapping a brand does nothing.
 */
package com.melretec.groupbuy.fragment;

import android.view.LayoutInflater;

import com.cysalix.mixc.BrandListAdapter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.presenter.BrandListPresenter;
import com.melretec.groupbuy.restful.resultdata.BrandListResultData;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/brand")
public class BrandListFragment extends BaseRvFragment<BrandListResultData, BrandListAdapter, BrandListPresenter> {

    @Override
    public String getPageTitle() {
        return BaseCommonLibApplication.getApp().getString(R.string.brand);
    }

    @Override
    public String getPageId() {
        // Fixed page id returned for this page.
        return "101600";
    }

    @Override
    public void initBaseView(LayoutInflater inflater) {
        super.initBaseView(inflater);
        // Set after super so this background replaces whatever value the base view set.
        mDefaultBg = R.color.backgroud_color;
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // recyclerView may still be null if this is called before the view exists, and the call is
        // then ignored.
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(enable);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public BrandListAdapter createAdapter() {
        return new BrandListAdapter(getContext(), items);
    }

    @Override
    public void onItemSelected(int position, BrandListResultData model) {
    }

    @Override
    public BrandListPresenter createPresenter() {
        // The same instance is registered through addPresenter and returned.
        BrandListPresenter presenter = new BrandListPresenter(this);
        addPresenter(presenter);
        return presenter;
    }

}
