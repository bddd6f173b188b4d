/*
 * Resizes the first child of an activity's content frame so that it ends above the on-screen
 * keyboard. The constructor registers a global-layout listener on that child. On each layout pass,
 * possiblyResizeChildOfContent reads the bottom of the visible window through computeUsableHeight.
 * When that bottom has changed, it sets the child's layout height and requests a new layout.
 * assistActivity only constructs an instance, which stays reachable through the registered
 * listener.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 简单化 , 较稳定的Android 全面屏适配方案
 */
public class AndroidBug5497Workaround {

  public View contentView;
  public FrameLayout.LayoutParams contentLayoutParams;
  public int usableHeightPrevious;
  public FrameLayout contentRoot;

  public AndroidBug5497Workaround(Activity activity) {
    contentRoot = (FrameLayout) activity.findViewById(android.R.id.content);

    contentView = contentRoot.getChildAt(0);

    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        possiblyResizeChildOfContent();
      }
    });
    contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

  }

  public static void assistActivity(Activity activity) {
    new AndroidBug5497Workaround(activity);
  }

  /**
   * Reused on every layout pass; each getWindowVisibleDisplayFrame call overwrites it.
   */
  public Rect visibleDisplayFrame = new Rect();

  public final int computeUsableHeight() {
    contentView.getWindowVisibleDisplayFrame(visibleDisplayFrame);
    return visibleDisplayFrame.bottom;
  }

  public final void possiblyResizeChildOfContent() {
    int usableHeightNow = computeUsableHeight();
    if (usableHeightNow != usableHeightPrevious) {
      int rootHeight = contentRoot.getHeight();
      int keyboardHeight = rootHeight - usableHeightNow;
      // The keyboard counts as shown only when it covers more than a quarter of the root. Example:
      // root 2000 and bottom 1200 give 800 > 500, so the height becomes 1200. Bottom 1900 gives
      // 100, so the height goes back to 2000.
      if (keyboardHeight > (rootHeight / 4)) {
        contentLayoutParams.height = rootHeight - keyboardHeight;
      } else {
        contentLayoutParams.height = rootHeight;
      }
      contentView.requestLayout();
      // Remembering the bottom makes the layout pass that requestLayout triggers a no-op, so the
      // child is not resized again.
      usableHeightPrevious = usableHeightNow;

    }
  }
}
