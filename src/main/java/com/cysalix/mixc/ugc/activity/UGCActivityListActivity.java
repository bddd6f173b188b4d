/*
 * Shows a paged list of UGC activities to choose from, routed at /ugc/activities. The presenter
 * loads the pages and this activity merges them into the shared list, adding header items on the
 * first page and also a footer when that first page is empty. Tapping an activity row marks it
 * through the presenter and returns it to the caller as RESULT_OK. Tapping a mall row opens the
 * mall picker with request code 1002, and its result sets the presenter's mall and refreshes the
 * list. The caller's preselected activity and the default mall are handed to the presenter in
 * loadData.
 */
package com.cysalix.mixc.ugc.activity;

import androidx.annotation.Nullable;
import android.app.Activity;
import android.content.Intent;

import com.cysalix.mixc.PublishConstants;
import com.cysalix.mixc.UGCActivityListAdapter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.presenter.UGCActivityListPresenter;
import com.cysalix.mixc.ugc.view.UGCActivityTitleBar;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;
import com.melretec.router.annotation.annotation.Router;

import java.io.Serializable;
import java.util.List;

@Router(path = "/ugc/activities")
public class UGCActivityListActivity extends BaseRvActivity<UGCActivityItemModel, UGCActivityListAdapter, UGCActivityListPresenter> {

    /**
     * The intent data reaches the presenter before its default mall is loaded. The base title view
     * is hidden, and back navigation goes through the custom title bar instead.
     */
    @Override
    public void loadData() {
        initDataFromIntent();
        hideTitleView();
        initTitleBarListener();
    }

    /**
     * A missing extra leaves the selection null, and that null is still passed to the presenter. A
     * non-null extra of any other type fails the cast.
     */
    public final void initDataFromIntent() {
        Intent intent = getIntent();
        Serializable activityInfo = intent.getSerializableExtra(PublishConstants.selectActivityKey);
        UGCActivityItemModel model = null;
        if(activityInfo != null) {
            model = (UGCActivityItemModel) activityInfo;
        }
        presenter.setSelectedActivity(model);
        presenter.loadDefaultMall();
    }

    public final void initTitleBarListener() {
        final UGCActivityTitleBar titleBar = (UGCActivityTitleBar) $(R.id.activity_list_title_bar);
        titleBar.setTitleBarListener(new UGCActivityTitleBar.TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    /**
     * presenter.getPageNum gives the page just loaded. Page 1 replaces the list and re-adds header
     * list before the data; later pages append. pageNum is then advanced for the next request.
     */
    @Override
    public void loadDataComplete(List<UGCActivityItemModel> data) {
        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();
        hideLoadingView();

        pageNum = presenter.getPageNum();
        if (pageNum == 1) {
            list.clear();
            presenter.addHeaderItems(list);
        }
        list.addAll(data);
        // applySelection receives the whole merged list, so rows from earlier pages are included
        // each time.
        presenter.applySelection(list);
        adapter.notifyDataSetChanged();
        pageNum++;
    }

    /**
     * Only an empty first page rebuilds the list with header and footer list. An empty later page
     * keeps the existing list.
     */
    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        if (pageNum == 1) {
            list.clear();
            presenter.addHeaderItems(list);
            presenter.addFooterItem(list);
            adapter.notifyDataSetChanged();
        }
        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();
    }

    @Override
    public UGCActivityListPresenter createPresenter() {
        return new UGCActivityListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_ugc_activity_list;
    }

    @Override
    public UGCActivityListAdapter createAdapter() {
        return new UGCActivityListAdapter(this, list);
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        customRecyclerView.setFootTips(getString(R.string.ugc_customer_list_no_more));
        customRecyclerView.setFooterTopPadding(getResources().getDimensionPixelSize(R.dimen.activity_ugc_recycler_view_top));
    }

    @Override
    public void onItemSelected(int position, UGCActivityItemModel data) {
        // View types other than 0 and 2 ignore the tap.
        int viewType = data.getViewHolderType();
        switch (viewType) {
            // 活动条目：选中后返回
            case 0:
                presenter.selectActivity(list, position, data);
                adapter.notifyDataSetChanged();
                setResultAndFinish(data);
                break;
            // 商场条目：跳转选择商场
            case 2:
                // The current mall goes along as the picker's starting value, and jumpFromKey
                // tells the picker that this list opened it. Request code 1002 must match the
                // check in onActivityResult.
                ARouter.newInstance().build("/ugc/malls")
                        .withSerializable(PublishConstants.mallKey, presenter.getChosenMall())
                        .withString(PublishConstants.jumpFromKey, "fromActivityList")
                        .setRequestCode(1002)
                        .navigation(this);
                break;
            default:
                break;
        }
    }

    public final void setResultAndFinish(UGCActivityItemModel result) {
        Intent intent = new Intent();
        intent.putExtra(PublishConstants.selectActivityKey, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            handleMallResult(data);
        }
    }

    /**
     * The mall is read from locationKey, not from the mallKey used when launching the picker. A
     * null intent or a missing extra leaves the mall unchanged and skips the refresh.
     */
    public final void handleMallResult(Intent data) {
        if (data == null) {
            return;
        }
        Serializable mallInfo = data.getSerializableExtra(PublishConstants.locationKey);
        if (mallInfo == null) {
            return;
        }
        MallModel mallModel = (MallModel) mallInfo;
        presenter.setChosenMall(mallModel);
        onRefresh();
    }
}
