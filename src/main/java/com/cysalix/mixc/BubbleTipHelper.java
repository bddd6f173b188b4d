package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.commonview.view.BubbleTipLayout;

/**
 * The post detail's tip over a shop's favourite button: shown for 5 seconds, once per install.
 */
public class BubbleTipHelper {
    public static void show(Context context, BubbleTipLayout layout) {
        if (layout != null) {
            layout.showTipOnce("has_show_ugc_detail_collect_tip",
                    ResourceUtils.getString(context, com.cysalix.mixc.ugc.R.string.ugc_detail_collect_bubble_tip_text), 5000L);
        }
    }
}
