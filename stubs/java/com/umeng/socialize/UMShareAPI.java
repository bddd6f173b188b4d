// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: called members only.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point of the share SDK. The stand-in connects no share platform, so no share or login
 * request is ever pending and an activity result has nobody to go to.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform request is pending in the stand-in
    }
}
