/*
 * View binding for a layout whose root view is itself a CustomRecyclerView. inflate builds the
 * view without attaching it, adds it to the parent only on request, and hands it to bind. bind
 * casts the root, so both fields refer to the same object.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;

/**
 * ViewBinding class for R.layout.fragment_exchange_record_list.
 */
public final class ExchangeRecordListBinding implements ViewBinding {
  @NonNull
  public final CustomRecyclerView root;

  @NonNull
  public final CustomRecyclerView recyclerView;

  public ExchangeRecordListBinding(@NonNull CustomRecyclerView root,
      @NonNull CustomRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CustomRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static ExchangeRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the inflated view itself is
    // returned. Attaching happens separately below and then needs a non-null parent.
    View root = inflater.inflate(com.melretec.mixcmarket.R.layout.fragment_exchange_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeRecordListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the recycler view, so root and recyclerView are the same object. A root
    // of any other type throws ClassCastException.
    CustomRecyclerView recyclerView = (CustomRecyclerView) rootView;

    return new ExchangeRecordListBinding((CustomRecyclerView) rootView, recyclerView);
  }
}
