/*
 * Binds a layout whose root is itself a DateWheelView, so the holder's root and its single wheel
 * field are the same view object. Both inflate overloads end in bind, which checks for null and
 * then casts the root.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.basecommonlib.view.DateWheelView;

public final class BabyBirthdayBinding implements ViewBinding {
  @NonNull
  public final DateWheelView root;

  @NonNull
  public final DateWheelView wheelView;

  public BabyBirthdayBinding(@NonNull DateWheelView rootView, @NonNull DateWheelView wheelView) {
    this.root = rootView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public DateWheelView getRoot() {
    return root;
  }

  @NonNull
  public static BabyBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.melretec.user.R.layout.activity_edit_baby_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyBirthdayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here: the root is cast directly, and a root of any other type
    // fails with a ClassCastException.
    DateWheelView wheelView = (DateWheelView) rootView;

    return new BabyBirthdayBinding((DateWheelView) rootView, wheelView);
  }
}
