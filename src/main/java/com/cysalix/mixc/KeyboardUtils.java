/*
 * Static soft-keyboard helpers: one hides the keyboard when a touch lands outside the focused
 * EditText, and another shows it for an EditText after a 200 ms delay.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 * 
 */
public class KeyboardUtils {

  /**
   * The keyboard is hidden only when the focused view is an EditText and the event point falls
   * outside its bounds.
   */
  public static void hideKeyboardOnTouch(Activity activity, MotionEvent motionEvent) {
    View v = activity.getCurrentFocus();
    if (isTouchOutsideEditText(v, motionEvent)) {
      hideSoftInput(v);
    }
  }

  public static void hideSoftInput(View v) {
    InputMethodManager imm =
        (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hiding is skipped when the input method manager reports it is not active.
    if (imm.isActive()) {
      imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public static boolean isTouchInside(View view, MotionEvent ev) {
    if (view != null) {
      int location[] = { 0, 0 };
      view.getLocationInWindow(location);
      int left = location[0], top = location[1], bottom = top + view.getHeight(), right =
          left + view.getWidth();

      // The comparisons are strict, so a point exactly on an edge counts as outside. Example: a
      // view at (100,200) sized 50x30 contains x in 100–150 and y in 200–230, edges excluded.
      if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
        return true;
      }
    }

    return false;
  }

  public static boolean isTouchOutsideEditText(View v, MotionEvent motionEvent) {
    return v != null && (v instanceof EditText) && !isTouchInside(v, motionEvent);
  }

  public static void showSoftInputDelayed(final EditText editText) {
    // Focus is requested before showSoftInput, because the keyboard is shown for the focused view.
    editText.postDelayed(new Runnable() {
      @Override
      public void run() {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager =
            (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
      }
    }, 200);
  }
}
