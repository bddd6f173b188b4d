package com.cysalix.mixc;

import android.content.Context;

// TEMP placeholder so the classic home compiles; the password-activity part writes the real one.
public class PswActivityDialog {
    public boolean showing;

    public PswActivityDialog(Context context, PswActivityViewFactory factory) {
    }

    public void show() {
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void onLoginSuccess() {
    }
}
