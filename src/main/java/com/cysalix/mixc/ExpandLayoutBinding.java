/*
 * Holds typed references to the views of the layout_expand_ratio layout and builds them from a new
 * or existing root. Both inflate paths inflate without attaching, optionally add the root to the
 * parent themselves, then hand the root to bind. bind looks up each required child by ID and
 * constructs the binding only if all five are found. The root must be a LinearLayout because bind
 * casts it directly, and a missing child ends in a NullPointerException naming that view's
 * resource.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.view.expandableLayout.ExpandableLayout;

public final class ExpandLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout expandLayoutInnerContainer;

  @NonNull
  public final ExpandableLayout layoutExpandLayoutExpandLayout;

  @NonNull
  public final LinearLayout layoutExpandLayoutPullContainer;

  @NonNull
  public final TextView layoutExpandLayoutPullDownIcon;

  @NonNull
  public final TextView layoutExpandLayoutPullDownText;

  public ExpandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expandLayoutInnerContainer,
      @NonNull ExpandableLayout layoutExpandLayoutExpandLayout,
      @NonNull LinearLayout layoutExpandLayoutPullContainer,
      @NonNull TextView layoutExpandLayoutPullDownIcon,
      @NonNull TextView layoutExpandLayoutPullDownText) {
    this.rootView = rootView;
    this.expandLayoutInnerContainer = expandLayoutInnerContainer;
    this.layoutExpandLayoutExpandLayout = layoutExpandLayoutExpandLayout;
    this.layoutExpandLayoutPullContainer = layoutExpandLayoutPullContainer;
    this.layoutExpandLayoutPullDownIcon = layoutExpandLayoutPullDownIcon;
    this.layoutExpandLayoutPullDownText = layoutExpandLayoutPullDownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than the parent, which
    // bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_expand_ratio, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break out of the labelled block
    // it names the exact view that was missing.
    int id;
    // Each failed lookup breaks out of this block and skips the return, landing on the exception
    // below.
    missingId: {
      id = R.id.expand_layout_inner_container;
      LinearLayout expandLayoutInnerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandLayoutInnerContainer == null) {
        break missingId;
      }

      id = R.id.layout_expand_layout_expand_layout;
      ExpandableLayout layoutExpandLayoutExpandLayout = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandLayoutExpandLayout == null) {
        break missingId;
      }

      id = R.id.layout_expand_layout_pull_container;
      LinearLayout layoutExpandLayoutPullContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandLayoutPullContainer == null) {
        break missingId;
      }

      id = R.id.layout_expand_layout_pull_down_icon;
      TextView layoutExpandLayoutPullDownIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandLayoutPullDownIcon == null) {
        break missingId;
      }

      id = R.id.layout_expand_layout_pull_down_text;
      TextView layoutExpandLayoutPullDownText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandLayoutPullDownText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ExpandLayoutBinding((LinearLayout) rootView, expandLayoutInnerContainer,
          layoutExpandLayoutExpandLayout, layoutExpandLayoutPullContainer,
          layoutExpandLayoutPullDownIcon, layoutExpandLayoutPullDownText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
