/*
 * Interception check that always returns false, whatever the callback or tag, so nothing is ever
 * intercepted.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.page.BaseFragment;

public final class FragmentInterceptor {

    public static boolean shouldIntercept(BaseFragment.InterceptCallback callback, String interceptTag) {
        return false;
    }
}
