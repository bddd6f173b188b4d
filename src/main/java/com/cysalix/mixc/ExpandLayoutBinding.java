package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.view.expandableLayout.ExpandableLayout;

/**
 * View binding for layout_expand_ratio. The root view must be a LinearLayout.
 */
public final class ExpandLayoutBinding implements e08 {
  @yx4
  public final LinearLayout rootView;

  @yx4
  public final LinearLayout expandLayoutInnerContainer;

  @yx4
  public final ExpandableLayout layoutExpandLayoutExpandLayout;

  @yx4
  public final LinearLayout layoutExpandLayoutPullContainer;

  @yx4
  public final TextView layoutExpandLayoutPullDownIcon;

  @yx4
  public final TextView layoutExpandLayoutPullDownText;

  public ExpandLayoutBinding(@yx4 LinearLayout rootView,
      @yx4 LinearLayout expandLayoutInnerContainer,
      @yx4 ExpandableLayout layoutExpandLayoutExpandLayout,
      @yx4 LinearLayout layoutExpandLayoutPullContainer,
      @yx4 TextView layoutExpandLayoutPullDownIcon,
      @yx4 TextView layoutExpandLayoutPullDownText) {
    this.rootView = rootView;
    this.expandLayoutInnerContainer = expandLayoutInnerContainer;
    this.layoutExpandLayoutExpandLayout = layoutExpandLayoutExpandLayout;
    this.layoutExpandLayoutPullContainer = layoutExpandLayoutPullContainer;
    this.layoutExpandLayoutPullDownIcon = layoutExpandLayoutPullDownIcon;
    this.layoutExpandLayoutPullDownText = layoutExpandLayoutPullDownText;
  }

  @Override
  @yx4
  public LinearLayout getRoot() {
    return rootView;
  }

  @yx4
  public static ExpandLayoutBinding inflate(@yx4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @yx4
  public static ExpandLayoutBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the inflated view rather than parent.
    View root = inflater.inflate(R.layout.layout_expand_ratio, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static ExpandLayoutBinding bind(@yx4 View rootView) {
    // id always holds the lookup in progress, so the error names the first view that was not
    // found.
    int id;
    // Any break leaves the block without building a binding and falls through to the throw.
    missingId: {
      id = R.id.expand_layout_inner_container;
      LinearLayout expandLayoutInnerContainer = (LinearLayout) g08.a(rootView, id);
      if (expandLayoutInnerContainer == null) {
        break missingId;
      }

      id = R.id.layout_expand_layout_expand_layout;
      ExpandableLayout layoutExpandLayoutExpandLayout = (ExpandableLayout) g08.a(rootView, id);
      if (layoutExpandLayoutExpandLayout == null) {
        break missingId;
      }

      id = R.id.layout_expand_layout_pull_container;
      LinearLayout layoutExpandLayoutPullContainer = (LinearLayout) g08.a(rootView, id);
      if (layoutExpandLayoutPullContainer == null) {
        break missingId;
      }

      id = R.id.layout_expand_layout_pull_down_icon;
      TextView layoutExpandLayoutPullDownIcon = (TextView) g08.a(rootView, id);
      if (layoutExpandLayoutPullDownIcon == null) {
        break missingId;
      }

      id = R.id.layout_expand_layout_pull_down_text;
      TextView layoutExpandLayoutPullDownText = (TextView) g08.a(rootView, id);
      if (layoutExpandLayoutPullDownText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ExpandLayoutBinding((LinearLayout) rootView, expandLayoutInnerContainer,
          layoutExpandLayoutExpandLayout, layoutExpandLayoutPullContainer,
          layoutExpandLayoutPullDownIcon, layoutExpandLayoutPullDownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
