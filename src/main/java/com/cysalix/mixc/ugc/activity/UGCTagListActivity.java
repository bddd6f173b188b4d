/*
 * Tag-picking list screen built on BaseRvActivity and marked deprecated. The search title bar
 * passes a keyword to UGCHotTopicListPresenter and refreshes the list, while a header view holds
 * the tags chosen so far. The tags from the intent fill the header first. Selecting a tag in the
 * adapter updates the header, and deleting one from the header clears its selected flag in the
 * list by code. Finishing returns the header's tags to the caller under the same key that brought
 * them in.
 */
package com.cysalix.mixc.ugc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.KeyboardUtils;
import androidx.annotation.NonNull;
import com.cysalix.mixc.OnTagItemSelectedListener;
import com.cysalix.mixc.PublishConstants;
import com.cysalix.mixc.TagItemView;
import com.cysalix.mixc.UgcTopicTagAdapter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.presenter.UGCHotTopicListPresenter;
import com.cysalix.mixc.ugc.view.HotTopicItemPubView;
import com.cysalix.mixc.ugc.view.UGCHotTopicTagContentView;
import com.cysalix.mixc.ugc.view.UGCSearchTitleBar;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@Router(path = "/ugc/taglist")
public class UGCTagListActivity extends
        BaseRvActivity<UGCTagItemModel, UgcTopicTagAdapter, UGCHotTopicListPresenter>
{
    /**
     * Search bar at the top. Its text changes reload the list, and its finish button returns the
     * selection.
     */
    private UGCSearchTitleBar titleBar;

    /**
     * Header that holds the chosen tags. It is both the source of the returned result and the
     * target of list selections.
     */
    private UGCHotTopicTagContentView hotTagContentView;

    /**
     * Shown only when the first page of a load comes back empty.
     */
    private View emptyView;

    @Override
    public void onItemSelected(int position, UGCTagItemModel item) {
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_layout_ugc_tag_list;
    }

    @Override
    public void loadData()
    {
        // This override only sets up views and listeners. The header must be found before
        // readSelectedFromIntent fills it.
        hideTitleView();
        titleBar = (UGCSearchTitleBar) $(R.id.tag_list_title_bar);
        hotTagContentView = (UGCHotTopicTagContentView) $(R.id.tag_list_selected_container);
        hotTagContentView.setTitleContainerVisible(true);
        emptyView = $(R.id.ugc_tag_list_empty);
        readSelectedFromIntent(); // 从intent 中读取
        bindListeners();
        // Starting a drag on the list hides the soft keyboard.
        customRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView customRecyclerView, int newState) {
                super.onScrollStateChanged(customRecyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    KeyboardUtils.hideSoftInput(UGCTagListActivity.this.customRecyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView customRecyclerView, int dx, int dy) {
                super.onScrolled(customRecyclerView, dx, dy);
            }
        });
    }

    @Override
    public UGCHotTopicListPresenter createPresenter() {
        return new UGCHotTopicListPresenter(this);
    }

    @Override
    public UgcTopicTagAdapter createAdapter() {
        // The adapter shares the base class's list, so changes made to that list show after a
        // notify.
        return new UgcTopicTagAdapter(this, list, new OnTagItemSelectedListener() {
            @Override
            public void onTagSelected(UGCTagItemModel item) {
                // 更新选中的标签
                hotTagContentView.onItemSelectChanged(item);
            }
        });
    }

    @Override
    public void loadDataComplete(List<UGCTagItemModel> list)
    {
        // A result with data hides any empty view left over from an earlier empty search.
        setEmptyVisible(false);
        // Before the base class shows the page, the presenter gets the header's chosen tags and
        // the new list, so earlier choices can show as selected.
        presenter.copyTagSelection(hotTagContentView.getItemModels(),list);
        super.loadDataComplete(list);
    }

    private void readSelectedFromIntent()
    {
        Bundle bundle = getIntent().getExtras();
        // The caller must pass extras. The value under tagItemsKey is cast unchecked to an
        // ArrayList.
        ArrayList<UGCTagItemModel> selectedItems = (ArrayList<UGCTagItemModel>) bundle.get(PublishConstants.tagItemsKey);
        // 先初始化
        hotTagContentView.addItems(selectedItems);
    }

    /**
     * 绑定输入监听
     */
    private void bindListeners()
    {
        titleBar.setTitleBarListener(new UGCSearchTitleBar.SearchTitleBarListener() {
            @Override
            public void onSearchClick()
            {
                ToastUtils.toast("点击了");
            }

            @Override
            public void onSearchTextChanged(String text)
            {
                // Null text is ignored. An empty string still becomes the keyword and triggers a
                // reload.
                if(text == null) return;
                presenter.setKeyword(text);
                // Each text change triggers a refresh with the new keyword.
                onRefresh(); // 自动刷新数据
            }

            @Override
            public void onFinishClick() {
                confirmSelection();
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        hotTagContentView.setContentViewListener(new UGCHotTopicTagContentView.ContentListener() {
            @Override
            public TagItemView createItemView(UGCTagItemModel model, ViewGroup.LayoutParams params)
            {
                // Every header item is a new HotTopicItemPubView; the given model and layout
                // params are not used here.
                return new HotTopicItemPubView(UGCTagListActivity.this);
            }

            @Override
            public void onItemDeleted(UGCTagItemModel model)
            {
                // If the list is null, nothing changes. Otherwise only the first row whose code
                // equals the deleted tag's code is cleared.
                if(list != null)
                {
                    for(UGCTagItemModel listItem:list)
                    {
                        if(listItem.getCode().equals(model.getCode()))
                        {
                            listItem.setSelected(false);
                            break;
                        }
                    }
                    // Redraws the whole list so the cleared flag shows.
                    adapter.notifyDataSetChanged(); // 更新选中状态
                }
            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    /**
     * 确认全部的选择
     */
    private void confirmSelection()
    {
        Intent intent = new Intent();
        // The header's list is cast to ArrayList so it can go into the intent as a Serializable
        // extra.
        intent.putExtra(PublishConstants.tagItemsKey, (ArrayList<UGCTagItemModel>) hotTagContentView.getItemModels());
        // The result is set before finish so the caller receives it with RESULT_OK.
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 设置空页面是否可见
     * @param visible true 可见
     */
    public void setEmptyVisible(boolean visible)
    {
        if(visible)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDataEmpty()
    {
        hideLoadingView();
        // On the first page, an empty result clears the old rows and shows the empty view. On
        // later pages the rows already loaded stay.
        if(pageNum == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
            setEmptyVisible(true);
        }
        // Both the load-more and refresh indicators are stopped, whichever load was running.
        customRecyclerView.loadMoreComplete();
        customRecyclerView.refreshComplete();
    }
}
