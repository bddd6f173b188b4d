/*
 * Shows the user's points total and a paged list of point records under a header that switches
 * between a bound-card layout and an unbound layout. initView only builds the presenter, title
 * bar, list and header. Loading starts in onResume, which on each return to the screen checks
 * UserInfoModel.isBindingCard and, when a card is bound, goes back to page 1 and asks
 * UserScoreRecordPresenter for records. The presenter answers through the UserScoreRecordView
 * callbacks, which fill the header texts and append pages to the records list shared with the
 * adapter. Without a bound card no records are requested, and enterCompleteInfoActivity opens
 * CreateCardActivity.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UserScoreRecordAdapter;
import com.cysalix.mixc.UserScoreRecordPresenter;
import com.cysalix.mixc.UserScoreRecordView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.scanpoint.ScanPointExchangeMixcActivity;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.UserScoreRecordResultData;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.SpanTextBuilder;

import java.util.ArrayList;
import java.util.List;

public class UserScoreRecordActivity extends BaseActivity implements CustomRecyclerView.LoadingListener,
        UserScoreRecordView {
    private CustomRecyclerView recyclerView;
    private View headView;
    /**
     * Next page to request, starting at 1; onResume and onRefresh reset it and only
     * loadDataComplete advances it.
     */
    private int pageNum = 1;
    private TextView describeView;
    private TextView allPointsView;
    private TextView explainView;//积分说明
    private LinearLayout bindLayout;
    private LinearLayout unbindLayout;


    private UserScoreRecordPresenter presenter;
    private UserScoreRecordAdapter adapter;

    /**
     * The adapter holds this same list instance, so it is cleared and appended in place.
     */
    private List<UserScoreRecordResultData.Point> records = new ArrayList<UserScoreRecordResultData.Point>();
    private LoadingView loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_integral;
    }

    @Override
    protected void initView() {
        presenter = new UserScoreRecordPresenter(this);
        initTitleBar();
        findRecyclerView();
        // initHeadAndAdapter inflates headView and must come before findHeadViews, which looks up
        // allPointsView and the other texts inside that header.
        initHeadAndAdapter();
        findHeadViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onRessdfume","onRsdfesume");
        // Checked on every resume, so binding a card in another screen and coming back switches
        // the header and reloads from page 1.
        if (UserInfoModel.isBindingCard(this)) {
            Log.e("onResume","onResume");
            bindLayout.setVisibility(View.VISIBLE);
            unbindLayout.setVisibility(View.GONE);
            pageNum = 1;

            loadRecords();
            Log.e("onResume1","onResume1");
        } else {
            bindLayout.setVisibility(View.GONE);
            unbindLayout.setVisibility(View.VISIBLE);
        }
        // The total is set from UserInfoModel.getUserPoint on every resume, even without a card;
        // updatePointCountView later replaces it with the presenter's count.
        allPointsView.setText(PublicMethod.getMoneyFormatString(UserInfoModel.getUserPoint()));
    }

    private void initTitleBar() {
        // The title bar is restyled to white text and arrow on orange before initTitleView sets
        // the title.
        mTitleBarLayout.setTitleTvColor(R.color.white);
        mTitleBarLayout.setBackImg(R.mipmap.back_arrow);
        mTitleBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ff8c1c));
        initTitleView(getString(R.string.user_integral_title), true, false);
    }

    private void findRecyclerView() {
        recyclerView = (CustomRecyclerView) $(R.id.crv_user_integral);
    }

    private void initHeadAndAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        headView = LayoutInflater.from(this).inflate(R.layout.layout_user_intergral_head, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        bindLayout = (LinearLayout) headView.findViewById(R.id.layout_bind);
        unbindLayout = (LinearLayout) headView.findViewById(R.id.layout_unbind);
        loadingView = (LoadingView) headView.findViewById(R.id.view_loading);
        // The header's loading view starts hidden; loadDataEmpty shows it for the empty state and
        // loadDataComplete hides it again.
        loadingView.setVisibility(View.GONE);

        adapter = new UserScoreRecordAdapter(this, records);
        recyclerView.addHeaderView(headView);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, and load-more is not switched on here; it changes only when the
        // presenter calls setLoadMoreEnable.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
    }

    private void findHeadViews() {
        describeView = (TextView) headView.findViewById(R.id.tv_current_describe);
        allPointsView = (TextView) headView.findViewById(R.id.tv_current_all);
        explainView = (TextView) headView.findViewById(R.id.tv_explain);
    }
    /***
     * 显示积分兑换
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            // Each img src is parsed as a decimal drawable resource id, so a non-numeric src
            // throws NumberFormatException. Bounds are set to the drawable's own size because a
            // drawable with empty bounds draws nothing inside the text.
            int id = Integer.parseInt(source);
            //根据id从资源文件中获取图片对象
            drawable = getResources().getDrawable(id);
            //设置图片的范围。这里要注意。
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;

        }
    };

    private void showExchangeText(String text){
        // The image markup is resolved through imageGetter, so its src must be an integer drawable
        // id.
        Spanned stringBuilder = Html.fromHtml("<img src='2130903190'/>", imageGetter, null);
        String arrow = ResourceUtils.getString(this, R.string.user_exchange);
        // Builds the given text followed by the arrow string in orange and then appends the image
        // span. LinkMovementMethod is needed for the clickable span to get taps, and the
        // transparent highlight hides the press colour.
        SpanTextBuilder textBuilder = new SpanTextBuilder(this, text, arrow, R.color.orange).build();
        explainView.setText(textBuilder.getText());
        explainView.append(stringBuilder);
        explainView.setHighlightColor(getResources().getColor(R.color.transparent));
        explainView.setMovementMethod(LinkMovementMethod.getInstance());
        textBuilder.setOnTipClickListener(new SpanTextBuilder.OnTipClickListener() {
            @Override
            public void onTipClick() {
                Intent intent = new Intent(UserScoreRecordActivity.this, ScanPointExchangeMixcActivity.class);
                startActivity(intent);
            }
        });
    }
    @Override
    public void updatePointCountView(String count) {
        hideLoadingView();
        //显示当前积分总数
        allPointsView.setText(count);
    }

    @Override
    public void updateBeginDateView(String beginDate) {
        recyclerView.refreshComplete();
        // The format string is always filled: with the begin date, or with an empty argument when
        // there is none.
        if (!TextUtils.isEmpty(beginDate)) {
            describeView.setText(getResources().getString(R.string.user_integral_head, beginDate));
        } else {
            describeView.setText(getResources().getString(R.string.user_integral_head, ""));
        }
    }

    @Override
    public void updateCleamTimeRemindView(String timeRemind) {
        recyclerView.refreshComplete();
        // An empty reminder leaves whatever explainView already shows.
        if (!TextUtils.isEmpty(timeRemind)) {
            explainView.setText(timeRemind);
        }
    }

    @Override
    public void loadDataComplete(List<UserScoreRecordResultData.Point> records) {
        Log.e("onResum2","onResume2");
        hideLoadingView();
        loadingView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        
        // If the presenter reports page 1 the list is cleared first; otherwise the page is
        // appended, and pageNum then points one past the reported page.
        pageNum = presenter.getPageNum();
        if (pageNum == 1) {
            this.records.clear();
        }
        this.records.addAll(records);
        pageNum++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail(String msg) {
        showErrorView(msg, -1);
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        recyclerView.setLoadingMoreEnabled(isEnable, false);
    }

    @Override
    public void loadDataEmpty() {
        // Shows the empty state inside the header while the header itself stays in the list.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showEmptyView("暂无积分明细", R.mipmap.icon_no_point);
    }

    @Override
    public void onReload() {
        // Retry path: shows the loading view and requests the current pageNum again.
        showLoadingView();
        loadRecords();
    }

    private void loadRecords() {
        presenter.getPointRecords(pageNum);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        loadRecords();
    }

    public void enterCompleteInfoActivity(View view){
        // Started without a result; onResume checks the binding again when the user returns.
        Intent intent = new Intent(this, CreateCardActivity.class);
        startActivity(intent);
    }
}
