/*
 * View contract for showing a loading state, a list of malls, or an error message.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.model.MallModel;

import java.util.List;

public interface MallListView2 extends IBaseView{

    void showLoading();

    void showMalls(List<MallModel> mallEntities);

    void showError(String message);
}
