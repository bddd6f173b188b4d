/*
 * Binds the card-binding layout: a LinearLayout root holding a submit button, a clearable
 * card-number input and four text views. inflate builds the view tree and hands it to bind. bind
 * looks up each child by id in a fixed order and stops at the first one that is missing. A missing
 * view ends in a NullPointerException naming that id's resource; otherwise every reference is
 * stored in a final field for callers.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.basecommonlib.view.ClearEditText;

public final class CardBindingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ClearEditText cardNumberEdit;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView certificatesTypeText;

  @NonNull
  public final TextView mallText;

  @NonNull
  public final TextView userPhoneText;

  public CardBindingBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton,
      @NonNull ClearEditText cardNumberEdit, @NonNull TextView labelText,
      @NonNull TextView certificatesTypeText, @NonNull TextView mallText,
      @NonNull TextView userPhoneText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.cardNumberEdit = cardNumberEdit;
    this.labelText = labelText;
    this.certificatesTypeText = certificatesTypeText;
    this.mallText = mallText;
    this.userPhoneText = userPhoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so layout parameters come from parent while attaching
    // stays under this method's control; parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(com.melretec.user.R.layout.activity_card_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBindingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, so the code after the block can report it.
    missingId: {
      id = com.melretec.user.R.id.button2;
      // Lookups go through ViewFinder, which searches below the root's children and never matches
      // the root itself.
      Button submitButton = (Button) ViewFinder.findChildView(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.editText_card_number;
      ClearEditText cardNumberEdit = (ClearEditText) ViewFinder.findChildView(rootView, id);
      if (cardNumberEdit == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.textView20;
      TextView labelText = (TextView) ViewFinder.findChildView(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_certificates_type;
      TextView certificatesTypeText = (TextView) ViewFinder.findChildView(rootView, id);
      if (certificatesTypeText == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_mall;
      TextView mallText = (TextView) ViewFinder.findChildView(rootView, id);
      if (mallText == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.tv_user_phone;
      TextView userPhoneText = (TextView) ViewFinder.findChildView(rootView, id);
      if (userPhoneText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new CardBindingBinding((LinearLayout) rootView, submitButton, cardNumberEdit,
          labelText, certificatesTypeText, mallText, userPhoneText);
    }
    // Reached only when some lookup returned null; getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
