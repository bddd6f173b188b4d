/*
 * View contract extending IBaseView, with one callback for a loaded score result and one for a
 * failed load.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.user.model.UserEventScoreResultData;

public interface UserEventScoreView extends IBaseView {
    void onScoreLoaded(UserEventScoreResultData resultData);
    void onScoreLoadFailed();
}
