/*
 * Groups the view and presenter interfaces for a topic detail screen: the presenter loads a topic
 * by id through a LoadCallback, and the view shows a model and exposes its Context.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.activity.view.IBaseView;

public interface UgcTopicDetailContract {
    interface UgcTopicDetailView<UGCTopicDetailModel> extends IBaseView {

        void showTopicDetail(UGCTopicDetailModel mTopicDetailModel);

        Context getContext();

    }

    interface UgcTopicDetailPresenter {

        void loadTopicDetail(String topicId, LoadCallback<com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicDetailModel> callback);
    }
}
