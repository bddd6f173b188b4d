/*
 * Holds one entry of a browser action menu: a required title plus either a PendingIntent to fire
 * (with an optional icon resource or Uri) or a Runnable callback. The callback constructor leaves
 * action null, so getAction throws IllegalStateException for such items. Icon, Uri and callback
 * stay public and mutable.
 */
package com.cysalix.mixc;

import android.app.PendingIntent;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@Deprecated
public class BrowserActionItem {

    public final String title;

    @Nullable
    public final PendingIntent action;

    @Nullable
    public Runnable callback;

    @DrawableRes
    public int iconId;

    @Nullable
    public Uri uri;

    /**
     * Leaves uri and callback null; an iconId of 0 means no icon was given.
     */
    public BrowserActionItem(
            @NonNull String title, @NonNull PendingIntent action, @DrawableRes int iconId) {
        this.title = title;
        this.action = action;
        this.iconId = iconId;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public BrowserActionItem(@NonNull String title, @NonNull PendingIntent action,
            @NonNull Uri uri) {
        this.title = title;
        this.action = action;
        this.uri = uri;
    }

    /**
     * Callback-only items have no PendingIntent.
     */
    public BrowserActionItem(@NonNull String title, @NonNull Runnable callback) {
        this.title = title;
        this.action = null;
        this.callback = callback;
    }

    /**
     * Delegates with iconId 0, meaning no icon.
     */
    public BrowserActionItem(@NonNull String title, @NonNull PendingIntent action) {
        this(title, action, 0);
    }

    @NonNull
    public PendingIntent getAction() {
        if (action == null) {
            throw new IllegalStateException(
                    "Can't call getAction on BrowserActionItem with null action.");
        }
        return action;
    }

    public int getIconId() {
        return iconId;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Nullable
    public Uri getUri() {
        return uri;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    @Nullable
    public Runnable getCallback() {
        return callback;
    }

    @NonNull
    public String getTitle() {
        return title;
    }
}
