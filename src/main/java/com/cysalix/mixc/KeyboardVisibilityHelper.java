package com.cysalix.mixc;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a page when the soft keyboard opens or closes: the window's visible height shrinks by more
 * than a quarter of the screen while it is open.
 */
public class KeyboardVisibilityHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public static void register(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int keyboardHeight = root.getRootView().getHeight() - frame.bottom;
                boolean open = keyboardHeight > root.getRootView().getHeight() / 4;
                if (open != shown) {
                    shown = open;
                    if (open) {
                        listener.onKeyboardShown(keyboardHeight);
                    } else {
                        listener.onKeyboardHidden(keyboardHeight);
                    }
                }
            }
        });
    }
}
