/*
 * Binds the gallery-follow fragment layout, whose RelativeLayout root holds one required
 * CustomRecyclerView; inflate builds the layout and bind finds the recycler or throws naming its
 * ID.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;

public final class FragmentGalleryFollowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final CustomRecyclerView recycleFollow;

    public FragmentGalleryFollowBinding(@NonNull RelativeLayout rootView, @NonNull CustomRecyclerView recycleFollow) {
        this.rootView = rootView;
        this.recycleFollow = recycleFollow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGalleryFollowBinding bind(@NonNull View view) {
        int id = com.melretec.commonview.R.id.recycle_follow;
        View followRecycler = ViewFinder.findChildView(view, id);
        if (followRecycler != null) {
            // Both casts assume the layout's types: the root must be a RelativeLayout and
            // recycle_follow a CustomRecyclerView, or ClassCastException is thrown.
            return new FragmentGalleryFollowBinding((RelativeLayout) view, (CustomRecyclerView) followRecycler);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGalleryFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGalleryFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the root takes parent layout params; addView follows only when
        // attachToParent is true, and parent must then be non-null.
        View rootView = inflater.inflate(com.melretec.commonview.R.layout.fragment_gallery_follow, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
