package com.cysalix.mixc;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells a page when the soft keyboard opens or closes: the window's visible part shrinks by more
 * than a quarter of the screen while it is open.
 */
public final class KeyboardVisibilityHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int heightDiff);

        void onKeyboardHidden(int heightDiff);
    }

    private KeyboardVisibilityHelper() {
    }

    public static void registerListener(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        final boolean[] shown = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int heightDiff = root.getRootView().getHeight() - frame.height();
            boolean nowShown = heightDiff > root.getRootView().getHeight() / 4;
            if (nowShown != shown[0]) {
                shown[0] = nowShown;
                if (nowShown) {
                    listener.onKeyboardShown(heightDiff);
                } else {
                    listener.onKeyboardHidden(heightDiff);
                }
            }
        });
    }
}
