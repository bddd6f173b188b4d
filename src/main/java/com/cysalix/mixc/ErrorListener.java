package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.main.activity.usercenter.model.UserCenturionCardInfo;

/**
 * What the personal-data request reports back: an error message, or the centurion card (null hides it).
 */
public interface ErrorListener extends IBaseView {

    void showMessage(String message);

    void onCenturionCardInfoLoaded(UserCenturionCardInfo userCenturionCardInfo);
}
