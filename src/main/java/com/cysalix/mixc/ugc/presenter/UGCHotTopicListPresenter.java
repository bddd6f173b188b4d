/*
 * Pages through topic tags for a list view, filtered by a keyword the caller sets. It also copies
 * selection flags between two tag lists, so that choices made on one list survive when another
 * list is loaded.
 */
package com.cysalix.mixc.ugc.presenter;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.Call;
import com.cysalix.mixc.ugc.model.UGCTagListModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UGCHotTopicListPresenter extends BaseRvPresenter<UGCTagItemModel, UGCTagListModel, IListView<UGCTagItemModel, UGCTagListModel>> {
    /**
     * Starts as "", so requests made before setKeyword still send a keyword parameter.
     */
    public String keyword = "";

    public UGCHotTopicListPresenter(IListView iBaseView) {
        super(iBaseView);
    }

    @Override
    public Call<ResultData<UGCTagListModel>> createRequest(int page, Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("types", "");
        params.put("keyword", keyword);
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(12));
        params.put("apiVersion", "1.0");

        request = createApi(UGCRestful.class).fetchHotTagList(ApiRequestParams.buildRequestParams("mixc.app.posts.tags", params));
        return request;
    }

    @Override
    public void requestPage(int page, Object... params) {
        super.requestPage(page, params);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * For each target tag, the selection flag is copied from the first source tag with the same
     * code, and targets with no match keep their flag. Each source tag's code must be non-null,
     * since equals is called on it.
     */
    public void copyTagSelection(List<UGCTagItemModel> source, List<UGCTagItemModel> target){
        if(source == null || target == null){
            return;
        }

        for (UGCTagItemModel model : target) {
            for (UGCTagItemModel sourceModel : source) {
                if(sourceModel.getCode().equals(model.getCode())){
                    model.setSelected(sourceModel.isSelected());
                    break;
                }
            }
        }
    }
}
