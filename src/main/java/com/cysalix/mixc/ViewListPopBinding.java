/*
 * Binds the view_list_pop layout: a LinearLayout root with seven required children, a cancel
 * Button, a ListView, two TextViews, a nested LinearLayout and two plain Views. inflate creates
 * the tree and delegates to bind, which resolves each child by id and builds the binding through
 * the constructor. A missing child stops the whole binding with a NullPointerException naming the
 * first absent id, so callers never receive a partly filled binding.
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
import android.widget.ListView;
import android.widget.TextView;

import com.melretec.basecommonlib.R;

public final class ViewListPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button popBtnCancel;

  @NonNull
  public final View popListFrontLine;

  @NonNull
  public final LinearLayout popLlContainer;

  @NonNull
  public final ListView popLv;

  @NonNull
  public final TextView popTvContent;

  @NonNull
  public final TextView popTvTitle;

  @NonNull
  public final View popVOutside;

  /**
   * The rootView argument is stored in the root field and returned by getRoot; the constructor
   * itself does not check that the children belong to it.
   */
  public ViewListPopBinding(@NonNull LinearLayout rootView, @NonNull Button popBtnCancel,
      @NonNull View popListFrontLine, @NonNull LinearLayout popLlContainer,
      @NonNull ListView popLv, @NonNull TextView popTvContent, @NonNull TextView popTvTitle,
      @NonNull View popVOutside) {
    this.root = rootView;
    this.popBtnCancel = popBtnCancel;
    this.popListFrontLine = popListFrontLine;
    this.popLlContainer = popLlContainer;
    this.popLv = popLv;
    this.popTvContent = popTvContent;
    this.popTvTitle = popTvTitle;
    this.popVOutside = popVOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewListPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, not the parent;
    // attaching happens below only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_list_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Children are checked in field order; the first null exits this block with id still set to
    // it, so if pop_lv and pop_v_outside were both missing the message would name pop_lv.
    missingId: {
      id = R.id.pop_btn_cancel;
      Button popBtnCancel = (Button) ViewFinder.findChildView(rootView, id);
      if (popBtnCancel == null) {
        break missingId;
      }

      id = R.id.pop_list_front_line;
      View popListFrontLine = ViewFinder.findChildView(rootView, id);
      if (popListFrontLine == null) {
        break missingId;
      }

      id = R.id.pop_ll_container;
      LinearLayout popLlContainer = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (popLlContainer == null) {
        break missingId;
      }

      id = R.id.pop_lv;
      ListView popLv = (ListView) ViewFinder.findChildView(rootView, id);
      if (popLv == null) {
        break missingId;
      }

      id = R.id.pop_tv_content;
      TextView popTvContent = (TextView) ViewFinder.findChildView(rootView, id);
      if (popTvContent == null) {
        break missingId;
      }

      id = R.id.pop_tv_title;
      TextView popTvTitle = (TextView) ViewFinder.findChildView(rootView, id);
      if (popTvTitle == null) {
        break missingId;
      }

      id = R.id.pop_v_outside;
      // pop_list_front_line and pop_v_outside are held as plain View, so any view type satisfies
      // them and only their presence is checked.
      View popVOutside = ViewFinder.findChildView(rootView, id);
      if (popVOutside == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's outer view
      // is another type.
      return new ViewListPopBinding((LinearLayout) rootView, popBtnCancel, popListFrontLine,
          popLlContainer, popLv, popTvContent, popTvTitle, popVOutside);
    }
    // getResourceName converts the failing id into a name such as package:id/pop_lv for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
