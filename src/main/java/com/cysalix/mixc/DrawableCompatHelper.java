/*
 * Resolves a drawable resource id by first trying AppDrawableManager, with any theme applied
 * through a ThemedContext, and falling back to ResourcesCompat when that path fails or has been
 * switched off. The two public entry points differ only in which contexts are passed and whether a
 * theme is given.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableCompatHelper {
    // Cleared once the compat loader turns out to be missing at runtime.
    public static volatile boolean vectorEnabled = true;

    public static Drawable getDrawable(Context context, @qh1 int i, @d45 Resources.Theme theme) {
        return getDrawableInternal(context, context, i, theme);
    }

    public static Drawable getDrawableForContext(Context context, Context context2, @qh1 int i) {
        return getDrawableInternal(context, context2, i, null);
    }

    /**
     * context is only used to compare package names; context2 supplies the resources. A
     * NoClassDefFoundError switches the first path off for all later calls, and a missing resource
     * retries through ResourcesCompat. An IllegalStateException is rethrown when both contexts
     * share a package, as when called through getDrawable, and otherwise answered by ContextCompat
     * without the theme.
     */
    public static Drawable getDrawableInternal(final Context context, Context context2, @qh1 final int i, @d45 Resources.Theme theme) {
        try {
            if (vectorEnabled) {
                return getVectorDrawable(context2, i, theme);
            }
        } catch (NoClassDefFoundError unused) {
            vectorEnabled = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(context2, i);
        } catch (Resources.NotFoundException unused2) {
        }
        if (theme == null) {
            theme = context2.getTheme();
        }
        return getCompatDrawable(context2, i, theme);
    }

    public static Drawable getCompatDrawable(Context context, @qh1 int i, @d45 Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), i, theme);
    }

    public static Drawable getVectorDrawable(Context context, @qh1 int i, @d45 Resources.Theme theme) {
        Context context2 = context;
        if (theme != null) {
            context2 = new ThemedContext(context, theme);
        }
        return AppDrawableManager.getDrawable(context2, i);
    }
}
