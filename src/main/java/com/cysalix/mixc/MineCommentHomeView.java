package com.cysalix.mixc;

import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * A screen that shows the badge of new received comments; MineCommentHomePresenter shows, counts
 * and clears it.
 */
public interface MineCommentHomeView extends IBaseView {

    TextView getNewMsgView();
}
