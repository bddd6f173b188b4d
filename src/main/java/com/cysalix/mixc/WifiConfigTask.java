/*
 * Provides one shared WifiConfigTask, created lazily by a holder class. getShared and both
 * getInstance methods return that same object. createSendActions returns a single SendConfigAction
 * built from the password and the first SSID, or from null when no SSID is given.
 */
package com.cysalix.mixc;

import java.util.Arrays;

public class WifiConfigTask extends BaseConfigTask {
    public static class SingletonHolder {
        public static final WifiConfigTask INSTANCE = new WifiConfigTask();

        public static WifiConfigTask getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public WifiConfigTask() {

    }

    public static WifiConfigTask getShared(){
        return getInstance();
    }

    public static WifiConfigTask getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public Runnable[] createSendActions(String wifiPassword, String... ssid) throws Exception {
        // The password is masked in the log line, and only the SSID list is printed.
        Logger2.debugObject(this, String.format("setupSendAction: password-%s ssid-%s", "******", Arrays.toString(ssid)));
        SendConfigAction task = new SendConfigAction(actionTarget, actionContext, this, ssid.length > 0 ? ssid[0] : null, wifiPassword);
        return new Runnable[] {task};
    }
}
