/*
 * Declares top and bottom edge queries and a scroll callback that carries the
 * UGCCommentDetailOutView, dy and touch Y.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.view.UGCCommentDetailOutView;

public interface UGCCommentDetailOutViewListener {
    boolean isAtTop();
    boolean isAtBottom();
    void onOutViewScrolled(UGCCommentDetailOutView v, int dy, float touchY);
}
