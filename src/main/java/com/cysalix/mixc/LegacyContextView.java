/*
 * A deprecated ContextView subclass that only forwards construction. The two-argument constructor
 * ignores inflatedFromXml and delegates to the one-argument form.
 */
package com.cysalix.mixc;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
@Deprecated
public class LegacyContextView extends ContextView {
    public LegacyContextView(Context context) {
        super(context);
    }

    @Deprecated
    public LegacyContextView(Context context, boolean inflatedFromXml) {
        this(context);
    }
}
