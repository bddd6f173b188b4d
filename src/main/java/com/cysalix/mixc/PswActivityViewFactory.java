package com.cysalix.mixc;

import android.content.Context;

import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;

// TEMP placeholder so the launch chain compiles; the home-page part brings in the real factory.
public class PswActivityViewFactory {

    public PswActivityViewFactory(Context context, PswActivityConfigModel configModel) {
    }
}
