/*
 * Offers pull, release and reset hooks that do nothing, and a canRefresh check that always returns
 * false; none of them reads the listener or the distance.
 */
package com.cysalix.mixc;

import com.melretec.main.activity.newusercenter.view.UserCenterHeaderRefreshView;

public final class UserCenterHeaderHelper {
    public static void onPull(UserCenterHeaderRefreshView.PullListener listener, float dy) {
    }

    public static void onRelease(UserCenterHeaderRefreshView.PullListener listener) {
    }

    public static void onReset(UserCenterHeaderRefreshView.PullListener listener) {
    }

    public static boolean canRefresh(UserCenterHeaderRefreshView.PullListener listener) {
        return false;
    }
}
