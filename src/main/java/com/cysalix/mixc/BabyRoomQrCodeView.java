/*
 * View callbacks for loading the member code: the model on success, a message on failure.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.babyroom.model.UserCodeModel;

/**
 * 会员码页：取码成功或失败
 */
public interface BabyRoomQrCodeView extends IBaseView {

    void onCodeLoaded(UserCodeModel data);

    void onCodeFail(String message);
}
