/*
 * LiveData that gives each observer only values set after it subscribed. setValue bumps a shared
 * version counter. observe wraps each observer together with the version current at that moment.
 * The wrapper forwards a value only when the counter has moved past that version, so a value
 * already held at subscription is not replayed. Nulls are dropped unless allowNullValues is set.
 */
package com.cysalix.mixc;

import androidx.lifecycle.LiveData;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class VersionedLiveData<T> extends LiveData<T> {

    /**
     * Version before any setValue; the first setValue makes it 0.
     */
    public static final int INITIAL_VERSION = -1;

    public boolean allowNullValues;
    /**
     * Counts setValue calls; clear does not change it.
     */
    public final AtomicInteger version = new AtomicInteger(INITIAL_VERSION);

    public VersionedLiveData() {
    }

    public VersionedLiveData(T value) {
        super(value);
    }

    public void clear() {
        // Calls the superclass directly, so the version is not bumped; observers that subscribed
        // after the last setValue therefore ignore this null.
        super.setValue(null);
    }

    public final VersionedLiveData<T>.ObserverWrapper wrapObserver(@NonNull2 ValueObserver<? super T> observer, int currentVersion) {
        return new ObserverWrapper(observer, currentVersion);
    }

    @Override
    public void observe(@NonNull2 LifecycleProvider lifecycleProvider, @NonNull2 ValueObserver<? super T> observer) {
        super.observe(lifecycleProvider, wrapObserver(observer, version.get()));
    }

    @Override
    public void removeObserver(@NonNull2 ValueObserver<? super T> observer) {
        // A wrapper is removed directly. A plain observer is wrapped again with any version, which
        // still matches because wrapper equality looks only at the delegate.
        if (observer.getClass().isAssignableFrom(ObserverWrapper.class)) {
            super.removeObserver(observer);
        } else {
            super.removeObserver(wrapObserver(observer, INITIAL_VERSION));
        }
    }

    @Override
    public void setValue(T value) {
        // Incremented before the superclass dispatches, so wrappers see the new version during
        // dispatch. e.g. version 0 at subscription: the held value is skipped since 0 > 0 is
        // false; the next setValue makes it 1 and that value is delivered.
        version.getAndIncrement();
        super.setValue(value);
    }

    public class ObserverWrapper implements ValueObserver<T> {
        public final ValueObserver<? super T> delegate;
        /**
         * Never updated after construction, so once a newer value has arrived every later dispatch
         * passes the version check.
         */
        public int lastVersion;

        public ObserverWrapper(@NonNull2 ValueObserver<? super T> observer, int currentVersion) {
            this.delegate = observer;
            this.lastVersion = currentVersion;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ObserverWrapper that = (ObserverWrapper) o;
            // Only the delegate counts, so two wrappers of the same observer are equal whatever
            // their versions.
            return Objects.equals(delegate, that.delegate);
        }

        @Override
        public int hashCode() {
            return Objects.hash(delegate);
        }

        @Override
        public void onChanged(T t) {
            // only values set after this observer subscribed are dispatched, null only when allowed
            if (VersionedLiveData.this.version.get() > lastVersion
                    && (t != null || allowNullValues)) {
                delegate.onChanged(t);
            }
        }
    }
}
