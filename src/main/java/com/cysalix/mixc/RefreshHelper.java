package com.cysalix.mixc;

import com.melretec.main.mixchome.MixcBaseHomeFragment;

/**
 * Pull behaviour of the home list: it refreshes by pulling and loads no further pages.
 */
public class RefreshHelper {

    public static boolean isRefreshEnabled(MixcBaseHomeFragment<?> fragment) {
        return true;
    }

    public static boolean isLoadMoreEnabled(MixcBaseHomeFragment<?> fragment) {
        return false;
    }

    /**
     * Hands the pull progress to the home page's header.
     */
    public static void onPullOffset(MixcBaseHomeFragment<?> fragment, float percent) {
        fragment.onPullProgress(percent);
    }
}
