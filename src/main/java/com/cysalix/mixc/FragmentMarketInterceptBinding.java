/*
 * View binding for the fragment_mixc_market_intercept layout, whose root FrameLayout is also the
 * content container. inflate inflates the layout unattached, adds it to the parent only when
 * asked, and then calls bind. bind looks up no children.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * description : Fragment 拦截 容器
 *
 */
public final class FragmentMarketInterceptBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutFragmentMarketContent;

  public FragmentMarketInterceptBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutFragmentMarketContent) {
    this.rootView = rootView;
    this.layoutFragmentMarketContent = layoutFragmentMarketContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketInterceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.melretec.main.R.layout.fragment_mixc_market_intercept, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketInterceptBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup runs here that would fail first; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so both fields refer to the same FrameLayout.
    FrameLayout layoutFragmentMarketContent = (FrameLayout) rootView;

    return new FragmentMarketInterceptBinding((FrameLayout) rootView, layoutFragmentMarketContent);
  }
}
