package com.cysalix.mixc;

import android.content.Context;

// TEMP placeholder so the launch chain compiles; the home-page part writes the real dialog.
public class PswActivityDialog {

    public PswActivityDialog(Context context, PswActivityViewFactory factory) {
    }

    public void show() {
    }

    public boolean isShowing() {
        return false;
    }

    public void onLoginSuccess() {
    }
}
