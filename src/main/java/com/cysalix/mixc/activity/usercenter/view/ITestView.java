/*
 * A view callback that receives a list of TestResultData items to display.
 */
package com.cysalix.mixc.activity.usercenter.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.main.restful.resultdata.TestResultData;

import java.util.List;

public interface ITestView extends IBaseView {
	public void updateListView(List<TestResultData> list);
}
