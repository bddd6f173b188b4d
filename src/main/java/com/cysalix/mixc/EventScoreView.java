package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.user.model.EventScoreModel;

import java.util.List;

/**
 * Answer of UserEventScorePresenter (v1/point/eventpoint): a page of event points (headed by a head
 * row), an empty list, or the failure.
 */
public interface EventScoreView extends IBaseView {
    void showEventScoreList(List<EventScoreModel> list);

    void loadDataEmpty();

    void onLoadFail(String msg);
}
