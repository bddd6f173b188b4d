/*
 * Shows a topic page in one list: a header view scrolls with the list, and a single tab adapter
 * sits below it. A title bar reacts to how far the list has scrolled, and a bottom bar lets the
 * user join the topic. initView reads topicId, binds views and listeners, then asks the bound
 * presenter to load the topic. showTopicDetail fills the views and builds the tab adapter. The
 * show*Content and getRankingInfo callbacks let that adapter ask the presenter's loaded model what
 * to display, and each answers false or null until a model has arrived.
 */
package com.cysalix.mixc.ugc.activity.topicDetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.PageTagHelper;
import com.cysalix.mixc.PublishConstants;
import com.cysalix.mixc.UgcAnalytics;
import com.cysalix.mixc.UgcTopicDetailContract;
import com.cysalix.mixc.UgcTopicParams;
import com.cysalix.mixc.UgcTopicTabAdapter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicDetailModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicRankingInfoModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicTabModel;
import com.cysalix.mixc.ugc.activity.topicDetail.presenter.UGCTopicDetailInfoPresenter;
import com.cysalix.mixc.ugc.activity.topicDetail.view.UGCTopicDetailHeaderView;
import com.cysalix.mixc.ugc.activity.topicDetail.view.UGCTopicDetailTitleBar;
import com.cysalix.mixc.ugc.activity.topicDetail.view.UgcTopicBottomShadowView;
import com.cysalix.mixc.ugc.activity.topicDetail.view.UgcTopicDetailHostRecyclerView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * UGC话题承接页
 */
@Router(path = "/ugc/topic/detail?topicId=%1$s")
public class UGCTopicDetailActivity extends BaseActivity implements UgcTopicParams, UgcTopicDetailContract.UgcTopicDetailView<UGCTopicDetailModel> {

    public UgcTopicDetailHostRecyclerView feedsRecyclerView;
    public UGCTopicDetailTitleBar titleBar;
    public UgcTopicBottomShadowView bottomShadowView;
    public boolean isFirstLoad = true;
    public UgcTopicTabAdapter tabAdapter;
    public UGCTopicDetailHeaderView headerView;

    @BindPresenter
    public UGCTopicDetailInfoPresenter detailPresenter;

    public String topicId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public int contentMode() {
        return 2;
    }

    /**
     * Views are bound even when topicId is missing, so pull-to-refresh is turned off before the
     * method returns. Listeners, the request, the title and bizId are set only for a non-empty
     * topicId.
     */
    @Override
    public void initView() {
        readTopicId();
        bindViews();
        feedsRecyclerView.setPullRefreshEnabled(false);
        if (TextUtils.isEmpty(topicId)) {
            return;
        }

        initListener();
        requestData();
        titleRes = R.string.ugc_topic_detail_page;
        bizId = topicId;
    }

    public final void readTopicId() {
        Intent intent = getIntent();
        topicId = intent.getStringExtra("topicId");
        if (TextUtils.isEmpty(topicId)) {
            // finish() does not return early, so initView checks topicId again and stops there.
            finish();
        }
    }

    public final void bindViews() {

        titleBar = (UGCTopicDetailTitleBar) $(R.id.ugc_detail_topic_title_bar);
        bottomShadowView = (UgcTopicBottomShadowView) $(R.id.ugc_detail_topic_bottom_view);

        feedsRecyclerView = (UgcTopicDetailHostRecyclerView) $(R.id.lv_feeds_view);
        // The header is added before the scroll listener exists. This is needed because the
        // listener reads headerView.getTop() on every scroll.
        feedsRecyclerView.addHeaderView(createHeaderView());

        addScrollListener();
    }

    public View createHeaderView() {
        headerView = new UGCTopicDetailHeaderView(this);
        headerView.setHeaderViewListener(new UGCTopicDetailHeaderView.HeaderViewListener() {
            @Override
            public void onStateChanged(boolean expanded) {

                // The tab adapter is still null until the topic detail has loaded, so header state
                // changes made before that point do not refresh it.
                if (tabAdapter != null) {
                    tabAdapter.notifyDataSetChanged();
                }
            }
        });
        return headerView;
    }


    public final void addScrollListener() {
        feedsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The header's top goes negative as it scrolls up, so its absolute value is the
                // distance scrolled. For example, a top of -150 gives the title bar an offset of
                // 150.
                int offsetY = Math.abs(headerView.getTop());
                titleBar.onScrollChanged(offsetY);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    public final void initListener() {
        titleBar.setTitleBarListener(new UGCTopicDetailTitleBar.TitleBarListener() {
            @Override
            public void onBackClick() {
                onBack();
            }

            @Override
            public void onShareClick() {
                detailPresenter.shareTopic();
            }
        });

        bottomShadowView.setListener(new UgcTopicBottomShadowView.ClickListener() {
            @Override
            public void onJoinClick() {
                // Joining is ignored until the topic detail has loaded, because the publish page
                // needs the topic model.
                if (detailPresenter.getDetailModel() == null) {
                    return;
                }
                // A logged-out user is sent to login only and must tap join again afterwards. A
                // logged-in user goes to the publish page with this topic preselected.
                if (!UserInfoModel.isLogin(UGCTopicDetailActivity.this)) {
                    ARouter.newInstance().build("/user/login").navigation();
                } else {
                    // 打点
                    UgcAnalytics.trackButtonClick("话题详情页", "参与话题");
                    ARouter.newInstance()
                            .build("/ugc/publish")
                            .setInterceptorNames("login")
                            .withSerializable(PublishConstants.selectTopicKey, detailPresenter.getDetailModel().getItemModel())
                            .withString("pathTagData", "pathFromTopicPageToPub")
                            .navigation();
                }
            }
        });
    }

    public final void requestData() {
        detailPresenter.loadTopicDetail(topicId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this, object);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void onReload() {
        // A reload shows the loading view and then repeats the same detail request for the stored
        // topicId.
        showLoadingView();
        requestData();
    }

    @Override
    public void showTopicDetail(UGCTopicDetailModel detailModel) {

        // A null model leaves the current views as they are and builds no tab adapter.
        if (detailModel == null) return;
        // 展示头部
        titleBar.setData(detailModel);
        headerView.setDetailData(detailModel);
        // 展示参与话题
        bottomShadowView.setData(detailModel);
        // 展示列表
        initTabAdapter();
    }

    /**
     * Each time this runs it replaces the adapter with a new one holding exactly one tab model,
     * and this activity serves as its parameter source. The top offset adds the title bar height
     * to the list's top padding. For example, 56 plus 20 gives 76.
     */
    public final void initTabAdapter() {

        List<UgcTopicTabModel> modelList = new ArrayList<>();
        modelList.add(new UgcTopicTabModel());

        tabAdapter = new UgcTopicTabAdapter(this, modelList, this);
        tabAdapter.setTopOffset(titleBar.getTitleBarHeight() + feedsRecyclerView.getPaddingTop());
        feedsRecyclerView.setAdapter(tabAdapter);
    }

    @Override
    public String getTopicId() {
        return topicId;
    }

    @Override
    public String getPageTag() {
        return PageTagHelper.getPageTag(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return feedsRecyclerView;
    }

    @Override
    public boolean showFeedListContent() {
        // Before the detail loads this returns false. The honor and shop checks below follow the
        // same rule.
        if (detailPresenter.getDetailModel() == null) {
            return false;
        }
        return detailPresenter.getDetailModel().showFeedListContent();
    }


    @Override
    public boolean showHonorListContent() {
        UGCTopicDetailModel detailModel = detailPresenter.getDetailModel();
        if (detailModel == null) {
            return false;
        }
        return detailModel.showHonorListContent();
    }

    @Override
    public boolean showShopListContent() {
        if (detailPresenter.getDetailModel() == null) {
            return false;
        }
        return detailPresenter.getDetailModel().showShopListContent();
    }

    @Override
    public UgcTopicRankingInfoModel getRankingInfo() {
        UGCTopicDetailModel detailModel = detailPresenter.getDetailModel();
        // Every link in the chain is checked in turn, so a missing model, ref info or ranking info
        // each yields null.
        if (detailModel != null && detailModel.getRefInfo() != null && detailModel.getRefInfo().getRankingInfo() != null) {
            return detailModel.getRefInfo().getRankingInfo();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        checkAdapterCount();
        feedsRecyclerView.onDestroy();
    }

    public final void checkAdapterCount() {
        if (feedsRecyclerView != null && feedsRecyclerView.getAdapter() != null) {
            feedsRecyclerView.getAdapter().getItemCount();
        }
    }

    /**
     * Returns the smallest value in the array, so {300, 120, 250} gives 120. The array must hold
     * at least one element, because the first element is read before the loop.
     */
    public final int findMin(int[] heights) {

        int min = heights[0];
        for (int height : heights) {
            if (height < min) {
                min = height;
            }
        }

        return min;
    }

    /**
     * Returns the activity's support fragment manager, so fragments created for the tab adapter
     * are attached to the activity itself.
     */
    @Override
    public FragmentManager getChildFragmentManager() {
        return getSupportFragmentManager();
    }
}
