/*
 * Shows a ticket's QR image full-size inside rootView and hides the page beneath it, then reverses
 * that. toggle is the one switch, and isShowing picks the direction from whether the large view is
 * attached at the moment. The large view is built once, on first opening, and reused. Its image is
 * reloaded from whatever imageUrl holds on each opening, so setImageUrl has to come first. canExit
 * lets a back handler close the overlay instead of leaving the page.
 */
package com.cysalix.mixc;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A tap on a ticket's QR code shows it large over the page; a second tap, or back, shows the page
 * again.
 */
public class QrCodeAnimator {
    public View pageView;
    public RelativeLayout rootView;
    public View smallCodeView;
    public SimpleDraweeView largeCodeView;
    public String imageUrl;

    public QrCodeAnimator(View pageView, RelativeLayout rootView, View smallCodeView) {
        this.pageView = pageView;
        this.rootView = rootView;
        this.smallCodeView = smallCodeView;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isShowing() {
        // Attachment, not mere existence, marks the overlay as open: after removeView the view
        // stays cached but has no parent.
        return largeCodeView != null && largeCodeView.getParent() != null;
    }

    public void toggle() {
        if (isShowing()) {
            rootView.removeView(largeCodeView);
            pageView.setVisibility(View.VISIBLE);
            return;
        }
        if (largeCodeView == null) {
            largeCodeView = new SimpleDraweeView(rootView.getContext());
            largeCodeView.setBackgroundColor(Color.WHITE);
            // A tap on the large code closes it, because toggle then finds it attached.
            largeCodeView.setOnClickListener(v -> toggle());
        }
        ImageLoader.newInstance(rootView.getContext()).setImage(largeCodeView, imageUrl);
        // MATCH_PARENT inside the RelativeLayout covers the whole root; INVISIBLE rather than GONE
        // keeps the page's size and position while it is hidden.
        rootView.addView(largeCodeView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Back closes the large code first.
     */
    public boolean canExit() {
        if (isShowing()) {
            toggle();
            // false tells the caller to stay on the page; the next back press then gets true.
            return false;
        }
        return true;
    }
}
