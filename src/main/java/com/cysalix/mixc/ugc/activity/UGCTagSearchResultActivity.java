/*
 * Location search list screen built on BaseRvActivity. Text typed in the title bar becomes the
 * search key of UGCSearchResultListPresenter and triggers a refresh, and tapping a row returns
 * that location to the caller. If the intent carries a mall model, it is set on the presenter
 * before the title bar is bound. The empty view is shown only when the first page comes back
 * empty, and it is hidden whenever data arrives.
 */
package com.cysalix.mixc.ugc.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cysalix.mixc.KeyboardUtils;
import com.cysalix.mixc.PublishConstants;
import com.cysalix.mixc.SelectableLocationAdapter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.presenter.UGCSearchResultListPresenter;
import com.cysalix.mixc.ugc.view.UGCLocationSearchTitleBar;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.router.annotation.annotation.Router;

import java.io.Serializable;
import java.util.List;

@Router(path = "/ugc/search/tag")
public class UGCTagSearchResultActivity extends BaseRvActivity<
        UGCLocationItemModel, SelectableLocationAdapter, UGCSearchResultListPresenter> {

    private UGCLocationSearchTitleBar titleBar;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_ugc_location_search_result;
    }

    @Override
    public UGCSearchResultListPresenter createPresenter() {
        return new UGCSearchResultListPresenter(this);
    }

    @Override
    public SelectableLocationAdapter createAdapter() {
        return new SelectableLocationAdapter(this, list);
    }

    @Override
    public void loadData() {
        firstResume = false;
        hideLoadingView();
        // The mall is set on the presenter before the title bar is bound, so searches typed later
        // use it.
        loadInitialSearch();
        hideTitleView();
        titleBar = (UGCLocationSearchTitleBar) $(R.id.tag_list_title_bar);
        emptyView = $(R.id.ugc_tag_list_empty);
        bindTitleBar();
        hideKeyboard(this, titleBar.getEditTextView());
    }

    private void loadInitialSearch() {
        Serializable serializable = getIntent().getSerializableExtra(PublishConstants.mallKey);
        // Without a mall extra, nothing is set on the presenter.
        if (serializable == null) return;
        MallModel mallModel = (MallModel) serializable;
        presenter.setChooseMall(mallModel);
    }

    private void bindTitleBar()
    {
        titleBar.setTitleBarListener(new UGCLocationSearchTitleBar.SearchTitleListener() {
            @Override
            public void onSearchInputClick() {

            }

            @Override
            public void onSearchTextChanged(String text) {
                // Null text is ignored. Any other text, including an empty string, becomes the
                // search key and triggers a refresh.
                if (text == null) return;
                presenter.setSearchKey(text);
                onRefresh(); // 自动刷新数据
            }

            @Override
            public void onFinishClick() {
                // Finishes without calling setResult, so the caller gets RESULT_CANCELED.
                closePage();
            }
        });
    }

    @Override
    public void onItemSelected(int position, UGCLocationItemModel item) {
        Intent intent = new Intent();
        // The chosen row is returned under selectLocationKey with RESULT_OK, and the screen then
        // closes.
        intent.putExtra(PublishConstants.selectLocationKey, item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void closePage()
    {
        finish();
    }


    /**
     * 设置空页面是否可见
     *
     * @param visible true 可见
     */
    public void setEmptyVisible(boolean visible) {
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * @param activity 当前上下文
     * @param editText 编辑框
     */
    public void hideKeyboard(Activity activity, EditText editText) {
        KeyboardUtils.showSoftInputDelayed(editText);
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        // Only the first page clears the rows and shows the empty view; an empty later page keeps
        // the rows already shown.
        if (pageNum == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
            setEmptyVisible(true);
        }
        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();
    }

    @Override
    public void loadDataComplete(List<UGCLocationItemModel> list) {
        // Any data hides the empty view before the base class shows the list.
        setEmptyVisible(false);
        super.loadDataComplete(list);
    }
}
