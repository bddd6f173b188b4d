// Stand-in for the password-activity view factory (TEMP: the real one needs the password result views).
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;

public class PswActivityViewFactory {
    public PswActivityViewFactory(Context context, PswActivityConfigModel configModel) {
    }
}
