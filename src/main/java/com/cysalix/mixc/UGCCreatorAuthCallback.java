package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.ugc.model.UGCCreatorAuthModel;

/**
 * The creator certification screens as {@code UGCCreatorAuthPresenter} answers them: a request for
 * certification sent or refused, a certification taken back or not.
 */
public interface UGCCreatorAuthCallback extends IBaseView {
    void onCreatorAuthSubmitted(UGCCreatorAuthModel model);

    void onSubmitCreatorAuthFailed(String message);

    void onCreatorAuthLoaded(UGCCreatorAuthModel model);

    void onLoadCreatorAuthFailed(String message);
}
