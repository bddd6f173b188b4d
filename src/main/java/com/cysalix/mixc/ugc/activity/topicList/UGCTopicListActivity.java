/*
 * Shows a searchable, paged list of topics, lets the user pick one, and returns the pick to the
 * caller. loadData reads the topic chosen earlier from the launching intent into the presenter,
 * then wires the search bar so each text change stores the keyword in the presenter and reloads
 * through onRefresh. Every loaded page passes through the presenter's markSelected before the base
 * class shows it. Tapping an item updates the selected flags, stores the item in the presenter,
 * and finishes with RESULT_OK carrying it.
 */
package com.cysalix.mixc.ugc.activity.topicList;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.KeyboardUtils;
import androidx.annotation.NonNull;
import com.cysalix.mixc.PublishConstants;
import com.cysalix.mixc.UgcTopicAdapter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicList.presenter.UGCTopicListPresenter;
import com.cysalix.mixc.ugc.view.UGCTopicSearchTitleBar;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

@Router(path = "/ugc/topicList")
public class UGCTopicListActivity extends BaseRvActivity<UGCTopicItemModel, UgcTopicAdapter, UGCTopicListPresenter> {

    public UGCTopicSearchTitleBar searchTitleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_ugc_topic_list;
    }

    @Override
    public void loadData() {
        hideTitleView();
        searchTitleBar = (UGCTopicSearchTitleBar) $(R.id.tag_list_title_bar);
        searchTitleBar.setSearchTitleHintText(getString(R.string.ugc_pub_title_add_topic_search));
        // The previous choice goes into the presenter here so that markSelected can flag it when
        // pages arrive.
        initSelectedTopic();
        setupSearchBar();
        customRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView customRecyclerView, int newState) {
                super.onScrollStateChanged(customRecyclerView, newState);
                // Hides the soft keyboard that the search field opened once the user starts
                // dragging the list; the outer field is named explicitly because the parameter
                // shadows it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideSoftInput(UGCTopicListActivity.this.customRecyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView customRecyclerView, int dx, int dy) {
                super.onScrolled(customRecyclerView, dx, dy);
            }
        });
    }

    public final void initSelectedTopic() {
        // The extra may be absent, leaving the presenter's topic null, in which case markSelected
        // flags nothing.
        UGCTopicItemModel model = (UGCTopicItemModel) getIntent().getExtras().get(PublishConstants.selectTopicKey);
        presenter.setSelectedTopic(model);
    }

    @Override
    public UGCTopicListPresenter createPresenter() {
        return new UGCTopicListPresenter(this);
    }

    @Override
    public UgcTopicAdapter createAdapter() {
        return new UgcTopicAdapter(this, list);
    }

    public final void setupSearchBar() {
        searchTitleBar.setTitleBarListener(new UGCTopicSearchTitleBar.TopicSearchTitleBarListener() {
            @Override
            public void onFinishClick() {
                finish();
            }

            // Left empty; the search runs from onSearchTextChanged instead.
            @Override
            public void onSearchClick() {
            }

            @Override
            public void onSearchTextChanged(String keyword) {
                // Only null is ignored; an empty string is stored and refreshes, so clearing the
                // field reloads the list with keyword "".
                if (keyword == null) {
                    return;
                }
                presenter.setKeyword(keyword);
                onRefresh();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        customRecyclerView.setFootTips(getString(R.string.ugc_customer_list_no_more));
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        // Only on the first page is the list cleared and replaced by the presenter's single type-4
        // item, so an empty search result does not keep the old rows; on later pages this method
        // only stops the load-more and refresh indicators.
        if (pageNum == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
            presenter.addEmptyItem(list);
            adapter.notifyDataSetChanged();
        }
        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();
    }

    @Override
    public void loadDataComplete(List<UGCTopicItemModel> data) {
        // Flags are set before the base class hands the data to the adapter.
        presenter.markSelected(data);
        super.loadDataComplete(data);
    }

    @Override
    public void onItemSelected(int position, UGCTopicItemModel itemModel) {
        // Compared by reference, not by id, so tapping the same object skips relabelling but still
        // returns a result below.
        if (itemModel != presenter.getSelectedTopic()) {
            presenter.setSelectedTopic(itemModel);
            for (int index = 0; index < list.size(); index++) {
                UGCTopicItemModel topicItem = list.get(index);
                // A tapped item with an empty id unselects every row, including itself; otherwise
                // only rows with an equal id are selected.
                if (TextUtils.isEmpty(itemModel.getId())) {
                    topicItem.setSelected(false);
                } else if (!itemModel.getId().equals(topicItem.getId())) {
                    topicItem.setSelected(false);
                } else {
                    topicItem.setSelected(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Runs on every tap, so any selection ends the screen.
        returnSelectedResult();
    }

    public final void returnSelectedResult() {
        Intent intent = new Intent();
        // The result goes back under tagItemsKey, a different key from selectTopicKey, which the
        // input is read from.
        intent.putExtra(PublishConstants.tagItemsKey, presenter.getSelectedTopic());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
