/*
 * Wraps an InputConnection so a backspace can be caught before it reaches the wrapped connection.
 * An input method may delete through deleteSurroundingText or through a KEYCODE_DEL key event, and
 * both paths ask the BackSpaceListener first. If the listener returns true, the deletion counts as
 * handled and is not passed on; otherwise the wrapper delegates as usual.
 */
package com.melretec.basecommonlib.view.verificationCodeView;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class BackSpaceInputConnection extends InputConnectionWrapper {

    public BackSpaceListener backSpaceListener;

    public BackSpaceInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setBackSpaceListener(BackSpaceListener backSpaceListener) {
        this.backSpaceListener = backSpaceListener;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The listener may consume the deletion before the wrapped connection handles it
        if (backSpaceListener != null) {
            if (backSpaceListener.onBackSpace()) {
                return true;
            }
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            // Only ACTION_DOWN asks the listener, so each key press triggers it once, and the
            // matching ACTION_UP passes through unchanged.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (backSpaceListener != null) {
                    if (backSpaceListener.onBackSpace()) {
                        return true;
                    }
                }
            }
        }
        return super.sendKeyEvent(event);
    }


    public interface BackSpaceListener {

        /**
         * Returns true to consume the deletion, or false to let the wrapped connection delete the
         * text.
         */
        boolean onBackSpace();
    }
}
