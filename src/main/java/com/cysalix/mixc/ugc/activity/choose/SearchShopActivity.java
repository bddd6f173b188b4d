/*
 * Search screen for shops inside one mall. The mall comes from the "mall_info" extra and is handed
 * to the presenter. Each search text change sets the presenter's search key and refreshes the
 * list. A tapped shop goes back as "shop_info" with RESULT_OK, which ChooseShopActivity applies as
 * its selection. It shares its layout, empty view and enter and exit animations with
 * SearchMallActivity.
 */
package com.cysalix.mixc.ugc.activity.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.KeyboardUtils;
import com.cysalix.mixc.SelectableLocationAdapter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.presenter.UGCSearchShopPresenter;
import com.cysalix.mixc.ugc.view.UGCLocationSearchTitleBar;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.model.MallModel;

/**
 * 搜索门店
 */
public class SearchShopActivity extends BaseRvActivity<UGCLocationItemModel, SelectableLocationAdapter, UGCSearchShopPresenter> {

    public UGCLocationSearchTitleBar searchTitleBar;
    /**
     * Mall that scopes the search; null when the extra is absent, and given to the presenter at
     * the end of loadData.
     */
    public MallModel mallModel;
    @Override
    public UGCSearchShopPresenter createPresenter() {
        return new UGCSearchShopPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_shop;
    }

    @Override
    public void loadData() {
        firstResume = false;
        hideLoadingView();
        initTitleBarView();
        initListView();
        initSearchBar();
        hideKeyboard(this, searchTitleBar.getEditTextView());
        // The mall is handed over during setup, before any typed text can call onRefresh.
        presenter.setChooseMall(mallModel);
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
    public void showErrorView(String errMsg, int errCode) {
        showErrorView(errMsg, errCode, true);
    }

    @Override
    public void showEmptyView(String errMsg, int errCode) {
        // The given message and code are replaced by a fixed no-results text and the search-empty
        // image.
        showEmptyView("暂无相关内容", R.mipmap.ugc_search_empty, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The animation and intent reading come before the base onCreate, so mallModel is set when
        // setup runs.
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
        readIntent();
        super.onCreate(savedInstanceState);
    }


    @Override
    public void finish() {
        super.finish();
        // Comes after super.finish() so this transition replaces the default exit animation.
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
    }

    @Override
    public SelectableLocationAdapter createAdapter() {
        return new SelectableLocationAdapter(this, list);
    }

    public final void initSearchBar() {
        searchTitleBar.setTitleBarListener(new UGCLocationSearchTitleBar.SearchTitleListener() {
            @Override
            public void onSearchTextChanged(String search) {
                // A null text is skipped; an empty string still resets the search key and
                // refreshes.
                if (null == search) {
                    return;
                }

                presenter.setSearchKey(search);
                onRefresh();
            }

            @Override
            public void onFinishClick() {
                goBack();
            }

            @Override
            public void onSearchInputClick() {
            }
        });
    }

    public final void initListView() {
        customRecyclerView.setPullRefreshEnabled(false);
        customRecyclerView.setFootTips(" \n ");
    }

    public final void initTitleBarView() {
        searchTitleBar = (UGCLocationSearchTitleBar) $(R.id.tag_list_title_bar);
        searchTitleBar.setSearchHit("搜索门店");
        searchTitleBar.setSearchTextColor(ResourceUtils.getColor(R.color.color_333333));
        searchTitleBar.setSearchHitTextColor(ResourceUtils.getColor(R.color.color_bfbfbf));
    }

    @Override
    public void onItemSelected(int position, UGCLocationItemModel data) {
        // ChooseShopActivity reads this "shop_info" extra in onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("shop_info", data);
        setResult(RESULT_OK, intent);
        onBack();

    }

    public final void readIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            mallModel = (MallModel) intent.getSerializableExtra("mall_info");
        }
    }

    public final void goBack() {
        onBack();
    }

    public void hideKeyboard(Activity activity, EditText edittext_search) {
        // Passes the search field to KeyboardUtils.showSoftInputDelayed.
        KeyboardUtils.showSoftInputDelayed(edittext_search);
    }
}
