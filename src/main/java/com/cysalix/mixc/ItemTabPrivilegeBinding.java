/*
 * View binding for a privilege tab item: a frame layout root holding a category background, a
 * title background, a brand icon and a tab-name text. Inflation loads the layout without
 * attaching, adds it to the parent only when requested, then binds. Binding looks up each child by
 * ID in a fixed order and fails on the first one absent.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.activity.brandprivilege.view.CategoryBgView;
import com.melretec.main.activity.brandprivilege.view.CategoryTitleBgView;

public final class ItemTabPrivilegeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CategoryBgView bgBrand;

  @NonNull
  public final CategoryTitleBgView bgTabName;

  @NonNull
  public final SimpleDraweeView brandIcon;

  @NonNull
  public final TextView tabName;

  public ItemTabPrivilegeBinding(@NonNull FrameLayout rootView, @NonNull CategoryBgView bgBrand,
      @NonNull CategoryTitleBgView bgTabName, @NonNull SimpleDraweeView brandIcon,
      @NonNull TextView tabName) {
    this.rootView = rootView;
    this.bgBrand = bgBrand;
    this.bgTabName = bgTabName;
    this.brandIcon = brandIcon;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent would fail at addView, so callers that attach
    // must pass a parent.
    View root = inflater.inflate(com.melretec.main.R.layout.item_tab_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path; id holds the last
    // ID tried, so the message names exactly the missing view.
    missingId: {
      id = com.melretec.main.R.id.bg_brand;
      CategoryBgView bgBrand = (CategoryBgView) ViewBindings.findChildViewById(rootView, id);
      if (bgBrand == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.bg_tab_name;
      CategoryTitleBgView bgTabName = (CategoryTitleBgView) ViewBindings.findChildViewById(rootView, id);
      if (bgTabName == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.brand_icon;
      SimpleDraweeView brandIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.tab_name;
      TextView tabName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root is cast to FrameLayout here.
      return new ItemTabPrivilegeBinding((FrameLayout) rootView, bgBrand, bgTabName, brandIcon,
          tabName);
    }
    // For example, if bg_brand is found but bg_tab_name is absent, id still holds bg_tab_name's ID
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
