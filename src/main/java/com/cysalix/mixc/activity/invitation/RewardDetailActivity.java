/*
 * Lists invitation rewards with pull-to-refresh and load-more paging. Each request goes to the
 * presenter with pageNum. The presenter reports back through updateMixcCoin and updateInviteCount
 * for the header totals, and through loadDataComplete, loadDataEmpty or loadDataFail for the rows.
 * pageNum holds the next page to fetch: it is reset to 1 by refresh and reload, and after each
 * delivered page it is set to the presenter's page number plus one. The header is added as a
 * recycler header, so it scrolls with the rows.
 */
package com.cysalix.mixc.activity.invitation;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.RewardDetailAdapter;
import com.cysalix.mixc.RewardDetailPresenter;
import com.cysalix.mixc.RewardDetailView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.restful.resultdata.InviteRewardDetailResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：礼详情
 */
public class RewardDetailActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, RewardDetailView {


    private CustomRecyclerView recyclerView;
    private RewardDetailPresenter presenter;
    private RewardDetailAdapter adapter;
    /**
     * This same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<InviteRewardDetailResultData.InviteRewardModel> rewardList = new ArrayList<>();
    private View headerView;
    private TextView mixcCoinText;
    private TextView inviteCountText;
    private LoadingView loadingView;
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_detail;
    }

    @Override
    protected void initView() {
        presenter = new RewardDetailPresenter(this);
        initTitleView(ResourceUtils.getString(this, R.string.reward_detail), true, false);
        initHeaderView();
        initRecycleView();
        onReload();
    }

    private void initHeaderView(){
        // Inflated without a parent, so the full-width, wrap-height params are set by hand.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_invite_header, null);
        headerView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        mixcCoinText = (TextView) headerView.findViewById(R.id.tv_reward_xg_number);
        inviteCountText = (TextView) headerView.findViewById(R.id.tv_reward_invitation_number);
        loadingView = (LoadingView) headerView.findViewById(R.id.view_loading);
        // This inline loading view only shows the empty state; loadDataEmpty makes it visible and
        // loadDataComplete hides it again.
        loadingView.setVisibility(View.GONE);

    }

    public void initRecycleView() {
        recyclerView = (CustomRecyclerView) $(R.id.recycle_reward);
        adapter = new RewardDetailAdapter(this, rewardList);
        recyclerView.addHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //设置recyclerView监听事件
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);
        //item间隔
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(this).createDividerByColorId(R.color.backgroud_color, UITools.dip2px(this, 1.0F), false));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        requestPage();
    }

    @Override
    public void onLoadMore() {
        // Uses pageNum as the last loadDataComplete left it. loadDataFail does not advance it, so
        // the next load-more asks for the same page again.
        requestPage();
    }

    private void requestPage(){
        presenter.loadRewardDetail(pageNum);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void updateMixcCoin(String coinCount) {
        hideLoadingView();
        // A null or empty coin count clears the text instead of showing stale digits.
        mixcCoinText.setText(TextUtils.isEmpty(coinCount) ? "" : coinCount);
    }

    @Override
    public void updateInviteCount(String inviteCount) {
        recyclerView.refreshComplete();
        hideLoadingView();
        // The count is formatted into the reward_invitation_number string; a null or empty count
        // shows blank.
        inviteCountText.setText(TextUtils.isEmpty(inviteCount) ? "" : getString(R.string.reward_invitation_number, inviteCount));
    }


    @Override
    public void loadDataComplete(List<InviteRewardDetailResultData.InviteRewardModel> list) {
        hideLoadingView();
        loadingView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // The page number comes from the presenter rather than a local counter, so the delivered
        // page decides whether to clear. For example, page 1 clears the rows, adds the new ones
        // and sets pageNum to 2; page 3 appends and sets it to 4.
        pageNum = presenter.getPageNum();

        if(pageNum == 1){
            rewardList.clear();
        }
        rewardList.addAll(list);
        adapter.notifyDataSetChanged();

        pageNum++;
    }

    @Override
    public void loadDataFail(String errorMsg) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        showEmptyView(errorMsg, -1);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recyclerView.setLoadingMoreEnabled(enable, false);
    }

    @Override
    public void loadDataEmpty() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showEmptyView("暂无邀请明细", R.mipmap.ticket_record_empty);
        // Existing rows are also dropped, so an empty refresh does not leave old entries under the
        // empty message.
        rewardList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReload() {
        // Used for the first load from initView as well as for reloads, and always restarts from
        // page 1.
        showLoadingView();
        pageNum = 1;
        requestPage();
    }

    @Override
    protected String getPageId() {
        return "104802";
    }

}
