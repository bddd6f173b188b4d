package com.cysalix.mixc;

/**
 * Told about every like event a feed list receives, before the list updates its cards.
 */
public interface FooterLayoutProvider {

    void onLikeEvent(LikeEvent event);

    default void handleLikeEvent(LikeEvent event) {
        onLikeEvent(event);
    }

    default void onLikeChanged(LikeEvent event) {
        onLikeEvent(event);
    }
}
