/*
 * Singleton registry that holds observers only through weak references and passes a
 * MyIdeaEventObserverModel to each live one in notifyObservers. References whose observer has been
 * collected are gathered during that pass and removed after it.
 */
package com.cysalix.mixc;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 观察者模式
 */
public class ObserverManager {

    public static volatile ObserverManager instance;

    /**
     * Weak references let observers be garbage collected without an explicit remove; a HashSet
     * gives no notification order.
     */
    public Set<WeakReference<Observer>> observers = new HashSet<>();
    /**
     * Scratch list, filled and emptied within a single notifyObservers call.
     */
    public ArrayList<WeakReference<Observer>> removedObservers = new ArrayList<>();

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a partially
     * built instance.
     */
    public static ObserverManager getInstance() {
        if (instance == null) {
            synchronized (ObserverManager.class) {
                if (instance == null) {
                    instance = new ObserverManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加观察者
     */
    public void addObserver(Observer observer) {
        // Each call wraps the observer in a new WeakReference, which compares by identity, so
        // adding the same observer twice gives two entries and two update calls.
        observers.add(new WeakReference<>(observer));
    }

    /**
     * 发送变化
     */
    public void notifyObservers(MyIdeaEventObserverModel model) {
        Iterator<WeakReference<Observer>> iterator = observers.iterator();
        while (iterator.hasNext()) {
            WeakReference<Observer> observer = iterator.next();
            if (observer != null && observer.get() != null) {
                observer.get().update(model);
            } else if (observer != null && observer.get() == null) {
                // Removal is deferred because removing from the set while iterating it throws
                // ConcurrentModificationException.
                removedObservers.add(observer);
            }
        }
        for (int i = 0; i < removedObservers.size(); i++) {
            observers.remove(removedObservers.get(i));
        }
        removedObservers.clear();
    }

    public void clearObservers() {
        Log.e("observer", "clear observer");
    }

    public interface Observer {
        void update(MyIdeaEventObserverModel model);
    }
}
