/*
 * Shows a member's point record as a paged list beneath a header holding card, point-total, tip
 * and expiry views, and drives two presenters: UserPointPresenter fills the header and
 * UserPointListPresenter fetches list pages. Each page request carries the fromDay/toDay window
 * held here. The list presenter's callbacks move the screen from the recent window (-30 to 0) to
 * the earlier one (-1000 to -30). This happens at once when the recent window is empty, or through
 * an appended marker row after its last page. pageNum, clearFlag and the window are shared between
 * the page callbacks, refresh and the earlier-records switch, so each path resets all of them
 * together.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UserPointAdapter;
import com.cysalix.mixc.UserPointContract;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.model.UserPointModel;
import com.melretec.user.presenter.UserPointListPresenter;
import com.melretec.user.presenter.UserPointPresenter;

import java.util.List;

@Router(path = "/pointRecord")
public class UserPointActivity extends BaseRvActivity<UserPointModel, UserPointAdapter, UserPointListPresenter> implements UserPointContract.PointInfoView, UserPointContract.PointListView {

    public LinearLayout bindCardLayout;
    public LinearLayout unbindCardLayout;
    public SimpleDraweeView avatarView;
    public TextView tipView;
    public TextView pointsView;
    public TextView expiredView;
    public LoadingView loadingView;

    public View footerView;
    public View rootView;

    public UserPointModel modle; //“更多明细”入口项

    public int activityPoint; //用户参与的活动所产生的积分，大于0才显示

    public boolean clearFlag = true; //第一页数据返回时是否清空列表

    /**
     * The window sent with every page request as fromDay and toDay; onRefresh restores -30/0, and
     * both earlier-records paths set -1000/-30.
     */
    public String fromDay = "-30";
    public String toDay = "0";

    /**
     * Assigned by UserPointActivity_PresenterBinding.bind and set back to null by its unBind.
     */
    @BindPresenter
    public UserPointPresenter userPointPresenter;

    @Override
    public void loadData() {
        initTitleBar();
        showLoadingView();
        initFooterView();
        // Header info is requested here, while list pages come only through loadPage, so the two
        // loads complete independently of each other.
        userPointPresenter.loadPointInfo();
    }

    @Override
    public UserPointAdapter createAdapter() {
        return new UserPointAdapter(this, list, this);
    }

    @Override
    public UserPointListPresenter createPresenter() {
        return new UserPointListPresenter(this);
    }

    @Override
    public void onActionPerformed(int actionId) {
        // actionId is not checked; the only title action, added in initTitleBar when activityPoint
        // > 0, opens /eventPoint behind the login interceptor.
        ARouter.newInstance().build("/eventPoint").setInterceptorNames("login").navigation(this);
    }

    @Override
    public void loadPage(int next) {
        // fromDay and toDay become params[0] and params[1] of the list presenter's createRequest,
        // so whatever window is in force at call time is the one queried.
        presenter.requestPage(next, fromDay, toDay);
    }

    /**
     * 列表头部布局
     */
    @Override
    public View createHeaderView() {
        rootView = LayoutInflater.from(this).inflate(R.layout.ml_point_list_header, null);
        // Inflating with a null parent drops the root's layout attributes, so full width and
        // wrapped height are set here explicitly.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindCardLayout = rootView.findViewById(R.id.ll_bind_card);
        unbindCardLayout = rootView.findViewById(R.id.ll_unbind_card);
        loadingView = rootView.findViewById(R.id.load_view_point);
        // Kept hidden until loadDataEmpty shows the empty state inside it.
        loadingView.setVisibility(View.GONE);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        tipView = rootView.findViewById(R.id.tv_tip);
        pointsView = rootView.findViewById(R.id.tv_point);
        expiredView = rootView.findViewById(R.id.tv_expired);

        return rootView;
    }

    public final void initFooterView() {
        // Inflated with a null parent and not attached here; its click handler loads the next page
        // and then removes it from customRecyclerView.
        footerView = LayoutInflater.from(this).inflate(R.layout.ml_point_footer_view, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pageNum already points one past the last loaded page.
                loadPage(pageNum);
                setLoadMoreEnable(true);
                customRecyclerView.removeView(footerView);
                try {
                    // Any Throwable from click tracking is swallowed, so the page load and footer
                    // removal above still stand.
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    public final void initTitleBar() {
        // A missing key defaults to 0, which leaves the rules action off.
        activityPoint = BasePrefs.getInteger(BaseCommonLibApplication.getContext(), "activityPoint", 0);
        initTitleView(getString(R.string.ml_point_detail), true, false);
        setDeFaultBg(R.mipmap.ml_ic_arrow_back_white_night, 2);
        if (activityPoint > 0) {
            updateTitleAction(1, ResourceUtils.getString(BaseCommonLibApplication.getContext(), R.string.ml_rules), true);
        }
    }

    @Override
    public void loadDataEmpty() {
        // The empty state lives in the header's loadingView, so the card and point views stay
        // visible above it.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showEmptyView("暂无积分明细", R.drawable.cl_detail_empty);
    }

    @Override
    public void loadDataFail(String msg) {
        hideLoadingView();
    }

    @Override
    public void loadDataSuccess(Object object) {
        hideLoadingView();
    }

    @Override
    public void loadDataComplete(List<UserPointModel> list) {
        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();
        hideLoadingView();
        // Clears any empty state left by loadDataEmpty once rows arrive.
        loadingView.setVisibility(View.GONE);
        // The presenter's page number is the page just returned; after the increment below,
        // pageNum names the page to request next. For example, page 2 returned gives 3.
        this.pageNum = presenter.getPageNum();
        // With clearFlag false, as set when switching to the earlier window, page 1 is appended
        // after the recent rows instead of replacing them; for example, 8 recent rows followed by
        // 5 earlier rows give 13.
        if (pageNum == 1 && clearFlag) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        this.pageNum++;
    }

    @Override
    public void onReload() {
        showLoadingView();
        // Retries the page that pageNum names, in the current window, together with the header
        // info.
        loadPage(pageNum);
        userPointPresenter.loadPointInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rerun on every resume, so the bound/unbound layout, avatar and point total are read
        // again each time the screen returns.
        userPointPresenter.refreshUserPointView();
    }

    /**
     * These getters hand the header views to UserPointPresenter and return null until
     * createHeaderView has run.
     */
    @Override
    public TextView getPointView() {
        return pointsView;
    }

    @Override
    public LinearLayout getBindCardLayout() {
        return bindCardLayout;
    }

    @Override
    public LinearLayout getUnbindCardLayout() {
        return unbindCardLayout;
    }

    @Override
    public void loadEarlierPointList() {
        // Called by the list presenter when the recent window's first page is empty. Page 1 of the
        // earlier window is requested with clearFlag false so it appends, and any marker row is
        // removed.
        fromDay = "-1000";
        toDay = "-30";
        pageNum = 1;
        clearFlag = false;
        loadPage(pageNum);
        if (modle != null) {
            list.remove(modle);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Resets window, page and clearFlag so that the first page returned replaces the whole
        // list.
        setLoadMoreEnable(true);
        pageNum = 1;
        fromDay = "-30";
        toDay = "0";
        clearFlag = true;
        loadPage(pageNum);
    }

    @Override
    public void showMoreDetailItem(String msg, int type) {
        // Only type 1 is handled and msg is unused. The window and page are preset, so the next
        // loadPage fetches earlier records. The marker row, a new model with status "-10000", is
        // kept in modle so that loadEarlierPointList can remove it.
        if (type == 1) {
            fromDay = "-1000";
            toDay = "-30";
            pageNum = 1;
            clearFlag = false;
            modle = new UserPointModel();
            modle.setStatus("-10000");
            list.add(modle);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelected(int position, UserPointModel item) {

    }

    /**
     * 绑定会员卡
     */
    public void enterCompleteInfoActivity(View view) {
        startActivity(new Intent(this, CreateCardActivity.class));
    }

    @Override
    public SimpleDraweeView getAvatarView() {
        return avatarView;
    }


    @Override
    public TextView getTipView() {
        return tipView;
    }

    @Override
    public TextView getExpiredView() {
        return expiredView;
    }

}
