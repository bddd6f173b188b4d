/*
 * Binds a layout from the commonview library's resources to typed fields: a ConstraintLayout root,
 * a TextView and an EditText. Both inflate overloads inflate without attaching, then add the root
 * to the parent themselves when asked, and finally pass it to bind. bind looks each child up by ID
 * and builds the binding, or throws naming the first ID it could not find.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewEditTextCountNumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countNumText;

  @NonNull
  public final EditText countNumEditText;

  public ViewEditTextCountNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countNumText, @NonNull EditText countNumEditText) {
    this.rootView = rootView;
    this.countNumText = countNumText;
    this.countNumEditText = countNumEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTextCountNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTextCountNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view yet.
    View root = inflater.inflate(com.melretec.commonview.R.layout.view_edit_text_count_num, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null. The
      // one-argument inflate passes null with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTextCountNumBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the single throw below reports the right one.
    missingId: {
      // The TextView field is looked up under view_count_num_edit_text, and the EditText field
      // under view_count_num_edit_text_view.
      id = com.melretec.commonview.R.id.view_count_num_edit_text;
      TextView countNumText = ViewBindings.findChildViewById(rootView, id);
      if (countNumText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.view_count_num_edit_text_view;
      EditText countNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (countNumEditText == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout; any other view type
      // throws ClassCastException here.
      return new ViewEditTextCountNumBinding((ConstraintLayout) rootView, countNumText,
          countNumEditText);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
