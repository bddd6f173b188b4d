/*
 * Binds the coupon list header layout to typed view fields. The inflate methods inflate the layout
 * and hand the root to bind. Bind looks up each required child by id and returns a binding only
 * when all four are found. The binding holds the root and child references without further state.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.tablayout.CommonTabLayout;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.melretec.coupon.R;

public final class CouponListHeaderBinding implements BindingRoot {
    @NonNull2
    public final ConstraintLayout rootView;

    @NonNull2
    public final AutoScrollBannerView banner;

    @NonNull2
    public final RelativeLayout emptyContent;

    @NonNull2
    public final CommonTabLayout tabLayout;

    @NonNull2
    public final TextView emptyView;

    public CouponListHeaderBinding(@NonNull2 ConstraintLayout rootView, @NonNull2 AutoScrollBannerView banner,
            @NonNull2 RelativeLayout emptyContent, @NonNull2 CommonTabLayout tabLayout, @NonNull2 TextView emptyView) {
        this.rootView = rootView;
        this.banner = banner;
        this.emptyContent = emptyContent;
        this.tabLayout = tabLayout;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull2
    public static CouponListHeaderBinding inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static CouponListHeaderBinding inflate(@NonNull2 LayoutInflater inflater, @Nullable3 ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the parent's layout params apply without adding
        // the view; the view is added explicitly below only when asked, and in that case parent
        // must be non-null.
        View root = inflater.inflate(R.layout.layout_coupon_list_home_page_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull2
    public static CouponListHeaderBinding bind(@NonNull2 View rootView) {
        // id holds the view id that was looked up last, so a missing one can be reported
        int id;
        // Lookups run in a fixed order and stop at the first missing view, so id then names that
        // view; for example, if banner is found but rl_empty_view_content is not, the error
        // reports rl_empty_view_content.
        id = R.id.banner;
        AutoScrollBannerView banner = ViewFinder.findChildView(rootView, id);
        if (banner != null) {
            id = R.id.rl_empty_view_content;
            RelativeLayout emptyContent = ViewFinder.findChildView(rootView, id);
            if (emptyContent != null) {
                id = R.id.title_view_scroll;
                CommonTabLayout tabLayout = ViewFinder.findChildView(rootView, id);
                if (tabLayout != null) {
                    id = R.id.tv_empty_view;
                    TextView emptyView = ViewFinder.findChildView(rootView, id);
                    if (emptyView != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new CouponListHeaderBinding((ConstraintLayout) rootView, banner, emptyContent, tabLayout, emptyView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the exception message
        // readable instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
