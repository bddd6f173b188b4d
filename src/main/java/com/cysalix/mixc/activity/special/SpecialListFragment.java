/*
 * Lists specials through BaseRvFragment's presenter-driven paging. A tap opens
 * SpecialDetailActivity with the whole list, the tapped position, the current page and whether the
 * last page is loaded. When the detail screen returns a later page, this fragment adopts that
 * longer list and stops loading more if the end was reached.
 */
package com.cysalix.mixc.activity.special;

import android.content.Intent;
import android.os.Bundle;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.SpecialListAdapter;
import com.cysalix.mixc.SpecialListPresenter;
import com.cysalix.mixc.baserv.BaseRvFragment;
import com.cysalix.mixc.model.SpecialModel;

import java.util.ArrayList;

public class SpecialListFragment extends BaseRvFragment<SpecialModel, SpecialListAdapter, SpecialListPresenter> {

    public static final SpecialListFragment newInstance() {
        return new SpecialListFragment();
    }

    @Override
    protected void initViews() {
        mCustomRecyclerView.setBackgroundResource(R.color.backgroud_color);
    }

    @Override
    protected SpecialListAdapter getAdapter() {
        return new SpecialListAdapter(getContext(), mList);
    }

    @Override
    protected SpecialListPresenter getPresenter() {
        // The presenter is registered through addPresenter as well as returned.
        SpecialListPresenter presenter = new SpecialListPresenter(this);
        addPresenter(presenter);
        return presenter;
    }

    @Override
    protected void onRvItemClick(int position, SpecialModel data) {
        Intent intent = new Intent(getContext(), SpecialDetailActivity.class);
        intent.putExtra(SpecialDetailActivity.CUR_POS, position);
        // The end flag is true once the loaded page reaches the page count; for example, page 3 of
        // 3 gives true.
        intent.putExtra(SpecialDetailActivity.IS_END, mBaseRvPresenter.getPageNum() >= mBaseRvPresenter.getPages());
        intent.putExtra(SpecialDetailActivity.CUR_PAGE, mBaseRvPresenter.getPageNum());
        Bundle bundle = new Bundle();
        bundle.putParcelable(SpecialDetailActivity.DATA, data);
        // The cast relies on mList being an ArrayList.
        bundle.putParcelableArrayList(SpecialDetailActivity.DATAS, (ArrayList<SpecialModel>) mList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<SpecialModel> datas = data.getParcelableArrayListExtra(SpecialDetailActivity.DATAS);
        boolean isEnd = data.getBooleanExtra(SpecialDetailActivity.IS_END, false);
        // The page defaults to the presenter's own page, so a result with no page leaves the list
        // alone.
        int page = data.getIntExtra(SpecialDetailActivity.CUR_PAGE, mBaseRvPresenter.getPageNum());
        // Only a page beyond the fragment's own triggers the swap: any pending load-more is
        // cancelled, the list is replaced with the returned one, mPageNum is advanced, and loading
        // more is disabled at the end.
        if (page > mBaseRvPresenter.getPageNum()) {
            mBaseRvPresenter.cancelLoadMore();
            mCustomRecyclerView.loadMoreComplete();
            mList.clear();
            mList.addAll(datas);
            mPageNum = page;
            if (isEnd) {
                mCustomRecyclerView.setLoadingMoreEnabled(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadMoreEnable(boolean load) {
        // Skips the call while mCustomRecyclerView is not set.
        if (mCustomRecyclerView != null) {
            mCustomRecyclerView.setLoadingMoreEnabled(load);
        }
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(MixcApplication.getInstance(), R.string.special_list_title);
    }
}
