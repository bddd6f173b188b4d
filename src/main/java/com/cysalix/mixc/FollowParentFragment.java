package com.cysalix.mixc;

/**
 * A page holding a follow list or gallery that its child asks to check the follow state again.
 */
public interface FollowParentFragment {
    void refreshPage();
}
