/*
 * Adapts a CompoundButton to CompoundButtonBase. The checked state is read from the wrapped target
 * view and is false when no target is held.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundCheckBoxWrapper extends CompoundButtonBase {
  public CompoundCheckBoxWrapper(Context context, CompoundButton target, AttributeSet attrs) {
    super(context, target, attrs);
  }

  @Override
  public boolean isCompoundChecked() {
    return targetView != null && ((CompoundButton) targetView).isChecked();
  }
}
