/*
 * Static helpers that read dimension resources through the application context and add them into
 * layout heights. getBottomTabHeight returns one dimension. getHintViewHeight adds four
 * hint-related dimensions, and getTopTabLayoutHeight adds the top tab's margin to its height.
 */
package com.cysalix.mixc;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;

public class DimensionUtils {
    public static int getBottomTabHeight() {
        return ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), com.melretec.commonview.R.dimen.home_bottom_tab_height);
    }

    public static int getHintViewHeight() {
        // Each term is a separate lookup, so changing any of the four resources changes the sum.
        // Example: 10 + 8 + 6 + 12 gives 36.
        return ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), com.melretec.commonview.R.dimen.d_gallery_view_padding_top) + ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), com.melretec.commonview.R.dimen.d_tv_hint_top) + ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), com.melretec.commonview.R.dimen.d_tv_hint_bottom_margin_top) + ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), com.melretec.commonview.R.dimen.d_tv_hint_bottom);
    }

    public static int getTopTabLayoutHeight() {
        return ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), com.melretec.commonview.R.dimen.top_tab_layout_margin_top) + ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), com.melretec.commonview.R.dimen.top_tab_height);
    }
}
