package com.cysalix.mixc;

import com.melretec.main.mixchome.MixcBaseHomeFragment;

/**
 * Pull moves of the home page: blocked while the list scrolls a nested child list; otherwise the
 * banner card stretches with the pull.
 */
public class MoveInterceptHelper {

    public static boolean shouldBlockMove(MixcBaseHomeFragment<?> fragment) {
        return fragment.presenter != null && fragment.presenter.isNestScrollActive();
    }

    public static void onMoveDelta(MixcBaseHomeFragment<?> fragment, float delta) {
        if (fragment.adapter != null && fragment.adapter.playerHolder != null) {
            fragment.adapter.playerHolder.onMoveDelta(delta);
        }
    }
}
