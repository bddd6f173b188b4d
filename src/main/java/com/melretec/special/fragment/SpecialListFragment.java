/*
 * Shows a paged list of SpecialModel entries on a shared recycler-list base, with the presenter
 * loading pages and the adapter drawing the items. Tapping an item opens a detail list and passes
 * it the loaded items, the page number and whether the last page is reached, then records two
 * click events. When the detail screen comes back having loaded further pages, its result replaces
 * the list and the page state here.
 */
package com.melretec.special.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.SpecialListAdapter;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.special.R;
import com.melretec.special.model.SpecialModel;
import com.melretec.special.presenter.SpecialListPresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专题列表
 */
@Router(path = "/special")
public class SpecialListFragment extends BaseRvFragment<SpecialModel, SpecialListAdapter, SpecialListPresenter> {
    @Override
    public SpecialListPresenter createPresenter() {
        // The presenter gets this fragment as its view, and addPresenter registers it with the
        // base class before it is returned.
        SpecialListPresenter specialListPresenter = new SpecialListPresenter(this);
        addPresenter(specialListPresenter);
        return specialListPresenter;
    }

    @Override
    public void onItemSelected(int position, SpecialModel data) {
        // The last-page flag is pageNum >= pages, so page 3 of 3 gives true, and the whole current
        // item list is passed along with the tapped item.
        RouterNavigator.openSpecialDetailList(data.getSpecialId(), String.valueOf(data.getPageType()),
                data.getNativeUrl(), position, presenter.getPageNum() >= presenter.getPages(),
                presenter.getPageNum(), data, (ArrayList) items);

        HashMap<String, String> hm = new HashMap<>();
        hm.put("id", data.getSpecialId());
        hm.put("pageType", String.valueOf(data.getPageType()));
        EventTracker.onClickEvent(getContext(), "1700001", hm);

        trackResourceClick(position, data);
    }

    public final void trackResourceClick(int position, SpecialModel data) {
        HashMap<String, Object> sensorMap = new HashMap<>();

        sensorMap.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        // The title goes under both subject_name and coupon_name, and only when it is non-empty;
        // resource_ID and resource_location below carry the same string.
        if (!TextUtils.isEmpty(data.getSpecialTitle())) {
            sensorMap.put("subject_name", data.getSpecialTitle());
            sensorMap.put("coupon_name", data.getSpecialTitle());
        }

        sensorMap.put("resource_ID", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_discovery_list));
        sensorMap.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_discovery_list));
        // page_name is added only when the hosting activity's class name matches the home activity
        // exactly, so the same list shown under another activity sends no page name.
        if (getActivity() != null
                && !TextUtils.isEmpty(getActivity().getClass().getName())
                && getActivity().getClass().getName().equals("com.melretec.main.activity.HomeActivity")) {
            sensorMap.put("page_name", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_discovery));
        }

        sensorMap.put("subject_id", data.getSpecialId());
        // Rank is one-based: the item at position 0 is reported as rank 1.
        sensorMap.put("resource_rank", position + 1);

        EventTracker.trackEventMap("resource_click", sensorMap);
    }

    @Override
    public SpecialListAdapter createAdapter() {
        return new SpecialListAdapter(getContext(), items);
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.special_list_title);
    }

    @Override
    public void initBaseView(LayoutInflater inflater) {
        super.initBaseView(inflater);
        mDefaultBg = R.color.backgroud_color;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent leaves the list as it is.
        if (data != null) {
            ArrayList<SpecialModel> list = data.getParcelableArrayListExtra("datas");
            boolean isLast = data.getBooleanExtra("is_end", false);
            // A missing cur_page defaults to the presenter's page, so the check below fails and
            // nothing changes; the list is replaced only when the detail screen paged further, for
            // example presenter on page 2 and cur_page 4.
            int currentPage = data.getIntExtra("cur_page", presenter.getPageNum());
            if (currentPage > presenter.getPageNum()) {
                // The presenter is detached and the pending load-more ends, then items is cleared
                // and refilled in place so the adapter built on that same list shows the returned
                // entries once notified; pageNum takes the returned page and load-more is turned
                // off when is_end was true.
                presenter.onDetach();
                recyclerView.loadMoreComplete();
                items.clear();
                items.addAll(list);
                pageNum = currentPage;
                if (isLast) {
                    recyclerView.setLoadingMoreEnabled(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // The guard skips the call while recyclerView is still null.
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(enable);
        }
    }

    @Override
    public void initData() {
        mPageNameResId = R.string.special_datastatistics_list;
    }
}
