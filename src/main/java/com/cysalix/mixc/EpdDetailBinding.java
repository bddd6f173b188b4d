package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Binding for a layout whose root is a FrameLayout holding one WebView.
 */
public final class EpdDetailBinding implements e08 {
  @NonNull2
  public final FrameLayout rootView;

  @NonNull2
  public final WebView webView;

  public EpdDetailBinding(@NonNull2 FrameLayout rootView, @NonNull2 WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull2
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull2
  public static EpdDetailBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static EpdDetailBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind gets the inflated root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(com.melretec.eco.R.layout.item_epd_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static EpdDetailBinding bind(@NonNull2 View rootView) {
    int id;
    missingId: {
      id = com.melretec.eco.R.id.webView;
      WebView webView = (WebView) g08.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new EpdDetailBinding((FrameLayout) rootView, webView);
    }
    // Reached only when the WebView lookup returned null. The error names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
