/*
 * Binds the home feed fragment layout: a FrameLayout root holding one MixcHomeFeedRecyclerView.
 * The inflate overloads build the view tree and hand it to bind. bind looks the list up by ID and
 * either returns a binding holding both views or throws when the list is absent.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melretec.main.R;
import com.melretec.main.mixchome.view.MixcHomeFeedRecyclerView;

public final class FragmentHomeFeedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MixcHomeFeedRecyclerView feedRecyclerView;

  public FragmentHomeFeedBinding(@NonNull FrameLayout rootView,
      @NonNull MixcHomeFeedRecyclerView feedRecyclerView) {
    this.root = rootView;
    this.feedRecyclerView = feedRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; when attachToParent is true
    // the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFeedBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.recycle_mixc_home;
      MixcHomeFeedRecyclerView feedRecyclerView = (MixcHomeFeedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout assumes bind receives the layout's own root; any other
      // root type throws ClassCastException.
      return new FragmentHomeFeedBinding((FrameLayout) rootView, feedRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
