package com.cysalix.mixc;

import com.melretec.special.specialView.CommentSpecialDetailOutView;

/**
 * What a commented special's page asks its container: a drag past the top (isCollapsed) or the
 * bottom (isExpanded) switches to the previous or next special (true when it switched), and how far
 * the page is dragged past its end.
 */
public interface CommentScrollCallback {

    boolean isExpanded();

    boolean isCollapsed();

    void onScrollChanged(CommentSpecialDetailOutView view, int currentScroll, float maxScroll);
}
