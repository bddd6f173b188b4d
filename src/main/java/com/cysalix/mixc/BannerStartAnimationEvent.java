package com.cysalix.mixc;

/**
 * Asks the banner animation view to play its opening animation with the given picture.
 */
public class BannerStartAnimationEvent {

    public final String imageUrl;

    public BannerStartAnimationEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
