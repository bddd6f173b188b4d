/*
 * On a successful push registration, looks up the service registered as "pushService" through the
 * router and posts the registration model to it as device info; null models are ignored.
 */
package com.cysalix.mixc;

import com.cysalix.lib.model.PushRegisterSuccessModel;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.service.config.PushConfigListener;
import com.melretec.api.launcher.ARouter;

public class PushRegisterListener implements PushConfigListener {

    @Override
    public void onPushRegisterSuccess(PushRegisterSuccessModel pushRegisterSuccessModel) {
        if (pushRegisterSuccessModel == null) {
            return;
        }

        IPushService pushService = (IPushService) ARouter.newInstance().findServiceByName("pushService");
        pushService.postDeviceInfo(pushRegisterSuccessModel);
    }
}
