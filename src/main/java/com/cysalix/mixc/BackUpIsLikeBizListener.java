package com.cysalix.mixc;

/**
 * Told when the subject a comment list belongs to (a special) has been liked.
 */
public interface BackUpIsLikeBizListener {

    void onBizLikeChanged(boolean isLike);
}
