/*
 * Holds the search keyword and the selected topic for the topic list screen and builds each page
 * request. createRequest puts the keyword, the page number, a page size of 12 and an apiVersion
 * into a map and sends it through UGCRestful.fetchTopicList as "mixc.app.topics.selector", keeping
 * the call in the inherited request field. markSelected copies the selected topic's flag onto each
 * freshly loaded page.
 */
package com.cysalix.mixc.ugc.activity.topicList.presenter;

import android.text.TextUtils;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.Call;
import com.cysalix.mixc.ugc.model.UGCTopicListModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;

import java.util.HashMap;
import java.util.List;

public class UGCTopicListPresenter extends BaseRvPresenter<UGCTopicItemModel, UGCTopicListModel, IListView<UGCTopicItemModel, UGCTopicListModel>> {

    /**
     * Starts as "" so that the first request sends an empty keyword rather than null.
     */
    public String keyword = "";
    public UGCTopicItemModel selectedTopic;


    public UGCTopicListPresenter(IListView view) {
        super(view);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void markSelected(List<UGCTopicItemModel> allList) {
        if (allList == null || allList.isEmpty() || selectedTopic == null) {
            return;
        }
        for (UGCTopicItemModel item : allList) {
            // With an empty selected id, every item is unflagged because nothing breaks the loop.
            // Otherwise the first item with a matching id takes the selected topic's isSelected
            // value and the loop stops. Example: selected id "7", page ids 3, 7, 9 means item 7 is
            // set and 3 and 9 keep their flags.
            if (TextUtils.isEmpty(selectedTopic.getId())) {
                item.setSelected(false);
            } else if (selectedTopic.getId().equals(item.getId())) {
                item.setSelected(selectedTopic.isSelected());
                break;
            }
        }
    }

    public void setSelectedTopic(UGCTopicItemModel selectedTopic) {
        this.selectedTopic = selectedTopic;
    }

    public UGCTopicItemModel getSelectedTopic() {
        return selectedTopic;
    }

    @Override
    public Call<ResultData<UGCTopicListModel>> createRequest(int pageNum, Object... args) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("keyword", keyword);
        paramMap.put("pageNum", String.valueOf(pageNum));
        // Numbers are sent as strings, and the page size is fixed at 12.
        paramMap.put("pageSize", String.valueOf(12));
        paramMap.put("apiVersion", "1.0");
        request = createApi(UGCRestful.class).fetchTopicList(ApiRequestParams.buildRequestParams("mixc.app.topics.selector", paramMap));
        return request;
    }

    @Override
    public void requestPage(int pageNum, Object... params) {
        super.requestPage(pageNum, params);
    }

    /**
     * The appended item has only view holder type 4 set; the caller must notify the adapter
     * itself.
     */
    public void addEmptyItem(List<UGCTopicItemModel> items) {
        UGCTopicItemModel model = new UGCTopicItemModel();
        model.setViewHolderType(4);
        items.add(model);
    }
}
