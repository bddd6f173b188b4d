package com.cysalix.mixc;

import android.view.View;

/**
 * The comment count control of a post card.
 */
public interface ICommentView {

    View getView();

    void setCommentNum(int commentNum, int ugcType);

    void setOnClickListener(View.OnClickListener listener);
}
