/*
 * Application subclass that runs base setup, then keeps itself in the static instance2 and
 * initialises ARouter with itself; it also holds a settable refreshInterval starting at 60.
 */
package com.melretec.electroniccard;

import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;

public class ElectronicCardApplication extends BaseCommonLibApplication {

    public static ElectronicCardApplication instance2;

    public int refreshInterval = 60;
    public int getRefreshInterval() {
        return refreshInterval;
    }
    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        ARouter.newInstance().init(this);
    }
}
