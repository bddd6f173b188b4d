/*
 * Restarts a view animation when a resource becomes ready. onResourceReady takes the target's
 * view, clears any animation already running and starts a new one that the injected factory builds
 * from that view's context. It returns false whether or not a view was present.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class FadeTransition<R> implements ResourceTarget<R> {
    public final AnimationFactory animationFactory;

    public interface AnimationFactory {
        Animation create(Context context);
    }

    public FadeTransition(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    @Override
    public boolean onResourceReady(R r, ResourceTarget.ResourceTargetView resourceTargetView) {
        View view = resourceTargetView.getView();
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(this.animationFactory.create(view.getContext()));
            return false;
        }
        return false;
    }
}
