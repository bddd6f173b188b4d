package com.cysalix.mixc;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends ValueLiveData<T> {

    public static final String TAG = "SingleLiveEvent";
    /**
     * The pending flag lets each setValue reach an observer at most once.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Observes the {@link ValueLiveData}.
     *
     * @param owner the {@link LifecycleOwner} which controls the observer
     * @param observer the observer which is notified once for each value that is set
     */
    @MainThread
    @Override
    public void observe(final LifecycleOwner owner, final Observer<? super T> observer) {
        // Every wrapper competes for the same flag, so only the first to consume it gets the
        // value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal ValueLiveData and only notify updates when a value has been set.
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // The flag is consumed atomically, so redelivery after a lifecycle restart finds
                // it false and is skipped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    /**
     * Sets the value. If there are active observers, the value will be delivered to them.
     * @param value The new value
     */
    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // The flag is set before dispatch so the wrappers see it.
        pending.set(true);
        super.setValue(value);
    }

    /**
     * 单一事件清除方法
     */
    @MainThread
    public void clearValue() {
        // Clearing is itself a pending event, so an active observer receives null.
        setValue(null);
    }
}
