/*
 * A process-wide listener list: pages register to hear that the member's personal data changed,
 * and notifyUserInfoChanged calls each one on the caller's thread.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells registered pages that the member's personal data was updated.
 */
public class UserInfoChangeManager {

    public interface Listener {
        void onUserInfoChanged();
    }

    private static volatile UserInfoChangeManager instance;

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * This is double-checked locking. The volatile on instance makes a fully built object visible
     * to threads that skip the lock.
     */
    public static UserInfoChangeManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoChangeManager.class) {
                if (instance == null) {
                    instance = new UserInfoChangeManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are copied under the lock and called outside it, so a callback may add or remove
     * listeners. A listener removed after the copy still hears this round.
     */
    public void notifyUserInfoChanged() {
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onUserInfoChanged();
        }
    }
}
