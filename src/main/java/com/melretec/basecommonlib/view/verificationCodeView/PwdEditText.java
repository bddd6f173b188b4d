/*
 * An EditText whose input connection is a BackSpaceInputConnection, so a listener sees backspace
 * presses before any text is deleted. One wrapper is created per view with no target. Each time
 * the framework asks for a connection, the fresh one becomes the wrapper's target, so a listener
 * set once keeps working across new connections.
 */
package com.melretec.basecommonlib.view.verificationCodeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class PwdEditText extends AppCompatEditText {

    public BackSpaceInputConnection connection;

    public PwdEditText(Context context) {
        super(context);
        initConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConnection();
    }

    /**
     * Final because every constructor calls it, and it runs before any listener is set.
     */
    public final void initConnection() {
        connection = new BackSpaceInputConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Retargets the same wrapper on each call instead of creating a new one, which keeps the
        // listener in place.
        connection.setTarget(super.onCreateInputConnection(outAttrs));
        return connection;
    }

    public void setBackSpaceListener(BackSpaceInputConnection.BackSpaceListener listener) {
        connection.setBackSpaceListener(listener);
    }
}
