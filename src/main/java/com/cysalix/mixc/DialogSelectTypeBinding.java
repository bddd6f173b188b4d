/*
 * View binding for the exchange-type selection dialog, holding the ConstraintLayout root and eight
 * typed views. The inflate overloads inflate dialog_select_type, optionally attach it, and pass
 * the root to bind. bind looks up seven children by id under the root and reuses the root itself
 * as rootLayout. Any child that cannot be found makes bind throw NullPointerException naming that
 * id's resource. Lookups run in a fixed order, so the first missing id is the one reported.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretec.mixcmarket.R;

/**
 * 选择兑换的类型
 */
public final class DialogSelectTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Refers to the same object as root; it is taken from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView exchangeNum;

  @NonNull
  public final TextView exchangeNumTitle;

  @NonNull
  public final TextView pointAesc;

  @NonNull
  public final TextView pointDesc;

  @NonNull
  public final TextView wxxTitle;

  public DialogSelectTypeBinding(@NonNull ConstraintLayout root, @NonNull TextView btnSure,
      @NonNull ImageView dialogClose, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView exchangeNum, @NonNull TextView exchangeNumTitle,
      @NonNull TextView pointAesc, @NonNull TextView pointDesc, @NonNull TextView wxxTitle) {
    this.root = root;
    this.btnSure = btnSure;
    this.dialogClose = dialogClose;
    this.rootLayout = rootLayout;
    this.exchangeNum = exchangeNum;
    this.exchangeNumTitle = exchangeNumTitle;
    this.pointAesc = pointAesc;
    this.pointDesc = pointDesc;
    this.wxxTitle = wxxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the dialog root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only contributes layout params; attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup breaks out with id set to the failing id, which the code after the block
    // turns into a resource name for the exception.
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // No lookup and no null check here; the cast fails with ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.exchange_num;
      TextView exchangeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeNum == null) {
        break missingId;
      }

      id = R.id.exchange_num_title;
      TextView exchangeNumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeNumTitle == null) {
        break missingId;
      }

      id = R.id.point_aesc;
      TextView pointAesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointAesc == null) {
        break missingId;
      }

      id = R.id.point_desc;
      TextView pointDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointDesc == null) {
        break missingId;
      }

      id = R.id.wxx_title;
      TextView wxxTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wxxTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as rootLayout.
      return new DialogSelectTypeBinding((ConstraintLayout) rootView, btnSure, dialogClose,
          rootLayout, exchangeNum, exchangeNumTitle, pointAesc, pointDesc, wxxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
