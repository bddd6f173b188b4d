/*
 * A factory that turns a Lottie drawable, composition and layer into a TreeNode, or returns null.
 */
package com.cysalix.mixc;

import com.airbnb.lottie.LottieDrawable;

public interface LottieContentFactory {
    @Nullable
    TreeNode createContent(LottieDrawable drawable, AnimationComposition composition, com.airbnb.lottie.model.layer.a layer);
}
