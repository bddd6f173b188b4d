package com.cysalix.mixc;

import android.view.View;

/**
 * The like control of a post card.
 */
public interface ILikeView {

    View getView();

    void setLikeAction(boolean like);

    void setLikeNum(int likeNum);

    void setLikeStatus(boolean like);

    void setLikeViewOnClickListener(View.OnClickListener listener);
}
