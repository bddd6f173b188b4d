/*
 * Binds the views of one layout to typed final fields, so callers reach them without repeated
 * lookups. Callers either inflate the layout with one of the inflate methods, both of which end in
 * bind, or pass an already inflated root straight to bind. bind looks up each required child by ID
 * in a fixed order and stops at the first one not found. It then turns that ID into a resource
 * name for the thrown NullPointerException. A binding therefore exists only when every child is
 * present.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.user.R;

public final class ChangePhoneVerificationBinding implements LayoutBinding {
  /**
   * The layout root exactly as inflated or passed to bind; getRoot returns it.
   */
  @NeverNull
  public final RelativeLayout rootView;

  @NeverNull
  public final Button btnNext;

  @NeverNull
  public final View divider;

  @NeverNull
  public final ClearEditText etCode;

  @NeverNull
  public final RelativeLayout rlVerifiOut;

  @NeverNull
  public final TextView timeText;

  @NeverNull
  public final TextView tvBottomTip;

  @NeverNull
  public final TextView tvChangePhoneTip;

  @NeverNull
  public final TextView tvChangeTip;

  @NeverNull
  public final TextView tvTip1;

  @NeverNull
  public final TextView tvTip2;

  @NeverNull
  public final TextView tvTip3;

  public ChangePhoneVerificationBinding(@NeverNull RelativeLayout rootView, @NeverNull Button btnNext,
      @NeverNull View divider, @NeverNull ClearEditText etCode, @NeverNull RelativeLayout rlVerifiOut,
      @NeverNull TextView timeText, @NeverNull TextView tvBottomTip, @NeverNull TextView tvChangePhoneTip,
      @NeverNull TextView tvChangeTip, @NeverNull TextView tvTip1, @NeverNull TextView tvTip2,
      @NeverNull TextView tvTip3) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.divider = divider;
    this.etCode = etCode;
    this.rlVerifiOut = rlVerifiOut;
    this.timeText = timeText;
    this.tvBottomTip = tvBottomTip;
    this.tvChangePhoneTip = tvChangePhoneTip;
    this.tvChangeTip = tvChangeTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NeverNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static ChangePhoneVerificationBinding inflate(@NeverNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params generated from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static ChangePhoneVerificationBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching always happens separately below, so
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_change_phone_verification_1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static ChangePhoneVerificationBinding bind(@NeverNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Each null lookup breaks out of this labeled block. Reaching the return means all eleven
    // children were found.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewFinder.findChildView(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewFinder.findChildView(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_code;
      ClearEditText etCode = ViewFinder.findChildView(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.rl_verifi_out;
      RelativeLayout rlVerifiOut = ViewFinder.findChildView(rootView, id);
      if (rlVerifiOut == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewFinder.findChildView(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewFinder.findChildView(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_change_phone_tip;
      TextView tvChangePhoneTip = ViewFinder.findChildView(rootView, id);
      if (tvChangePhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_change_tip;
      TextView tvChangeTip = ViewFinder.findChildView(rootView, id);
      if (tvChangeTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewFinder.findChildView(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewFinder.findChildView(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewFinder.findChildView(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a RelativeLayout fails with a ClassCastException
      // instead.
      return new ChangePhoneVerificationBinding((RelativeLayout) rootView, btnNext, divider,
          etCode, rlVerifiOut, timeText, tvBottomTip, tvChangePhoneTip, tvChangeTip, tvTip1, tvTip2,
          tvTip3);
    }
    // Reached only through a break. For example, if the et_code view is absent, the message ends
    // with the resource name of R.id.et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
