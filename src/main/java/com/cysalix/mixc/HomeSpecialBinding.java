/*
 * Binds a home-screen section layout made of a header, a list, an over-scroll container and a
 * vertical "more" text. inflate creates the layout and passes its root to bind, which finds each
 * child by id, binds the header's own views through HomeItemHeaderBinding, and throws if any child
 * is absent.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melretec.main.fragment.homeview.HomeOverScrollViewContainer;
import com.melretec.main.fragment.homeview.VerticalTextView;

public final class HomeSpecialBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * A nested binding for the included header layout, not a plain view.
     */
    @NonNull
    public final HomeItemHeaderBinding layoutTitle;

    @NonNull
    public final RecyclerView specialList;

    @NonNull
    public final HomeOverScrollViewContainer scrollContainer;

    @NonNull
    public final VerticalTextView moreText;

    public HomeSpecialBinding(@NonNull FrameLayout rootView,
                               @NonNull HomeItemHeaderBinding layoutTitle,
                               @NonNull RecyclerView rvSpecial,
                               @NonNull HomeOverScrollViewContainer scrollView,
                               @NonNull VerticalTextView tvMore) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.specialList = rvSpecial;
        this.scrollContainer = scrollView;
        this.moreText = tvMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(com.melretec.main.R.layout.layout_home_item_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSpecialBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so leaving the labelled block early lets the
        // message name the first missing view.
        missingId: {
            id = com.melretec.main.R.id.layout_title;
            View layoutTitle = ViewFinder.findChildView(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // The header is bound as soon as it is found, before the list and the other views are
            // looked up.
            HomeItemHeaderBinding binding1 = HomeItemHeaderBinding.bind(layoutTitle);

            id = com.melretec.main.R.id.rv_special;
            RecyclerView rvSpecial = ViewFinder.findChildView(rootView, id);
            if (rvSpecial == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.scroll_view;
            HomeOverScrollViewContainer scrollView = ViewFinder.findChildView(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.tv_more;
            VerticalTextView tvMore = ViewFinder.findChildView(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a root of another type fails with a
            // ClassCastException.
            return new HomeSpecialBinding((FrameLayout) rootView, binding1, rvSpecial, scrollView,
                    tvMore);
        }
        // The missing id's resource name goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
