package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.mixcmarket.R;

/**
 * 选择兑换的类型
 */
public final class DialogSelectTypeBinding implements e08 {
  /**
   * Same view as rootLayout; both refer to the inflated root.
   */
  @yx4
  public final ConstraintLayout root;

  @yx4
  public final TextView btnSure;

  @yx4
  public final ImageView dialogClose;

  @yx4
  public final ConstraintLayout rootLayout;

  @yx4
  public final TextView exchangeNum;

  @yx4
  public final TextView exchangeNumTitle;

  @yx4
  public final TextView pointAesc;

  @yx4
  public final TextView pointDesc;

  @yx4
  public final TextView wxxTitle;

  public DialogSelectTypeBinding(@yx4 ConstraintLayout root, @yx4 TextView btnSure,
      @yx4 ImageView dialogClose, @yx4 ConstraintLayout rootLayout,
      @yx4 TextView exchangeNum, @yx4 TextView exchangeNumTitle,
      @yx4 TextView pointAesc, @yx4 TextView pointDesc, @yx4 TextView wxxTitle) {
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
  @yx4
  public ConstraintLayout getRoot() {
    return root;
  }

  @yx4
  public static DialogSelectTypeBinding inflate(@yx4 LayoutInflater inflater) {
    // No parent given, so root layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @yx4
  public static DialogSelectTypeBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds by hand, so the binding's root stays the layout root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static DialogSelectTypeBinding bind(@yx4 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out with id still holding its lookup, so the error names the first
    // absent view.
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = (TextView) g08.a(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = (ImageView) g08.a(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // Not looked up: it is rootView itself, so it can never be missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.exchange_num;
      TextView exchangeNum = (TextView) g08.a(rootView, id);
      if (exchangeNum == null) {
        break missingId;
      }

      id = R.id.exchange_num_title;
      TextView exchangeNumTitle = (TextView) g08.a(rootView, id);
      if (exchangeNumTitle == null) {
        break missingId;
      }

      id = R.id.point_aesc;
      TextView pointAesc = (TextView) g08.a(rootView, id);
      if (pointAesc == null) {
        break missingId;
      }

      id = R.id.point_desc;
      TextView pointDesc = (TextView) g08.a(rootView, id);
      if (pointDesc == null) {
        break missingId;
      }

      id = R.id.wxx_title;
      TextView wxxTitle = (TextView) g08.a(rootView, id);
      if (wxxTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; another root type fails the cast.
      return new DialogSelectTypeBinding((ConstraintLayout) rootView, btnSure, dialogClose,
          rootLayout, exchangeNum, exchangeNumTitle, pointAesc, pointDesc, wxxTitle);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
