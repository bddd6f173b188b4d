package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.model.UserAuthInfoModel;
import com.melretec.user.userAuth.UserAuthCertificationModel;

/**
 * Real-name authentication: the requests, and the view that shows the member's state and the
 * certification page to open.
 */
public interface UserInfoAuthContract {

    interface AuthApi {
        void loadAuthInfo(LoadCallback<UserAuthInfoModel> callback);

        void submitCertification(int click, LoadCallback<UserAuthCertificationModel> callback);
    }

    interface UserInfoAuthView extends IBaseView {
        void onCertificationLoaded(UserAuthCertificationModel model);

        void onAuthInfoLoaded(UserAuthInfoModel model);
    }
}
