/*
 * View contract that a sign-up flow uses to report either its result data or an error message.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

public interface SignUpEventView2 extends IBaseView {

    void showSignUpResult(SignUpEventResultData resultData);

    void showSignUpError(String errorMsg);
}
