/*
 * Personal tag item that reuses HotTopicItemPubView and replaces its content layout and the layout
 * params for that content.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ugc.R;
import androidx.annotation.NonNull;

/**
 * 个人话题
 */

public class UGCPersonalTagItemView extends HotTopicItemPubView {

    public UGCPersonalTagItemView(@NonNull Context context) {
        super(context);
    }


    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.item_tag_personl, null);
    }


    @Override
    public FrameLayout.LayoutParams getContentLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins are left 0, top 5dp, right 4dp and bottom 5dp, each converted to pixels.
        layoutParams.setMargins(ScreenUtils.dp2px(0f), ScreenUtils.dp2px(5f), ScreenUtils.dp2px(4f), ScreenUtils.dp2px(5f));
        return layoutParams;
    }
}
