/*
 * Wraps an already inflated view rather than inflating one: bind casts it to FrameLayout and the
 * constructor finds the view pager once.
 */
package com.melretec.eco.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melretec.eco.R;

/** The product detail's head card (item_epd_head): the album tabs' pager. */
public final class ItemEpdHeadBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final ViewPager viewPager;

    private ItemEpdHeadBinding(@NonNull FrameLayout root) {
        this.root = root;
        viewPager = root.findViewById(R.id.view_pager);
    }

    @NonNull
    public static ItemEpdHeadBinding bind(@NonNull View view) {
        // The view passed in must be the layout's FrameLayout root, or the cast throws
        // ClassCastException.
        return new ItemEpdHeadBinding((FrameLayout) view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
