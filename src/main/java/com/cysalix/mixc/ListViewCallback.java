package com.cysalix.mixc;

import com.melretec.commonview.nestscroll.NSChildRecycleView;

/**
 * A follow page's content list, whose scrolling child the parent hands to its nested scroll.
 */
public interface ListViewCallback {
    NSChildRecycleView getNestScrollChild();
}
