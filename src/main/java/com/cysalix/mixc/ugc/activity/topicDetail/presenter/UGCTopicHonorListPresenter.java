/*
 * Pages the honor ranking list for one topic through the shared list presenter base, and keeps
 * like counts in loaded rows in step with like events. Set topicId, through the two-argument
 * constructor or setTopicId, before requesting a page, because createRequest reads it each time it
 * builds a call.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.presenter;

import android.text.TextUtils;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.LikeEvent;
import retrofit2.Call;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicHonorListModel;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcHonorListItemModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;

import java.util.HashMap;
import java.util.List;

public class UGCTopicHonorListPresenter extends BaseRvPresenter<UgcHonorListItemModel, UGCTopicHonorListModel, IListView<UgcHonorListItemModel, UGCTopicHonorListModel>> {
    public String topicId;

    public UGCTopicHonorListPresenter(IListView iListView) {
        super(iListView);
    }

    public UGCTopicHonorListPresenter(IListView iListView, String topicId) {
        super(iListView);
        setTopicId(topicId);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public Call<ResultData<UGCTopicHonorListModel>> createRequest(int i, Object... objects) {
        // Builds the request map for page i with a fixed page size of 12. For page 2 and topicId
        // "abc" the map holds pageNum "2", pageSize "12", topicId "abc" and apiVersion "1.0". A
        // null or empty topicId drops that key. The call is stored in the inherited request field
        // and also returned.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", String.valueOf(i));
        params.put("pageSize", String.valueOf(12));
        if (!TextUtils.isEmpty(topicId)) {
            params.put("topicId", topicId);
        }
        params.put("apiVersion", "1.0");
        request = createApi(UGCRestful.class).fetchTopicHonorList(ApiRequestParams.buildRequestParams("mixc.app.topics.getRanking", params));
        return request;
    }

    public void addPlaceholderItem(List<UGCTopicItemModel> list) {
        UGCTopicItemModel feedItemModel = new UGCTopicItemModel();
        // 占位符
        feedItemModel.setViewHolderType(4);
        list.add(feedItemModel);
    }

    /**
     * Updates in place every row whose id matches the event, not just the first. Action 2 adds one
     * like and marks the row liked. Any other action subtracts one and marks it unliked, so a row
     * at 5 likes goes to 6 or to 4.
     */
    public void updateLikeState(List<UgcHonorListItemModel> list, LikeEvent likeEvent) {
        for (int i = 0; i < list.size(); i++) {
            UGCDetailModel temp = list.get(i);
            if (likeEvent.getId().equals(temp.getId())) {
                if (likeEvent.getAction() == 2) {
                    temp.setLikeCount(temp.getLikeCount() + 1);
                    temp.setIsLiked(1);
                } else {
                    temp.setLikeCount(temp.getLikeCount() - 1);
                    temp.setIsLiked(0);
                }
            }
        }
    }
}
