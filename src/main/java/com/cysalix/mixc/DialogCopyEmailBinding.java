/*
 * View binding for the copy-email dialog layout, holding typed references to its root LinearLayout
 * and five child views. Both inflate overloads inflate dialog_copy_email_layout, optionally add it
 * to the parent, and hand the root to bind. bind looks up each child id under the root and builds
 * the binding. If any lookup fails, it throws NullPointerException carrying the resource name of
 * the missing id.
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

import com.melretec.user.R;

/**
 * 复制电子邮件地址
 */
public final class DialogCopyEmailBinding implements ViewBinding {
  /**
   * The same object that bind receives as rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvCancelCopy;

  @NonNull
  public final TextView tvCopyEmail;

  @NonNull
  public final TextView tvEmailAddress;

  @NonNull
  public final View viewOutside;

  public DialogCopyEmailBinding(@NonNull LinearLayout root, @NonNull LinearLayout layoutMain,
      @NonNull TextView tvCancelCopy, @NonNull TextView tvCopyEmail,
      @NonNull TextView tvEmailAddress, @NonNull View viewOutside) {
    this.root = root;
    this.layoutMain = layoutMain;
    this.tvCancelCopy = tvCancelCopy;
    this.tvCopyEmail = tvCopyEmail;
    this.tvEmailAddress = tvEmailAddress;
    this.viewOutside = viewOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCopyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; the parent only supplies layout params. The
    // explicit addView below does the attaching, so the parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_copy_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that was not
    // found. The lines after the block use that id to name the missing view.
    missingId: {
      id = R.id.layout_main;
      LinearLayout layoutMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tv_cancel_copy;
      TextView tvCancelCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelCopy == null) {
        break missingId;
      }

      id = R.id.tv_copy_email;
      TextView tvCopyEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_address;
      TextView tvEmailAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.view_outside;
      View viewOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewOutside == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new DialogCopyEmailBinding((LinearLayout) rootView, layoutMain, tvCancelCopy,
          tvCopyEmail, tvEmailAddress, viewOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
