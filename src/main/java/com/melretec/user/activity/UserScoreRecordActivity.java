/*
 * Points page with a header showing the avatar, the balance and texts, and below it a paged list
 * of point records. onResume picks the header branch by card binding: bound users get a reset to
 * page 1, a record load and load-more, while unbound users see the unbind layout and the empty
 * notice. Records arrive through UserScoreRecordPresenter's callbacks. mPageNum and mPoints are
 * the paging state shared by loadRecords, loadDataComplete, onRefresh and onLoadMore.
 */
package com.melretec.user.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ScoreRecordAdapter;
import com.cysalix.mixc.UserInfoStorage;
import com.cysalix.mixc.UserScorePointsView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cysalix.lib.model.UserInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.cysalix.mixc.FullListDataHelper;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.restful.resultdata.UserScoreRecordResultData;
import com.melretec.user.presenter.UserScoreRecordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分页面
 */
@Router(path = "/pointRecord")
public class UserScoreRecordActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, UserScorePointsView {


    /**
     * 积分明细列表
     */
    private CustomRecyclerView mRecyclerView;
    /***
     * 页头
     */
    private View mHeadView;


    /**
     * 文字描述
     */
    private TextView mDescribeText;

    /**
     * 当前余额
     */
    private TextView mCurrentAllText;
    /**
     * 底部说明
     */
    private TextView mExplainText;
    /**
     * Created first in initView, before any other setup step.
     */
    private UserScoreRecordPresenter mPresenter;
    /**
     * Built over mPoints; loadDataComplete changes that list and then notifies the adapter.
     */
    private ScoreRecordAdapter mAdapter;

    /**
     * 头像
     */
    private SimpleDraweeView mUserIconView;
    /**
     * 已绑卡、未绑卡两个子布局
     */
    private LinearLayout mBindLayout;
    private LinearLayout mUnbindLayout;

    /**
     * 页头加载视图
     */
    private LoadingView mLoadingView;

    /**
     * 加载第几页
     */
    private int mPageNum = 1;
    /**
     * 积分记录
     */
    private List<UserScoreRecordResultData.Point> mPoints = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_integral;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.white, 0);
        mPresenter = new UserScoreRecordPresenter(this);
        initTitleBar();
        // initRecyclerView only looks up the list; initHeadView then attaches header, adapter and
        // listener to it, and bindHeadViews needs the inflated mHeadView, so this order must stay.
        initRecyclerView();
        initHeadView();
        bindHeadViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the records reload from page 1 each time the user comes back,
        // e.g. from CreateCardActivity.
        if (UserInfoModel.isBindingCard(this)) {
            mBindLayout.setVisibility(View.VISIBLE);
            mUnbindLayout.setVisibility(View.GONE);
            mPageNum = 1;
            // Avatar comes from stored user info, with a default icon.
            loadImage(mUserIconView, UserInfoStorage.getUserInfo(this).getAvatar(), R.mipmap.user_center_default_icon);
            loadRecords();
            mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            mBindLayout.setVisibility(View.GONE);
            mUnbindLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setLoadingMoreEnabled(false, false);
            // Shows the empty notice only while mPageNum is still 1.
            loadDataEmpty();
        }
        // The balance is filled in both branches from UserInfoModel and formatted by PublicMethod.
        mCurrentAllText.setText(PublicMethod.getMoneyFormatString(String.valueOf(UserInfoModel.getUserPoint())));
    }

    /**
     * 加载积分记录列表
     */
    private void loadRecords() {
        mPresenter.loadRecordPage(mPageNum);
    }

    private void initTitleBar() {
        initTitleView(getString(R.string.user_integral_title), true, false);
    }

    private void initRecyclerView() {
        mRecyclerView = (CustomRecyclerView) $(R.id.crv_user_integral);
    }

    private void initHeadView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_user_intergral_head, null);
        // Inflated with no parent, so layout params are set here to make the header full width.
        mHeadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mBindLayout = (LinearLayout) mHeadView.findViewById(R.id.layout_bind);
        mUnbindLayout = (LinearLayout) mHeadView.findViewById(R.id.layout_unbind);
        mLoadingView = (LoadingView) mHeadView.findViewById(R.id.view_loading);
        mUserIconView = (SimpleDraweeView) mHeadView.findViewById(R.id.iv_user_icon);
        // Hidden until loadDataEmpty shows it for an empty first page.
        mLoadingView.setVisibility(View.GONE);

        mAdapter = new ScoreRecordAdapter(this, mPoints);
        mRecyclerView.addHeaderView(mHeadView);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
    }

    private void bindHeadViews() {
        mDescribeText = (TextView) mHeadView.findViewById(R.id.tv_current_describe);
        mCurrentAllText = (TextView) mHeadView.findViewById(R.id.tv_current_all);
        mExplainText = (TextView) mHeadView.findViewById(R.id.tv_explain);
    }

    @Override
    public void showExpiredPoints(String balance) {
        hideLoadingView();
        // Writes the given text over the balance filled in onResume.
        mCurrentAllText.setText(balance);
    }

    @Override
    public void showTotalPoints(String recordCount) {
        mRecyclerView.refreshComplete();
        // An empty count still fills the header string, with an empty argument.
        if (!TextUtils.isEmpty(recordCount)) {
            mDescribeText.setText(this.getResources().getString(R.string.user_integral_head, recordCount));
        } else {
            mDescribeText.setText(this.getResources().getString(R.string.user_integral_head, ""));
        }
    }

    @Override
    public void showUsedPoints(String explain) {
        mRecyclerView.refreshComplete();
        // The explanation row is shown only when there is text.
        if (!TextUtils.isEmpty(explain)) {
            mExplainText.setText(explain);
            mExplainText.setVisibility(View.VISIBLE);
        } else {
            mExplainText.setVisibility(View.GONE);
        }
    }


    /**
     * 加载积分记录数据完成
     */
    @Override
    public void loadDataComplete(List<UserScoreRecordResultData.Point> points) {
        hideLoadingView();
        mLoadingView.setVisibility(View.GONE);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // The page number is taken back from the presenter before use. If it is 1 the old rows are
        // dropped, then the new rows are appended and the counter moves on; e.g. a first load with
        // presenter page 1 ends with mPageNum 2, which the next onLoadMore requests.
        mPageNum = mPresenter.getPageNum();

        if (mPageNum == 1) {
            mPoints.clear();
        }
        mPoints.addAll(points);
        mPageNum ++;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载积分记录数据失败
     */
    @Override
    public void loadDataFail(String error) {
        // A failure replaces the page with the error view; onReload then shows loading and retries
        // the current mPageNum.
        showErrorView(error, -1);
    }

    /**
     * 设置是否可加载更多
     */
    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRecyclerView.setLoadingMoreEnabled(enable, false);
    }

    /**
     * 积分记录数据为空
     */
    @Override
    public void loadDataEmpty() {
        // Later empty pages leave the existing rows and the header loading view as they are.
        if (mPageNum == 1) {
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.showEmptyView("暂无积分明细", R.mipmap.icon_no_point);
        }
    }


    /**
     * 重新加载数据
     */
    @Override
    public void onReload() {
        showLoadingView();
        loadRecords();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Back to the first page, so loadDataComplete clears the old rows.
        mPageNum = 1;
        loadRecords();
    }

    /**
     * 加载下一页数据
     */
    @Override
    public void onLoadMore() {
        // Requests the current mPageNum, already advanced by the last completed load.
        loadRecords();
    }

    /**
     * 点击申请会员卡
     */
    public void enterCompleteInfoActivity(View view) {
        // Public with a single View parameter, the form a layout's android:onClick handler needs.
        startActivity(new Intent(this, CreateCardActivity.class));
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData baseRestfulListResultData) {
        // The whole list result goes to FullListDataHelper together with this activity.
        FullListDataHelper.handleFullListData(this, baseRestfulListResultData);
    }
}
