/*
 * Shows the invite-reward detail page: a header with two reward figures and an empty-state view,
 * above a paged list of reward rows. initView builds the presenter, header and list, then onReload
 * asks for page 1. The presenter answers through the InviteRewardView callbacks, which fill the
 * header texts and add or clear rows. pageNum is shared between the request methods and
 * loadDataComplete. Refresh and reload reset it to 1, and each successful page leaves it one past
 * the page the presenter reports, ready for load-more.
 */
package com.melretec.user.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.InviteRewardAdapter;
import com.cysalix.mixc.InviteRewardView;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.R;
import com.melretec.user.presenter.InviteRewardDetailPresenter;
import com.melretec.user.restful.resultdata.InviteRewardDetailResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des 邀请注册有奖
 */
public class RewardDetailActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, InviteRewardView {

    public CustomRecyclerView recyclerView;
    public TextView rewardXgNumberText;
    public TextView invitationNumberText;
    public InviteRewardAdapter rewardAdapter;
    public List<InviteRewardDetailResultData.InviteRewardModel> inviteRewardList = new ArrayList<>();
    public InviteRewardDetailPresenter presenter;
    public View headerView;
    public LoadingView loadingView;
    @Override
    public String getPageId() {
        return "104802";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_detail;
    }

    public int pageNum = 1;

    @Override
    public void initView() {
        // The presenter must exist before onReload at the end of this method, because requestData
        // calls it.
        presenter = new InviteRewardDetailPresenter(this);
        initTitleView(ResourceUtils.getString(this, R.string.reward_detail), true, false);
        // The header must be inflated first: initRecyclerView passes headerView to addHeaderView,
        // and it would be null if this order were swapped.
        initHeaderView();
        initRecyclerView();
        onReload();
    }

    public final void initHeaderView() {
        // Inflated with no parent, so no layout params come from a container; the next line sets
        // full width and wrap-content height by hand.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_invite_header, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rewardXgNumberText = (TextView) headerView.findViewById(R.id.tv_reward_xg_number);
        invitationNumberText = (TextView) headerView.findViewById(R.id.tv_reward_invitation_number);
        loadingView = (LoadingView) headerView.findViewById(R.id.view_loading);
        // Stays hidden until loadDataEmpty shows it as the empty state.
        loadingView.setVisibility(View.GONE);
    }

    public void initRecyclerView() {

        recyclerView = (CustomRecyclerView) $(R.id.recycle_reward);
        rewardAdapter = new InviteRewardAdapter(this, inviteRewardList);
        recyclerView.addHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rewardAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);
        // Draws a 1 dp line in the background colour between rows, converted to pixels for this
        // screen.
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(this).createDividerByColorId(R.color.backgroud_color, ScreenUtils.dp2px(this, 1.0F), false));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String msg) {
        // A failure can end either a pull-to-refresh or a load-more, so both indicators are
        // stopped before the error view is shown.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        showEmptyView(msg, -1);
    }


    @Override

    public void showRewardDialog(String rewardXgNumber) {
        recyclerView.refreshComplete();
        hideLoadingView();
        // An empty value clears the text; otherwise the value is placed into the
        // reward_invitation_number string resource.
        invitationNumberText.setText(TextUtils.isEmpty(rewardXgNumber) ? "" : getString(R.string.reward_invitation_number, rewardXgNumber));

    }


        @Override
    public void loadDataComplete(List<InviteRewardDetailResultData.InviteRewardModel> list) {
        hideLoadingView();
        // Hidden again because an earlier loadDataEmpty may have made the header's empty view
        // visible.
        loadingView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Whether rows are replaced is decided by the page the presenter reports, not by this
        // activity's own counter. For example, if the presenter reports 1, the list is cleared,
        // the new rows are added and pageNum ends at 2, so the next onLoadMore asks for page 2.
        pageNum = presenter.getPageNum();
        if (pageNum == 1) {
            inviteRewardList.clear();
        }
        this.inviteRewardList.addAll(list);
        rewardAdapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void loadDataEmpty() {
        // The empty state is drawn in the header's loading view, and the old rows are cleared.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showEmptyView("暂无邀请明细", R.mipmap.ticket_record_empty);
        inviteRewardList.clear();
        rewardAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore() {
        // Sends pageNum as loadDataComplete left it, so no increment happens here.
        requestData();
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1, so the next loadDataComplete replaces the rows instead of
        // adding to them.
        pageNum = 1;
        requestData();
    }


    @Override
    public void onReload() {
        // Unlike onRefresh, this also shows the full-page loading view. The callbacks hide it
        // again.
        showLoadingView();
        pageNum = 1;
        requestData();
    }

    @Override
    public void showRewardMessage(String rewardXgNumber) {
        hideLoadingView();
        // An empty value clears the text rather than showing a placeholder.
        rewardXgNumberText.setText(TextUtils.isEmpty(rewardXgNumber) ? "" : rewardXgNumber);
    }

    @Override
    public void onItemClick(int i) {

    }
    @Override
    public void setLoadMoreEnable(boolean isLoadMoreEnable) {
        // Called by the presenter to switch load-more on or off.
        recyclerView.setLoadingMoreEnabled(isLoadMoreEnable, false);
    }

    public final void requestData() {
        // Every request path goes through here with the current pageNum.
        presenter.requestRewardDetail(pageNum);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData listData) {
        // Passes the raw list result to ListDataHelper with this activity as the view.
        ListDataHelper.onGetFullListData(this, listData);
    }
}
