/*
 * Wraps an inflated gallery-follow layout whose root is a RelativeLayout and exposes its one
 * NSChildRecycleView. Callers either go through inflate, which creates the view and then delegates
 * to bind, or pass an existing view straight to bind. bind throws a NullPointerException naming
 * the resource when the child view cannot be found.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melretec.commonview.R;
import com.melretec.commonview.nestscroll.NSChildRecycleView;

public final class HomeGalleryFollowBinding implements e08 {
  @yx4
  public final RelativeLayout root;

  @yx4
  public final NSChildRecycleView recycleFollow;

  public HomeGalleryFollowBinding(@yx4 RelativeLayout root,
      @yx4 NSChildRecycleView recycleFollow) {
    this.root = root;
    this.recycleFollow = recycleFollow;
  }

  @Override
  @yx4
  public RelativeLayout getRoot() {
    return root;
  }

  @yx4
  public static HomeGalleryFollowBinding inflate(@yx4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @yx4
  public static HomeGalleryFollowBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is done by
    // hand afterwards, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_home_gallery_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static HomeGalleryFollowBinding bind(@yx4 View rootView) {
    int id;
    missingId: {
      id = R.id.recycle_follow;
      NSChildRecycleView recycleFollow = (NSChildRecycleView) g08.a(rootView, id);
      if (recycleFollow == null) {
        break missingId;
      }

      return new HomeGalleryFollowBinding((RelativeLayout) rootView, recycleFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
