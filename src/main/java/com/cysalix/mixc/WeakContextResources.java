/*
 * Wraps a Resources object so that each drawable it loads is reported to ResourceManager together
 * with a context, while holding that context only weakly; once the context has been collected,
 * drawables still load but are no longer reported.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class WeakContextResources extends ResourcesWrapper {

    public final WeakReference<Context> contextRef;

    public WeakContextResources(@NonNull Context context, @NonNull Resources baseResources) {
        super(baseResources);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int id) throws Resources.NotFoundException {
        final Drawable result = loadDrawable(id);
        final Context context = contextRef.get();
        // A null drawable is returned without being reported.
        if (result != null && context != null) {
            ResourceManager.get()
                    .onDrawableLoaded(context, id, result);
        }
        return result;
    }
}
