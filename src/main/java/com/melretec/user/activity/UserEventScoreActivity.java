/*
 * Shows the user's event points, their expiry date and an HTML explanation fetched by
 * UserEventScoreNewPresenter. A loading view is shown before the request; success hides it and
 * fills the views, and failure shows the empty view.
 */
package com.melretec.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.UserEventScoreView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.model.UserEventScoreResultData;
import com.melretec.user.presenter.UserEventScoreNewPresenter;

/**
 * 活动积分页面
 */
@Router(path = "/eventPoint")
public class UserEventScoreActivity extends BaseActivity implements UserEventScoreView {

    public TextView scoreTextView;
    public TextView endTimeTextView;
    public WebView explainWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_event_score;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.center_event_score), true, false);
        endTimeTextView = (TextView) $(R.id.tv_end_time);
        scoreTextView = (TextView) $(R.id.tv_score_point);
        explainWebView = (WebView) $(R.id.tv_event_score_explain);
        showLoadingView();
        loadScore();
    }

    public final void loadScore(){
        // A new presenter is created on each call with this page as its view, and the result comes
        // back through onScoreLoaded or onScoreLoadFailed.
        UserEventScoreNewPresenter presenter = new UserEventScoreNewPresenter(this);
        presenter.loadEventScore();
    }

    @Override
    public void onScoreLoadFailed() {
        showEmptyView("", -1);
    }

    @Override
    public void onScoreLoaded(UserEventScoreResultData data) {
        hideLoadingView();
        // With an expiry date, it is reformatted by DateUtil and placed into the
        // user_score_end_time format; otherwise a fixed label is shown.
        endTimeTextView.setText(!TextUtils.isEmpty(data.getExpirateDate()) ? String.format(ResourceUtils.getString(this, R.string.user_score_end_time), DateUtil.formatDotDateString(data.getExpirateDate())) : "截止");
        // Points are turned into a string and formatted with PublicMethod.getMoneyFormatString.
        scoreTextView.setText(!TextUtils.isEmpty(String.valueOf(data.getPtsVal())) ? PublicMethod.getMoneyFormatString(String.valueOf(data.getPtsVal())) : "");
        if(!TextUtils.isEmpty(data.getPointExplain())) {
            // The explanation is rendered as HTML text with no base URL, using UTF-8.
            explainWebView.loadDataWithBaseURL(null, data.getPointExplain(), "text/html", "utf-8",  null);
            explainWebView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE hides the explanation but keeps its layout space.
            explainWebView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }
}
