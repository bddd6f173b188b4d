/*
 * Holds typed references to the views of the home item header layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds the two title text views by ID and
 * wraps them with the root; a missing view ends the search and throws an exception naming it.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HomeItemHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * bind passes the same RelativeLayout as both root and layoutTitle, so the two fields are one
   * view.
   */
  public HomeItemHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView homeItemFragTitleLeftName,
      @NonNull TextView homeItemFragTitleRightName, @NonNull RelativeLayout layoutTitle) {
    this.root = rootView;
    this.leftName = homeItemFragTitleLeftName;
    this.rightName = homeItemFragTitleRightName;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters; the view is
    // added separately below when requested.
    View root = inflater.inflate(com.melretec.main.R.layout.layout_home_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried.
    missingId: {
      id = com.melretec.main.R.id.home_item_frag_title_left_name;
      TextView leftName = ViewFinder.findChildView(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.home_item_frag_title_right_name;
      TextView rightName = ViewFinder.findChildView(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      return new HomeItemHeaderBinding((RelativeLayout) rootView, leftName, rightName, layoutTitle);
    }
    // Resolves that ID to its resource name; for example, a missing right name view gives a
    // message ending in home_item_frag_title_right_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
