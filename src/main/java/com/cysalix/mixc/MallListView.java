/*
 * View contract that receives a list of MallModel, an error message, and notice that a refresh has
 * completed.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.model.MallModel;

import java.util.List;

public interface MallListView extends IBaseView {

    void showMallList(List<MallModel> mallModels);

    void showError(String message);

    void onRefreshComplete();
}
