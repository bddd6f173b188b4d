package com.melretec.basecommonlib.page;

import android.os.Bundle;

/**
 * Host page of a navigation graph: the V2 login, password reset and phone binding flows put their
 * steps in its nav_host_fragment. A page may draw under the status bar and hide the navigation bar.
 */
public abstract class NavBaseActivity extends BaseActivity {

    public boolean isTransparentStatusBar() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTransparentStatusBar()) {
            hideStatusBar();
        }
        if (isFullScreen()) {
            setImmersiveMode();
        }
    }
}
