/*
 * Static front for a key-value store. Apart from setStore and getStore, each method forwards one
 * get, put, remove, contains, clear or commit call to a KeyValueStore. Every operation comes as a
 * pair: the form without a store argument resolves one through getStore and delegates to the form
 * that takes an explicit store. Defaults for missing keys, and what commitNow or sync actually do,
 * are decided by KeyValueStore and not here.
 */
package com.cysalix.mixc;

import java.util.Map;
import java.util.Set;

/**
 * 简单的key-value的存取的入口类。
 *
 */
public final class KeyValueFacade {

    /**
     * Set through setStore. While it is null, getStore falls back to KeyValueStore.getInstance().
     */
    public static KeyValueStore defaultStore;

    /**
     * The store is resolved on every call, so a store installed later through setStore applies to
     * every call made after it.
     */
    public static String getString(@NonNull String key) {
        return getString(key, getStore());
    }

    public static String getString(@NonNull String key, @NonNull KeyValueStore store) {
        return store.getString(key);
    }

    /**
     * defValue goes to store.getString unchanged. Whether it comes back for a missing key is the
     * store's rule.
     */
    public static String getStringOrDefault(@NonNull String key, String defValue) {
        return getStringOrDefault(key, defValue, getStore());
    }

    public static String getStringOrDefault(@NonNull String key, String defValue, @NonNull KeyValueStore store) {
        return store.getString(key, defValue);
    }

    public static Set<String> getStringSet(@NonNull String key) {
        return getStringSet(key, getStore());
    }

    public static Set<String> getStringSet(@NonNull String key, @NonNull KeyValueStore store) {
        return store.getStringSet(key);
    }

    public static Set<String> getStringSetOrDefault(@NonNull String key, Set<String> defValue) {
        return getStringSetOrDefault(key, defValue, getStore());
    }

    public static Set<String> getStringSetOrDefault(@NonNull String key, Set<String> defValue, @NonNull KeyValueStore store) {
        return store.getStringSet(key, defValue);
    }

    /**
     * The two-argument puts call the store's put with no commit flag, while the commitNow
     * overloads below pass the flag through.
     */
    public static void putFloat(@NonNull String key, float value) {
        putFloat(key, value, getStore());
    }

    public static void putFloat(@NonNull String key, float value, @NonNull KeyValueStore store) {
        store.putFloat(key, value);
    }

    /**
     * commitNow is forwarded unchanged. This class commits only when commit is called explicitly.
     */
    public static void putFloat(@NonNull String key, float value, boolean commitNow) {
        putFloat(key, value, commitNow, getStore());
    }

    public static void putFloat(@NonNull String key, float value, boolean commitNow, @NonNull KeyValueStore store) {
        store.putFloat(key, value, commitNow);
    }

    public static void putInt(@NonNull String key, int value) {
        putInt(key, value, getStore());
    }

    public static void putInt(@NonNull String key, int value, @NonNull KeyValueStore store) {
        store.putInt(key, value);
    }

    public static void putInt(@NonNull String key, int value, boolean commitNow) {
        putInt(key, value, commitNow, getStore());
    }

    public static void putInt(@NonNull String key, int value, boolean commitNow, @NonNull KeyValueStore store) {
        store.putInt(key, value, commitNow);
    }

    public static void putLong(@NonNull String key, long value) {
        putLong(key, value, getStore());
    }

    public static void putLong(@NonNull String key, long value, @NonNull KeyValueStore store) {
        store.putLong(key, value);
    }

    public static void putLong(@NonNull String key, long value, boolean commitNow) {
        putLong(key, value, commitNow, getStore());
    }

    public static void putLong(@NonNull String key, long value, boolean commitNow, @NonNull KeyValueStore store) {
        store.putLong(key, value, commitNow);
    }

    /**
     * value is forwarded with no null check here.
     */
    public static void putString(@NonNull String key, String value) {
        putString(key, value, getStore());
    }

    public static void putString(@NonNull String key, String value, @NonNull KeyValueStore store) {
        store.putString(key, value);
    }

    public static void putString(@NonNull String key, String value, boolean commitNow) {
        putString(key, value, commitNow, getStore());
    }

    public static void putString(@NonNull String key, String value, boolean commitNow, @NonNull KeyValueStore store) {
        store.putString(key, value, commitNow);
    }

    public static void putStringSet(@NonNull String key, Set<String> values) {
        putStringSet(key, values, getStore());
    }

    public static void putStringSet(@NonNull String key, Set<String> values, @NonNull KeyValueStore store) {
        store.putStringSet(key, values);
    }

    public static void putStringSet(@NonNull String key, Set<String> values, boolean commitNow) {
        putStringSet(key, values, commitNow, getStore());
    }

    public static void putStringSet(@NonNull String key, Set<String> values, boolean commitNow, @NonNull KeyValueStore store) {
        store.putStringSet(key, values, commitNow);
    }

    /**
     * Clears whichever store getStore returns at the moment of the call.
     */
    public static void clear() {
        clear(getStore());
    }

    public static void clear(@NonNull KeyValueStore store) {
        store.clear();
    }

    public static void putBoolean(@NonNull String key, boolean value) {
        putBoolean(key, value, getStore());
    }

    public static void putBoolean(@NonNull String key, boolean value, @NonNull KeyValueStore store) {
        store.putBoolean(key, value);
    }

    public static void putBoolean(@NonNull String key, boolean value, boolean commitNow) {
        putBoolean(key, value, commitNow, getStore());
    }

    public static void putBoolean(@NonNull String key, boolean value, boolean commitNow, @NonNull KeyValueStore store) {
        store.putBoolean(key, value, commitNow);
    }

    /**
     * Forwards to store.putBoolean2, a separate store method from putBoolean. How the two differ
     * is defined by KeyValueStore.
     */
    public static void putBoolean2(@NonNull String key, boolean value) {
        putBoolean2(key, value, getStore());
    }

    /**
     * With no default given, a missing key yields whatever store.getBoolean(key) returns.
     */
    public static boolean getBoolean(@NonNull String key) {
        return getBoolean(key, getStore());
    }

    public static boolean getBoolean(@NonNull String key, @NonNull KeyValueStore store) {
        return store.getBoolean(key);
    }

    public static void putBoolean2(@NonNull String key, boolean value, @NonNull KeyValueStore store) {
        store.putBoolean2(key, value);
    }

    /**
     * Replaces the shared default used by every overload that takes no store. Passing null
     * restores the KeyValueStore.getInstance() fallback.
     */
    public static void setStore(KeyValueStore store) {
        defaultStore = store;
    }

    /**
     * Here the boolean is the default value, forwarded to store.getBoolean(key, defValue).
     */
    public static boolean getBoolean(@NonNull String key, boolean defValue) {
        return getBoolean(key, defValue, getStore());
    }

    public static boolean getBoolean(@NonNull String key, boolean defValue, @NonNull KeyValueStore store) {
        return store.getBoolean(key, defValue);
    }

    /**
     * Returns defaultStore when it is non-null, otherwise KeyValueStore.getInstance(). Nothing is
     * cached here, so every call resolves the store again.
     */
    public static KeyValueStore getStore() {
        if (defaultStore != null) {
            return defaultStore;
        } else {
            return KeyValueStore.getInstance();
        }
    }

    public static float getFloat(@NonNull String key) {
        return getFloat(key, getStore());
    }

    public static float getFloat(@NonNull String key, @NonNull KeyValueStore store) {
        return store.getFloat(key);
    }

    public static float getFloat(@NonNull String key, float defValue) {
        return getFloat(key, defValue, getStore());
    }

    public static float getFloat(@NonNull String key, float defValue, @NonNull KeyValueStore store) {
        return store.getFloat(key, defValue);
    }

    /**
     * The numeric getters follow one pattern: the one-argument form relies on the store's own
     * missing-key result, and the defValue form forwards the caller's default.
     */
    public static int getInt(@NonNull String key) {
        return getInt(key, getStore());
    }

    public static int getInt(@NonNull String key, @NonNull KeyValueStore store) {
        return store.getInt(key);
    }

    public static int getInt(@NonNull String key, int defValue) {
        return getInt(key, defValue, getStore());
    }

    public static int getInt(@NonNull String key, int defValue, @NonNull KeyValueStore store) {
        return store.getInt(key, defValue);
    }

    public static long getLong(@NonNull String key) {
        return getLong(key, getStore());
    }

    public static long getLong(@NonNull String key, @NonNull KeyValueStore store) {
        return store.getLong(key);
    }

    public static long getLong(@NonNull String key, long defValue) {
        return getLong(key, defValue, getStore());
    }

    public static long getLong(@NonNull String key, long defValue, @NonNull KeyValueStore store) {
        return store.getLong(key, defValue);
    }

    /**
     * Removes the key from the store resolved at the time of the call.
     */
    public static void remove(@NonNull String key) {
        remove(key, getStore());
    }

    public static void remove(@NonNull String key, @NonNull KeyValueStore store) {
        store.remove(key);
    }

    /**
     * Maps to KeyValueStore.contains, although the method name here differs.
     */
    public static boolean containsKey(@NonNull String key) {
        return containsKey(key, getStore());
    }

    public static boolean containsKey(@NonNull String key, @NonNull KeyValueStore store) {
        return store.contains(key);
    }

    /**
     * Returns the store's map as it is. The value type is a wildcard because the puts above store
     * strings, sets, numbers and booleans.
     */
    public static Map<String, ?> getAll() {
        return getAll(getStore());
    }

    public static Map<String, ?> getAll(@NonNull KeyValueStore store) {
        return store.getAll();
    }

    /**
     * Explicit commit. sync is passed to store.commit unchanged, and its meaning belongs to the
     * store.
     */
    public static void commit(boolean sync) {
        commit(sync, getStore());
    }

    public static void commit(boolean sync, @NonNull KeyValueStore store) {
        store.commit(sync);
    }
}
