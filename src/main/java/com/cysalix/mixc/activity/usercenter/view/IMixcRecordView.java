/*
 * A list view of UserMixcRecordResultData.Mixc entries, plus three header setters: total income,
 * today's cost and the current coin value, each passed as a string.
 */
package com.cysalix.mixc.activity.usercenter.view;

import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.melretec.user.restful.resultdata.UserMixcRecordResultData;

/**
 * 萌币详情view
 */
public interface IMixcRecordView  extends IBaseListView<UserMixcRecordResultData.Mixc>{
    void updateAllIncomeView(String allIncome);
    void updateTodayCostView(String todayCost);
    void updateMixcCoinView(String mixcCoinValue);
}
