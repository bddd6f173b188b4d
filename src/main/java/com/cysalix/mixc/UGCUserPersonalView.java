/*
 * Receives the results of a user-profile load: the loaded profile model on success, or the error
 * type, code and message on failure.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;

public interface UGCUserPersonalView extends IBaseView {

    void onUserInfoLoaded(UGCUserPersonalModel userInfo);

    void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg);

}
