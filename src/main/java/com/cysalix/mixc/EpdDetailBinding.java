/*
 * Gives typed access to the item_epd_detail layout, whose root must be a FrameLayout holding a
 * WebView with id webView; inflate builds the tree and bind checks for that one child.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class EpdDetailBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final WebView webView;

  public EpdDetailBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EpdDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EpdDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters; the view is added on the next
    // line only when asked, so bind always gets the layout's own root.
    View root = inflater.inflate(com.melretec.eco.R.layout.item_epd_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EpdDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A missing WebView breaks out of this block to report the id's resource name in a
    // NullPointerException.
    missingId: {
      id = com.melretec.eco.R.id.webView;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new EpdDetailBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
