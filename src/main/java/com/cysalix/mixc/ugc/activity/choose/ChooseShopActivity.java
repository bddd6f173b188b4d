/*
 * Lets the user pick a shop inside the mall given in the "mall_info" extra, from a list whose
 * header shows the mall name and a search entry. A choice comes from tapping a row in
 * onItemSelected or from SearchShopActivity, whose "shop_info" result arrives in onActivityResult.
 * Both paths store selectedShop, mark that row as selected and then call returnResultOrNavigate.
 * That method either hands mall and shop back to the caller with RESULT_OK or, when a
 * "finish_jump_link" was given, routes to that link carrying both. Scrolling past the header fades
 * in the title bar's text and search button.
 */
package com.cysalix.mixc.ugc.activity.choose;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.CustomClickListener;
import androidx.annotation.Nullable;
import com.cysalix.mixc.SelectableLocationAdapter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.presenter.UGCChooseShopPresenter;
import com.cysalix.mixc.ugc.view.UGCNormalTitleBar;
import androidx.annotation.NonNull;
import com.cysalix.mixc.UgcAnalytics;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.router.annotation.annotation.Router;

/**
 * 选择门店列表
 */
@Router(path = "/ugc/choose/shop")
public class ChooseShopActivity extends BaseRvActivity<UGCLocationItemModel, SelectableLocationAdapter, UGCChooseShopPresenter> {

    /**
     * Mall whose shops are listed; read in parseIntent before the base onCreate runs and handed to
     * the presenter in loadData.
     */
    public MallModel mallModel;
    public UGCLocationItemModel selectedShop;
    public String finishJumpLink;
    public UGCNormalTitleBar titleBar;
    /**
     * Scroll distance in pixels (92dp) after which the title bar's center text and right button
     * become visible.
     */
    public int topOffset = ScreenUtils.dp2px(92);
    /**
     * Running sum of vertical scroll deltas since the listener was added; compared with topOffset
     * on every scroll.
     */
    public int scrollOffset = 0;
    public TextView subtitleView;
    /**
     * Ties the SearchShopActivity result to the case in onActivityResult.
     */
    public final int searchShopRequestCode = 1;
    public String reportType = "";

    @Override
    public SelectableLocationAdapter createAdapter() {
        return new SelectableLocationAdapter(this, list);
    }

    @Override
    public UGCChooseShopPresenter createPresenter() {
        return new UGCChooseShopPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_shop;
    }

    @Override
    public void loadData() {
        presenter.setChosenMall(mallModel);
        initRecyclerScroll();
        initTitleBar();
        trackReport();
    }

    @Override
    public void showErrorView(String errMsg, int errCode) {
        showErrorView(errMsg, errCode, true);
    }

    @Override
    public void showLoadingView() {
        showLoadingView(true);
    }

    @Override
    public int loadingViewTopMargin() {
        return ScreenUtils.dp2px(104);
    }

    @Override
    public void showEmptyView(String errMsg, int errCode) {
        showEmptyView(errMsg, errCode, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before the base onCreate so mallModel, finishJumpLink and reportType are
        // set before the base class builds the screen.
        parseIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search closed without a pick leaves the current selection as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case searchShopRequestCode:
                if (data != null) {
                    // SearchShopActivity returns the tapped row under "shop_info"; the same
                    // refresh-then-return steps as a list tap follow.
                    selectedShop = (UGCLocationItemModel) data.getSerializableExtra("shop_info");
                    if (selectedShop != null) {
                        refreshSelection();
                        returnResultOrNavigate();
                    }
                }
                break;
        }
    }

    @Override
    public View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_choose_top, customRecyclerView, false);
        TextView titleFirst = (TextView) headerView.findViewById(R.id.title_first);
        // Kept in a field so refreshSelection can replace the prompt with the chosen shop's name.
        subtitleView = (TextView) headerView.findViewById(R.id.title_second);
        ViewGroup searchView = (ViewGroup) headerView.findViewById(R.id.vg_search_show);
        TextView textView = (TextView) headerView.findViewById(R.id.tv_search_show);
        titleFirst.setTextColor(ResourceUtils.getColor(R.color.color_cccccc));
        // An empty mall name leaves the first title blank; otherwise the name is followed by a
        // separator before the subtitle.
        if (TextUtils.isEmpty(mallModel.getMallName())) {
            titleFirst.setText("");
        } else {
            titleFirst.setText(mallModel.getMallName() + "丨");
        }
        subtitleView.setText(ResourceUtils.getString(R.string.ugc_topic_choose_shop));
        textView.setText("搜索门店");
        searchView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                openSearchShop();
            }
        });
        return headerView;
    }

    @Override
    public void onItemSelected(int position, UGCLocationItemModel data) {
        if (data == null) {
            return;
        }
        selectedShop = data;
        refreshSelection();
        returnResultOrNavigate();
    }

    public final void openSearchShop() {
        Intent intent = new Intent(this, SearchShopActivity.class);
        intent.putExtra("mall_info", mallModel);
        startActivityForResult(intent, searchShopRequestCode);
    }

    public final void initRecyclerScroll() {
        customRecyclerView.setPullRefreshEnabled(false);
        customRecyclerView.setFootTips(" \n ");
        customRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView customRecyclerView, int dx, int dy) {
                super.onScrolled(customRecyclerView, dx, dy);
                // dy is positive scrolling down and negative scrolling up, so the sum tracks
                // distance from the top; e.g. with 92dp as 276px, three 100px scrolls give 300 and
                // show the title, then one 100px scroll back gives 200 and hides it again.
                scrollOffset += dy;
                if (scrollOffset >= topOffset) {
                    titleBar.setCenterTextAlpha(1);
                    titleBar.setRightBtnAlpha(1);
                } else {
                    titleBar.setCenterTextAlpha(0);
                    titleBar.setRightBtnAlpha(0);
                }
            }
        });
    }

    public final void initTitleBar() {
        titleBar = (UGCNormalTitleBar) $(R.id.titlebar);
        titleBar.setCenterText(ResourceUtils.getString(R.string.ugc_topic_choose_shop));
        // Both start hidden; the scroll listener reveals them once the header has scrolled away.
        titleBar.setCenterTextAlpha(0);
        titleBar.setRightBtnAlpha(0);
        titleBar.setTitleBarListener(new UGCNormalTitleBar.TitleBarListener() {
            @Override
            public void onRightBtnClick() {
                openSearchShop();
            }

            @Override
            public void onBackClick() {
                onBack();
            }
        });
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            mallModel = (MallModel) intent.getSerializableExtra("mall_info");
            // Without a mall the screen finishes at once, and finishJumpLink and reportType stay
            // unset.
            if (mallModel == null) {
                finish();
                return;
            }
            finishJumpLink = intent.getStringExtra("finish_jump_link");
            reportType = intent.getStringExtra("reportType");
        }
    }

    public final void trackReport() {
        if (TextUtils.isEmpty(reportType)) {
            return;
        }
        // Only "auth" records a page view; any other value is ignored.
        switch (reportType) {
            case "auth":
                UgcAnalytics.trackIdentityPageview(ResourceUtils.getString(R.string.ugc_track_choose_shop));
                break;
            default:
                break;
        }
    }

    public final void returnResultOrNavigate() {
        // No jump link: the caller receives both mall and shop with RESULT_OK and this screen
        // closes.
        if (TextUtils.isEmpty(finishJumpLink)) {
            Intent intent = new Intent();
            intent.putExtra("mall_info", mallModel);
            intent.putExtra("shop_info", selectedShop);
            setResult(RESULT_OK, intent);
            onBack();
        } else {
            // With a jump link the chosen pair is sent on to that route, and this branch does not
            // close the screen.
            ARouter.newInstance().build(finishJumpLink)
                    .withSerializable("mall_info", mallModel)
                    .withSerializable("shop_info", selectedShop)
                    .navigation();
        }
    }

    public final void refreshSelection() {
        if (subtitleView != null) {
            subtitleView.setText(selectedShop.getShopName());
        }
        if (list != null) {
            // Rows whose shopId equals the chosen one are marked and all others cleared, so a
            // previous choice is undone.
            for (UGCLocationItemModel item : list) {
                if (item.getShopId().equals(selectedShop.getShopId())) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }
        // A full refresh is used because both the old and the new selected rows change.
        if (adapter != null) {
            ((SelectableLocationAdapter) adapter).notifyDataSetChanged();
        }
    }
}
