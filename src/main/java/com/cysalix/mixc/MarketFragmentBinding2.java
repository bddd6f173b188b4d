/*
 * Binds the fragment_new_mixc_market layout. inflate creates the tree, and bind finds five
 * required children by id, in a fixed order, before wrapping them with the LinearLayout root. If
 * one is absent, bind stops at it and throws a NullPointerException naming its resource, so a
 * returned binding has every field set.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.melretec.main.R;

public final class MarketFragmentBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView marketFragmentSearch;

    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final SlidingTabLayout tableLayout;

    @NonNull
    public final View viewTransparent;

    @NonNull
    public final ViewPager viewpagerMarket;

    /**
     * Assigns each view as passed, without null checks; bind supplies only views it found.
     */
    public MarketFragmentBinding2(@NonNull LinearLayout rootView,
                                   @NonNull TextView marketFragmentSearch,
                                   @NonNull FrameLayout statusBar, @NonNull SlidingTabLayout tableLayout,
                                   @NonNull View viewTransparent, @NonNull ViewPager viewpagerMarket) {
        this.rootView = rootView;
        this.marketFragmentSearch = marketFragmentSearch;
        this.statusBar = statusBar;
        this.tableLayout = tableLayout;
        this.viewTransparent = viewTransparent;
        this.viewpagerMarket = viewpagerMarket;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added separately, so bind receives the layout
        // root. attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_new_mixc_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketFragmentBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.market_fragment_search;
            TextView marketFragmentSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (marketFragmentSearch == null) {
                break missingId;
            }

            id = R.id.status_bar;
            FrameLayout statusBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.table_layout;
            // Cast to the library tab layout type; a view of another class under this id throws
            // ClassCastException rather than taking the break.
            SlidingTabLayout tableLayout = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            id = R.id.view_transparent;
            // There is no cast, so any view class with this id is accepted.
            View viewTransparent = ViewBindings.findChildViewById(rootView, id);
            if (viewTransparent == null) {
                break missingId;
            }

            id = R.id.viewpager_market;
            ViewPager viewpagerMarket = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewpagerMarket == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; rootView must itself be a LinearLayout
            // or this cast fails.
            return new MarketFragmentBinding2((LinearLayout) rootView, marketFragmentSearch,
                    statusBar, tableLayout, viewTransparent, viewpagerMarket);
        }
        // Names the id that caused the break; getResourceName throws Resources.NotFoundException
        // if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
