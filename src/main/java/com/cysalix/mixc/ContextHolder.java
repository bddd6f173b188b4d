/*
 * Holds one shared Context and notifies registered listeners whenever setContext stores a new one.
 * A listener added while a context is present is called with it at once. clearContext drops the
 * context without notifying anyone.
 */
package com.cysalix.mixc;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder {
    public volatile Context context;
    /**
     * Copy-on-write, so setContext can iterate while listeners change; a duplicate listener is
     * stored once.
     */
    public final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Stores a listener for changes to the context.
     *
     * @param listener The listener.
     */
    public void addListener(@NonNull ContextListener listener) {
        if (context != null) {
            listener.onContextAvailable(context);
        }
        listeners.add(listener);
    }

    public void clearContext() {
        context = null;
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
        for (ContextListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    public void removeListener(@NonNull ContextListener listener) {
        listeners.remove(listener);
    }
}
