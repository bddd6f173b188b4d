package com.cysalix.mixc.activity.mallevent.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

/**
 * Receives a sign-up request's outcome: result data on success, a message on failure.
 */
public interface IMallEventSignUpView extends IBaseView {
    void signUpEventSuccessful(SignUpEventResultData resultData);
    void signUpEventFail(String errorMsg);
}
