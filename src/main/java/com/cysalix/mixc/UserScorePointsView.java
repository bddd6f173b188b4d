/*
 * Extends PagedListView2 over Point records and adds three callbacks that receive the total,
 * expired and used point strings.
 */
package com.cysalix.mixc;

import com.melretec.user.restful.resultdata.UserScoreRecordResultData;

public interface UserScorePointsView extends PagedListView2<UserScoreRecordResultData.Point> {
    void showTotalPoints(String totalPoints);

    void showExpiredPoints(String expiredPoints);

    void showUsedPoints(String usedPoints);
}
