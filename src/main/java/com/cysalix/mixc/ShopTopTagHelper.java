package com.cysalix.mixc;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.mixc.ugc.view.UgcDetailShopTopTagView;

/**
 * The shop tag over a post's pictures: it shows once bound; its shop name fades out while the
 * pictures are dragged and back in when a picture is settled on.
 */
public class ShopTopTagHelper {
    public UgcDetailShopTopTagView tagView;
    public ValueAnimator animator;

    public void bindView(UgcDetailShopTopTagView view) {
        tagView = view;
        view.setVisibility(View.VISIBLE);
    }

    /** The fade follows the drag state, not the offset. */
    public void onPageScrolled(int index, float offset, int pixel) {
    }

    public void onPageSelected(int index) {
        fadeName(1f);
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fadeName(0f);
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            fadeName(1f);
        }
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void fadeName(float to) {
        if (tagView == null) {
            return;
        }
        cancelAnimation();
        tagView.setShopNameTextViewVisible(View.VISIBLE);
        animator = ValueAnimator.ofFloat(tagView.shopNameView.getAlpha(), to).setDuration(200);
        animator.addUpdateListener(a -> tagView.setShopNameTextAlpha((float) a.getAnimatedValue()));
        animator.start();
    }
}
