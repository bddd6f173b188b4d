/*
 * Declares the callbacks for showing a list of MallModel entries, an empty state or an error
 * message.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.model.MallModel;

import java.util.List;

/**
 * 商场列表接口
 */

public interface IMallListView extends IBaseView {

    void showError(String errorMsg);

    void showMallList(List<MallModel> mallModel);

    void showEmpty();
}
