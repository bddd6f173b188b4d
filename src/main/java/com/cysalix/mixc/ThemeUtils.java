/*
 * Reads colors from the current theme and builds color state lists with a disabled entry. Each
 * color read fills the shared TEMP_ARRAY with one attribute, obtains a styled array, reads index 0
 * and recycles it in finally. getDisabledThemeColor prefers a stateful list's disabled color and
 * otherwise fades the plain theme color by the theme's disabled alpha, read through a per-thread
 * TypedValue. checkAppCompatTheme logs an error, without throwing, when the theme has no
 * windowActionBar value.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class ThemeUtils {
    // One TypedValue per thread, created lazily by getTypedValue; callers on a thread share it, so
    // a result must be read before the next lookup overwrites it.
    public static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();
    // State sets follow ColorStateList rules: a negative entry matches when that state is absent,
    // and EMPTY_STATE_SET matches any state.
    public static final int[] DISABLED_STATE_SET = {-16842910};
    public static final int[] FOCUSED_STATE_SET = {16842908};
    public static final int[] ACTIVATED_STATE_SET = {16843518};
    public static final int[] PRESSED_STATE_SET = {16842919};
    public static final int[] CHECKED_STATE_SET = {16842912};
    public static final int[] SELECTED_STATE_SET = {16842913};
    public static final int[] NOT_PRESSED_OR_FOCUSED_STATE_SET = {-16842919, -16842908};
    public static final int[] EMPTY_STATE_SET = new int[0];
    // Reused single-attribute array for theme lookups
    public static final int[] TEMP_ARRAY = new int[1];

    public static TypedValue getTypedValue() {
        TypedValue typedValue = TL_TYPED_VALUE.get();
        if (typedValue != null) {
            return typedValue;
        }
        TypedValue typedValue2 = new TypedValue();
        TL_TYPED_VALUE.set(typedValue2);
        return typedValue2;
    }

    @NonNull
    public static ColorStateList createColorStateList(int color, int disabledColor) {
        // The first matching state set wins, so the disabled entry must come before the empty set
        // that matches everything.
        return new ColorStateList(new int[][]{DISABLED_STATE_SET, EMPTY_STATE_SET}, new int[]{disabledColor, color});
    }

    public static int getDisabledThemeColor(@NonNull Context context, int colorAttr) {
        ColorStateList themeColorStateList = getThemeColorStateList(context, colorAttr);
        // A stateful list already defines its disabled color, falling back to its default color
        // when no entry matches.
        if (themeColorStateList != null && themeColorStateList.isStateful()) {
            return themeColorStateList.getColorForState(DISABLED_STATE_SET, themeColorStateList.getDefaultColor());
        }
        TypedValue typedValue = getTypedValue();
        // android.R.attr.disabledAlpha
        context.getTheme().resolveAttribute(16842803, typedValue, true);
        // Example: a theme color with alpha 255 and a disabled alpha of 0.3 gives Math.round(76.5)
        // = 77 as the new alpha.
        return getThemeColorWithAlpha(context, colorAttr, typedValue.getFloat());
    }

    public static int readThemeColor(@NonNull Context context, int attr) {
        int[] attrs = TEMP_ARRAY;
        // TEMP_ARRAY is rewritten on every call, so its content only holds until the next lookup.
        attrs[0] = attr;
        TintedTypedArray typedArray = TintedTypedArray.obtainStyledAttributes(context, null, attrs);
        try {
            // Index 0 is the single attribute in attrs, and 0 is the default passed for when no
            // color resolves.
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    @Nullable
    public static ColorStateList getThemeColorStateList(@NonNull Context context, int attr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        TintedTypedArray typedArray = TintedTypedArray.obtainStyledAttributes(context, null, attrs);
        try {
            return typedArray.getColorStateList(0);
        } finally {
            typedArray.recycle();
        }
    }

    public static int getThemeColorWithAlpha(@NonNull Context context, int attr, float alpha) {
        int readThemeColor = readThemeColor(context, attr);
        // Keeps the theme color's RGB and scales only its existing alpha, so an already
        // translucent color turns proportionally fainter.
        return ColorUtils.setAlphaComponent(readThemeColor, Math.round(Color.alpha(readThemeColor) * alpha));
    }

    public static final String TAG = "ThemeUtils";

    public static void checkAppCompatTheme(@NonNull View view, @NonNull Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        try {
            // Only windowActionBar is tested as the marker of an AppCompat theme; a missing value
            // logs and execution continues.
            if (!obtainStyledAttributes.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar)) {
                Log.e(TAG, "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            // Recycling in finally releases the TypedArray even when the check throws.
            obtainStyledAttributes.recycle();
        }
    }
}
