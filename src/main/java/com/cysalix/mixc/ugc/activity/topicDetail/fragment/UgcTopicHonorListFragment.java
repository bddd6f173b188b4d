/*
 * Shows a topic's honor ranking as a paged list with likes, plus a line describing the ranking
 * period. initBaseView reads topicId and the serialized ranking info, builds the list and like
 * presenters, and registers with EventBus; onDestroy unregisters. Like taps go from the adapter
 * callback to UGCLikeBizPresenter. The isLiking flag blocks new taps until a result comes back
 * through onLikeResult, either directly or from a LikeEvent. Paging follows the page number the
 * presenter reports, and refresh, reload and lazyLoad all restart from page 1.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.CommentActionListener2;
import com.cysalix.mixc.DateUtil;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.HonorItemCallback;
import com.cysalix.mixc.LikeEvent;
import com.cysalix.mixc.UgcHonorListAdapter;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicHonorListModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcHonorListItemModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicRankingInfoModel;
import com.cysalix.mixc.ugc.activity.topicDetail.presenter.UGCTopicHonorListPresenter;
import com.melretec.commonview.feeds.presenter.UGCLikeBizPresenter;
import com.melretec.commonview.nestscroll.NSChildRecycleView;
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class UgcTopicHonorListFragment extends BaseChildListFragment implements IListView<UgcHonorListItemModel, UGCTopicHonorListModel>, CustomChildRecyclerView.OnItemClickListener, CustomChildRecyclerView.LoadingListener, CommentActionListener2 {
    public NSChildRecycleView recyclerView;
    public TextView timeDescView;

    public UGCTopicHonorListPresenter honorPresenter;
    public UgcHonorListAdapter honorAdapter;
    public UGCLikeBizPresenter likePresenter;
    public String topicId;
    /**
     * Next page for onLoadMore; it is taken from the presenter's page number after each load.
     */
    public int page = 1;
    public List<UgcHonorListItemModel> honorList = new ArrayList<>();
    /**
     * Set when a like request is sent and cleared by either onLikeResult overload, so both success
     * and failure re-enable taps.
     */
    public boolean isLiking = false; //是否正在处理点赞（节流）
    /**
     * Ranking period info from the arguments; when it is absent, updateTimeDesc leaves the time
     * line untouched.
     */
    public UgcTopicRankingInfoModel rankingInfo;

    public void requestPage(int page) {
        honorPresenter.requestPage(page);
    }

    @Override
    public NSChildRecycleView getChildRecycleView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onGetFullListData(UGCTopicHonorListModel data) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_layout_topic_fragment_honor;
    }

    @Override
    public void initBaseView(LayoutInflater inflater) {
        // The presenters are built before the base view because they need topicId and must exist
        // before list callbacks start.
        readArguments();
        initPresenters();
        super.initBaseView(inflater);
        // Registering lets onEventMainThread receive LikeEvents; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        recyclerView = getRootView().findViewById(R.id.recycler_view);
        honorAdapter = new UgcHonorListAdapter(getContext(), honorList, new HonorItemCallback() {
            @Override
            public void onHonorItemClick(UgcHonorListItemModel honorItemModel, String feedId, int isLiked, int operTpe) {
                // While a like is in flight, further taps only show a tip and send nothing.
                if (isLiking) {
                    ToastUtils.toast(R.string.ugc_process_like_tip);
                    return;
                }
                isLiking = true;
                likePresenter.sendLikeAction(feedId, 3, isLiked);
            }
        });
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(honorAdapter);

        // The time line is filled once, here, so later changes to rankingInfo are not shown.
        timeDescView = (TextView) $(R.id.topic_list_honor_time_desc);
        updateTimeDesc();
    }

    @Override
    public void onItemClick(int position) {
    }

    public final void readArguments() {
        if (getArguments() != null) {
            // Both keys are optional, and a missing one leaves its field null.
            if (getArguments().containsKey("topicId")) {
                topicId = getArguments().getString("topicId");
            }
            if (getArguments().containsKey("rankInfo")) {
                rankingInfo = (UgcTopicRankingInfoModel) getArguments().getSerializable("rankInfo");
            }
        }
    }

    public final void initPresenters() {
        honorPresenter = new UGCTopicHonorListPresenter(this, topicId);
        likePresenter = new UGCLikeBizPresenter(this);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The first load goes through onReload, which resets page and requests page 1.
        onReload();
    }

    @Override
    public void loadDataComplete(List<UgcHonorListItemModel> datas) {
        recyclerView.loadMoreComplete();
        hideLoadingView();

        // The page comes from the presenter rather than a local counter, so a page-1 result clears
        // the list whichever path asked for it. Example: if the presenter reports 3, the batch is
        // appended and page becomes 4 for the next onLoadMore.
        page = honorPresenter.getPageNum();
        if (page == 1) {
            honorList.clear();
        }
        honorList.addAll(datas);
        honorAdapter.notifyDataSetChanged();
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        requestPage(page);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh shares the reload path, so both reset page and ask for page 1.
        onReload();
    }

    @Override
    public void onReload() {
        super.onReload();
        page = 1;
        honorPresenter.requestPage(1);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // This may be called before initView has set recyclerView, hence the null check.
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(enable, false);
        }
    }

    public void updateTimeDesc() {
        if (rankingInfo != null) {
            String startTime = "";
            String endTime = "";
            // Either time may be missing, and a missing value stays an empty string for the parse
            // below.
            boolean tstIsNull = TextUtils.isEmpty(rankingInfo.getStartTime());
            boolean tedIsNull = TextUtils.isEmpty(rankingInfo.getRankTime());
            if (!tstIsNull) {
                startTime = rankingInfo.getStartTime();
            }
            if (!tedIsNull) {
                endTime = rankingInfo.getRankTime();
            }
            boolean illegalTimePeriod = false;
            // If either string cannot be parsed, the exception is only logged and the period
            // counts as legal.
            try {
                long startLongTime = DateUtil.formatDateTime.parse(startTime).getTime();
                long endLongTime = DateUtil.formatDateTime.parse(endTime).getTime();
                if (startLongTime > endLongTime) {
                    illegalTimePeriod = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // With no rank time, or a start later than the rank time, the line is hidden instead
            // of showing a period.
            boolean needDefaultTime = tedIsNull || illegalTimePeriod;

            if (!needDefaultTime) {
                String timeDesc;
                timeDesc = getString(R.string.ugc_topic_list_honor_time, DateUtil.formatDotDateString(startTime), DateUtil.formatDotDateString(endTime));
                // When both times are present and fall on the same day, the single-day text
                // replaces the range text.
                if (!tstIsNull && !tedIsNull && DateUtil.isSameDayString(startTime, endTime)) {
                    timeDesc = getString(R.string.ugc_topic_list_honor_time_same_day, DateUtil.formatDotDateString(startTime));
                }

                timeDescView.setText(timeDesc);
            } else {
                timeDescView.setVisibility(View.GONE);
            }

        }
    }

    @Subscribe
    public void onEventMainThread(LikeEvent likeEvent) {
        if (likeEvent == null) {
            return;
        }
        // Types 1 and 2 update the like state; any other type is ignored.
        switch (likeEvent.getType()) {
            case 2:
            case 1:
                onLikeResult(likeEvent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLikeResult(LikeEvent likeEvent) {
        // The presenter updates the matching items in honorList, and then the whole list is
        // redrawn.
        honorPresenter.updateLikeState(honorList, likeEvent);
        honorAdapter.notifyDataSetChanged();
        isLiking = false;
    }

    @Override
    public void onLikeResult(String msg) {
        // On failure the message is shown and taps are re-enabled, with no change to the list.
        ToastUtils.toast(msg);
        isLiking = false;
    }
}
