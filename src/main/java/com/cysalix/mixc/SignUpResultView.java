package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

/**
 * An event ticket's page as its presenter fills it.
 */
public interface SignUpResultView extends IBaseView {

    void onSignUpResult(SignUpEventResultData result);

    void showSignUpError(String msg);
}
