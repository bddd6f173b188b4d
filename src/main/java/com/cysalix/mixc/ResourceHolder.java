package com.cysalix.mixc;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 资源持有者
 */
public abstract class ResourceHolder {

    /**
     * Each collection is guarded by synchronizing on the collection itself.
     */
    @MaybeNull
    public  final Map<String, Object> tags = new HashMap<>();
    @MaybeNull
    public  final Set<Closeable> closeables = new LinkedHashSet<>();
    /**
     * Volatile, so a close2 on one thread is seen by setTagIfAbsent on another.
     */
    public volatile boolean isCleared = false;

    /**
     * 构造函数
     */
    public ResourceHolder() {

    }

    public ResourceHolder(@NeverNull  Closeable... closeables) {
        // LinkedHashSet keeps insertion order, so close2 closes these in the order they were
        // added. A duplicate is stored once.
        this.closeables.addAll(Arrays.asList(closeables));
    }

    /**
     * Null and non-Closeable values are ignored. An IOException is rethrown unchecked, which ends
     * close2 before any later resource is closed.
     */
    public static void closeResource( Object result) {
        if (result instanceof Closeable) {
            try {
                ((Closeable) result).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 添加 Closeable 对象，用于在 {@link #close2()} 时被关闭
     * @param closeable 要被关闭的 Closeable 对象
     */
    public void addCloseable(@NeverNull Closeable closeable) {
        if (closeables != null) {
            synchronized (closeables) {
                closeables.add(closeable);
            }
        }
    }

    /**
     * 关闭资源
     */
    @ExperimentalApi2
    final void close2() {
        // Set before closing, so any tag added during or after this point is closed by
        // setTagIfAbsent.
        isCleared = true;
        if (tags != null) {
            synchronized (tags) {
                // Tag values are closed before the closeables, and onCleared runs last.
                for (Object value : tags.values()) {
                    closeResource(value);
                }
            }
        }
        if (closeables != null) {
            synchronized (closeables) {
                for (Closeable closeable : closeables) {
                    closeResource(closeable);
                }
            }
        }
        onCleared();
    }

    /**
     * Returns the tag associated with {@code key} by {@link #setTagIfAbsent(String, Object)}.
     *
     * @param key The key used to get the tag
     * @param <T> The type of the return value
     * @return The associated tag with corresponding {@code key} or {@code null} if none is set.
     */
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T> T getTag( String key) {
        if (tags == null) {
            return null;
        }
        synchronized (tags) {
            //noinspection unchecked
            return (T) tags.get(key);
        }
    }

    /**
     * If a value is already associated with {@code key}, returns that value.
     * Otherwise {@code newValue} is associated with {@code key} and returned.
     * <p>
     * If this holder is already {@link #close2()}'d, the returned value is closed right away.
     *
     * @param key      The key used to associate {@code newValue}
     * @param newValue The new value which will be associated with {@code key}
     *                 if value associated before is {@code null}
     * @param <T>      The type of the value
     * @return The previous value associated with {@code key} or
     * the {@code newValue} if no value was associated with {@code key}
     */
    public <T> T setTagIfAbsent( String key, T newValue) {
        T result;
        // Check and put happen under one lock, so two callers racing on the same key get the same
        // value.
        synchronized (tags) {
            //noinspection unchecked
            result = (T) tags.get(key);
            // A key mapped to null counts as absent and is overwritten.
            if (result == null) {
                tags.put(key, newValue);
                result = newValue;
            }
        }
        // Already closed: close the returned value at once.
        if (isCleared) {
            // The value is closed but still returned.
            closeResource(result);
        }
        return result;
    }

    /**
     * Called after {@link #close2()} has closed the held resources.
     */
    public void onCleared() {
    }


}
