/*
 * Pages the shop list for one topic through the shared list presenter base. It uses the same page
 * size and parameter rules as the honor list, but a different API method and response type.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.presenter;

import android.text.TextUtils;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.Call;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicShopListModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicShopItemModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;

import java.util.HashMap;
import java.util.List;

public class UGCTopicShopListPresenter extends BaseRvPresenter<UgcTopicShopItemModel, UGCTopicShopListModel, IListView<UgcTopicShopItemModel, UGCTopicShopListModel>>{
    public String topicId;

    public UGCTopicShopListPresenter(IListView iListView) {
        super(iListView);
    }

    public UGCTopicShopListPresenter(IListView iListView, String topicId) {
        super(iListView);
        setTopicId(topicId);
    }


    @Override
    public Call<ResultData<UGCTopicShopListModel>> createRequest(int i, Object... objects) {
        // Page i is sent as a string, with page size fixed at 12. topicId is left out when null or
        // empty, so set it before requesting a page. The built call is kept in the inherited
        // request field and returned.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", String.valueOf(i));
        params.put("pageSize", String.valueOf(12));
        if (!TextUtils.isEmpty(topicId)) {
            params.put("topicId", topicId);
        }
        params.put("apiVersion", "1.0");
        request = createApi(UGCRestful.class).fetchTopicShopList(ApiRequestParams.buildRequestParams("mixc.app.topic.shops", params));
        return request;
    }

    @Override
    public void requestPage(int pageIndex, Object... params) {
        super.requestPage(pageIndex, params);
    }

    /**
     * Appends one new item to the caller's list, so that list must be modifiable.
     */
    public void addPlaceholderItem(List<UGCTopicItemModel> list) {
        UGCTopicItemModel feedItemModel = new UGCTopicItemModel();
        // 占位符
        feedItemModel.setViewHolderType(4);
        list.add(feedItemModel);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
