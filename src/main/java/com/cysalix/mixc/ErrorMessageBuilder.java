/*
 * Chooses an error message resource for a throwable and carries optional display settings.
 * Exception classes are registered with mapException, which returns this so calls can be chained.
 * getMessageResId looks the throwable up in that map and falls back to the default id. getConfig
 * supplies the default EventBus whenever none was set.
 */
package com.cysalix.mixc;

import android.content.res.Resources;
import android.util.Log;

public class ErrorMessageBuilder {
    public final Resources resources;
    /**
     * May stay null; callers should read it through getConfig, not directly.
     */
    public EventBus config;
    public final int errorResId;
    public final int defaultResId;
    public final ExceptionMap errorMap;
    /**
     * Starts true and is only ever switched off, by disable.
     */
    public boolean enabled = true;
    public Class<?> exceptionType;
    public String message;
    public int imageResId;

    public ErrorMessageBuilder(Resources resources, int errorResId, int defaultResId) {
        this.resources = resources;
        this.errorResId = errorResId;
        this.defaultResId = defaultResId;
        errorMap = new ExceptionMap();
    }

    public ErrorMessageBuilder mapException(Class<? extends Throwable> exceptionClass, int messageResId) {
        errorMap.put(exceptionClass, messageResId);
        return this;
    }

    public void disable() {
        enabled = false;
    }

    public EventBus getConfig() {
        // A null config falls back to EventBus.getDefault() on each call instead of being stored.
        return config == null ? EventBus.getDefault() : config;
    }

    public int getMessageResId(Throwable throwable) {
        final Integer resId = errorMap.get(throwable);
        if (resId != null) {
            return resId;
        } else {
            Log.d(EventBus.TAG, "No specific message ressource ID found for " + throwable);
            // An unmapped throwable is logged at debug level and gets defaultResId, so the result
            // is never null.
            return defaultResId;
        }
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setExceptionType(Class<?> exceptionType) {
        this.exceptionType = exceptionType;
    }

    public void setConfig(EventBus config) {
        this.config = config;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
