/*
 * Holds one platform Toast created through the static factories. It offers chained gravity setting
 * and exposes the Toast so a caller can cancel it.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.widget.Toast;

/**
 * 对系统 Toast 的包装，页面通过 getToast() 取消上一条提示。
 */
public class CustomToast {

    /**
     * The only toast this wrapper controls. getToast hands out this same instance, which is what
     * lets a caller cancel it.
     */
    private final Toast toast;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        return new CustomToast(Toast.makeText(context, text, duration));
    }

    public static CustomToast makeText(Context context, int resId, int duration) {
        return new CustomToast(Toast.makeText(context, resId, duration));
    }

    /**
     * An alias of the text overload of makeText.
     */
    public static CustomToast makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public Toast getToast() {
        return toast;
    }

    /**
     * Returns this so gravity can be chained between makeText and show.
     */
    public CustomToast setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public void show() {
        toast.show();
    }
}
