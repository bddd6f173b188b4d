/*
 * Returns fixed header settings whatever the header: start offset 0, drag rate 2.0.
 */
package com.cysalix.mixc;

import com.cysalix.lib.common.recyclerview.view.BaseRefreshHeader;

public final class RefreshHeaderDefaults {
    public static int getStartOffset(BaseRefreshHeader header) {
        return 0;
    }

    public static float getDragRate(BaseRefreshHeader header) {
        return 2.0f;
    }
}
