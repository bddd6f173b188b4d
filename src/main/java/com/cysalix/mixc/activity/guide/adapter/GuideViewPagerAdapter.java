/*
 * Inflates one item_guide view per image up front and returns those same views to the pager,
 * adding them to and removing them from the container on request. Views are never recreated, so a
 * page comes back as the identical object.
 */
package com.cysalix.mixc.activity.guide.adapter;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysalix.mixc.R;

import java.util.ArrayList;

/**
 * 引导页ViewPager适配器
 */
public class GuideViewPagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<View> views;
    private int[] images;

    public GuideViewPagerAdapter(Activity activity, int[] images) {
        this.activity = activity;
        this.images = images;
        // With an empty array no views are built; getCount then returns 0, so none are requested.
        if (images != null && images.length > 0) {
            initViews();
        }
    }

    private void initViews() {
        views = new ArrayList<View>();
        for (int i = 0; i < images.length; i++) {
            // Inflated without a parent; instantiateItem attaches it to the pager later.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_guide, null);
            ((ImageView) view.findViewById(R.id.guide_iv)).setImageResource(images[i]);
            views.add(view);
        }
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached; the cached instance is reused the next time this position is
        // instantiated.
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }
}
