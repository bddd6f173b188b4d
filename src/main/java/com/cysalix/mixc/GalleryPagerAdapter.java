/*
 * Shows a list of image URIs in a ViewPager, one Fresco SimpleDraweeView per page, fitted inside
 * the page. Each page view is created new in instantiateItem, added to the container and returned
 * as the page key. isViewFromObject checks that key by identity, and destroyItem removes the same
 * view. All pages share one click listener and one long-click listener, so a listener can tell
 * pages apart only by the view it receives.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * One full-size image a page; a tap and a long press on a page go to the given listeners.
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> images;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;

    public GalleryPagerAdapter(Context context, List<String> images, View.OnClickListener clickListener,
                               View.OnLongClickListener longClickListener) {
        this.context = context;
        this.images = images;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public int getCount() {
        // A null list means no pages rather than a crash.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        // FIT_CENTER keeps the whole image visible at its own aspect ratio.
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        view.setImageURI(images.get(position));
        view.setOnClickListener(clickListener);
        view.setOnLongClickListener(longClickListener);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
