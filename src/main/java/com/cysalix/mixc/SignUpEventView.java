/*
 * View contract reporting a sign-up outcome: an error message on failure, or the result data on
 * success.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

public interface SignUpEventView extends IBaseView {
    
	public void showSignUpError(String errorMessage);
	public void showSignUpSuccess(SignUpEventResultData resultData);
}
