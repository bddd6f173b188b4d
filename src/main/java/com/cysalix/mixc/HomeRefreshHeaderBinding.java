/*
 * Binds the home refresh header layout. inflate builds the tree without attaching it, adds it to
 * the parent only on request, and passes the root to bind. bind looks up six required child views
 * in a fixed order and stops at the first one missing, throwing a NullPointerException with that
 * view's resource name. When all six are found, they are kept as final fields next to the
 * LinearLayout root.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.RefreshLoadingView;
import com.cysalix.lib.common.recyclerview.view.SimpleViewSwitcher;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

public final class HomeRefreshHeaderBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; it is the view the other fields were found under.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgAd;

  @NonNull
  public final SimpleDraweeView listviewHeaderArrow;

  @NonNull
  public final RelativeLayout listviewHeaderContent;

  @NonNull
  public final SimpleViewSwitcher listviewHeaderProgressbar;

  @NonNull
  public final RefreshLoadingView refreshLoadView;

  @NonNull
  public final TextView refreshStatusTextview;

  public HomeRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgAd, @NonNull SimpleDraweeView listviewHeaderArrow,
      @NonNull RelativeLayout listviewHeaderContent,
      @NonNull SimpleViewSwitcher listviewHeaderProgressbar,
      @NonNull RefreshLoadingView refreshLoadView, @NonNull TextView refreshStatusTextview) {
    this.rootView = rootView;
    this.imgAd = imgAd;
    this.listviewHeaderArrow = listviewHeaderArrow;
    this.listviewHeaderContent = listviewHeaderContent;
    this.listviewHeaderProgressbar = listviewHeaderProgressbar;
    this.refreshLoadView = refreshLoadView;
    this.refreshStatusTextview = refreshStatusTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the header's own root; parent must not be null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.layout_home_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRefreshHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was missing;
    // since the order is fixed, if img_ad and listview_header_arrow are both absent the message
    // names img_ad.
    missingId: {
      id = R.id.img_ad;
      SimpleDraweeView imgAd = ViewFinder.findChildView(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.listview_header_arrow;
      SimpleDraweeView listviewHeaderArrow = ViewFinder.findChildView(rootView, id);
      if (listviewHeaderArrow == null) {
        break missingId;
      }

      id = R.id.listview_header_content;
      RelativeLayout listviewHeaderContent = ViewFinder.findChildView(rootView, id);
      if (listviewHeaderContent == null) {
        break missingId;
      }

      id = R.id.listview_header_progressbar;
      SimpleViewSwitcher listviewHeaderProgressbar = ViewFinder.findChildView(rootView, id);
      if (listviewHeaderProgressbar == null) {
        break missingId;
      }

      id = R.id.refresh_load_view;
      RefreshLoadingView refreshLoadView = ViewFinder.findChildView(rootView, id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.refresh_status_textview;
      TextView refreshStatusTextview = ViewFinder.findChildView(rootView, id);
      if (refreshStatusTextview == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the layout root to be a
      // LinearLayout, or it throws ClassCastException.
      return new HomeRefreshHeaderBinding((LinearLayout) rootView, imgAd, listviewHeaderArrow,
          listviewHeaderContent, listviewHeaderProgressbar, refreshLoadView, refreshStatusTextview);
    }
    // getResourceName gives the full package:type/entry name, which makes the failing view easy to
    // find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
