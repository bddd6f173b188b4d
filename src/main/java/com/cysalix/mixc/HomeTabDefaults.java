package com.cysalix.mixc;

import com.melretec.main.mixchome.MixcBaseHomeFragment;

/**
 * Default tab behaviour of a home page: the list can be taken back to the top once it has moved
 * down, and the tab's scroll progress changes nothing on the page.
 */
public class HomeTabDefaults {

    public static boolean canScrollToTop(MixcBaseHomeFragment<?> fragment) {
        return fragment.recyclerView != null && fragment.recyclerView.canScrollVertically(-1);
    }

    public static void onTabScrollProgress(MixcBaseHomeFragment<?> fragment, float progress) {
    }
}
