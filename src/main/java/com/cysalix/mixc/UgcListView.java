/*
 * Callbacks a UGC list screen implements to show empty results, an empty state, errors and
 * messages.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.ugc.model.UGCEmptyModel;

public interface UgcListView extends IBaseView {

    void showEmptyList(UGCEmptyModel model);

    void showError(String message);

    void showMessage(String message);

    void showEmptyState(UGCEmptyModel model);
}
