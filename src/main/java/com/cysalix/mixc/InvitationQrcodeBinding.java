/*
 * Holds typed references to a FrameLayout root and its two required children: a container frame
 * and a Fresco image view. The inflate methods inflate the layout and pass its root to bind. bind
 * finds each child by ID, stops at the first missing one and throws a NullPointerException naming
 * it by resource name.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.user.R;

public final class InvitationQrcodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout codeContainer;

  @NonNull
  public final SimpleDraweeView qrcodeImage;

  public InvitationQrcodeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout codeContainer, @NonNull SimpleDraweeView qrcodeImage) {
    this.rootView = rootView;
    this.codeContainer = codeContainer;
    this.qrcodeImage = qrcodeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the layout root. A null parent combined with
    // attachToParent true fails on the addView call.
    View root = inflater.inflate(R.layout.activity_invitation_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationQrcodeBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID of the lookup that returned null.
    int id;
    // Both children must be found to fall through to the return. Otherwise control jumps to the
    // error below.
    missingId: {
      id = R.id.fl_code_out;
      FrameLayout codeContainer = ViewFinder.findChildView(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      SimpleDraweeView qrcodeImage = ViewFinder.findChildView(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout because it is cast here.
      return new InvitationQrcodeBinding((FrameLayout) rootView, codeContainer, qrcodeImage);
    }
    // For example, a missing img_qrcode view gives a message ending with the resource name of
    // R.id.img_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
