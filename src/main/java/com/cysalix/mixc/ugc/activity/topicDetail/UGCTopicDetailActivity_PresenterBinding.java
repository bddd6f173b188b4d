/*
 * Creates the topic page presenter with the activity as its view and registers it as a lifecycle
 * observer of that activity.
 */
package com.cysalix.mixc.ugc.activity.topicDetail;

import com.cysalix.mixc.ugc.activity.topicDetail.presenter.UGCTopicDetailInfoPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class UGCTopicDetailActivity_PresenterBinding implements IObjectBinder<UGCTopicDetailActivity> {
  @Override
  public void bind(UGCTopicDetailActivity object) {
    object.detailPresenter = new UGCTopicDetailInfoPresenter(object);
    object.getLifecycle().addObserver(object.detailPresenter);
  }

  @Override
  public void unBind(UGCTopicDetailActivity object) {
    // The observer is removed before the field is cleared, because removing it needs the presenter
    // reference.
    object.getLifecycle().removeObserver(object.detailPresenter);
    object.detailPresenter = null;
  }
}
