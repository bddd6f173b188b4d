/*
 * Wraps the sidebar layout in an object with one final field for each view: a ConstraintLayout
 * root holding a dialog text, an AlphaBar and an indicator text. Both inflate methods end in bind,
 * which looks up the three children by ID and builds the binding only when every one is present.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.commonview.R;
import com.melretec.commonview.alphaSideBar.AlphaBar;

/**
 * A view binding implementation which holds a reference to the parsed content of a specific layout
 * file. Each view to which this class holds a reference is guaranteed to have a non-{@code null}
 * value.
 */
public final class ContactSidebarBinding implements e08 {
  @NonNull2
  public final ConstraintLayout rootView;

  @NonNull2
  public final TextView contactDialog;

  @NonNull2
  public final AlphaBar contactSidebar;

  @NonNull2
  public final TextView contactSidebarIndicator;

  public ContactSidebarBinding(@NonNull2 ConstraintLayout rootView,
      @NonNull2 TextView contactDialog, @NonNull2 AlphaBar contactSidebar,
      @NonNull2 TextView contactSidebarIndicator) {
    this.rootView = rootView;
    this.contactDialog = contactDialog;
    this.contactSidebar = contactSidebar;
    this.contactSidebarIndicator = contactSidebarIndicator;
  }

  @Override
  @NonNull2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull2
  public static ContactSidebarBinding inflate(@NonNull2 LayoutInflater inflater) {
    // With no parent, the root is created detached and its XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static ContactSidebarBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable2 ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand afterwards, so a null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_view_alpha_side_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static ContactSidebarBinding bind(@NonNull2 View rootView) {
    int id;
    // id always holds the ID of the last lookup, so breaking out of this block names exactly the
    // missing view; lookups stop at the first absent child.
    missingId: {
      id = R.id.contact_dialog;
      TextView contactDialog = (TextView) g08.a(rootView, id);
      if (contactDialog == null) {
        break missingId;
      }

      id = R.id.contact_sidebar;
      AlphaBar contactSidebar = (AlphaBar) g08.a(rootView, id);
      if (contactSidebar == null) {
        break missingId;
      }

      id = R.id.contact_sidebar_indicator;
      TextView contactSidebarIndicator = (TextView) g08.a(rootView, id);
      if (contactSidebarIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ContactSidebarBinding((ConstraintLayout) rootView, contactDialog, contactSidebar,
          contactSidebarIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
