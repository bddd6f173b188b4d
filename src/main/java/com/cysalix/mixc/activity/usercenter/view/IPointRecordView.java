/*
 * A list view of point-record entries, plus setters for the point total, begin date and clear-time
 * reminder, which UserScoreRecordPresenter calls after each successful load.
 */
package com.cysalix.mixc.activity.usercenter.view;

import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.melretec.user.restful.resultdata.UserScoreRecordResultData;

public interface IPointRecordView  extends IBaseListView<UserScoreRecordResultData.Point>{

    void updatePointCountView(String point);
    void updateBeginDateView(String beginDate);
    void updateCleamTimeRemindView(String remind);
}
