/*
 * Robolectric shadow of MMKV that keeps each store as an in-memory map. initialize must run first:
 * it only records a root path, and mmkvWithID refuses to work until then. Each ID maps to one MMKV
 * object, built by reflection and tied to its shadow, so repeated lookups share values. The encode
 * methods write into the shadow's map, and the decode methods read it back, falling back to the
 * caller's default when the key is absent.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * MMKV keeps its data in native code, which has no build for the JVM that Robolectric runs on; this
 * shadow keeps each store in memory instead (registered in robolectric.properties).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Static and keyed by ID, so stores live across calls until the resetter runs.
     */
    private static final Map<String, MMKV> stores = new HashMap<>();
    /**
     * Null until initialize runs; mmkvWithID uses it as the initialized flag.
     */
    private static String rootDir;

    /**
     * Insertion order is kept, so allKeys lists keys in the order they were first written.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();
    private String id;

    /**
     * Robolectric calls this between tests, so stores and the initialized flag do not carry over.
     */
    @Resetter
    public static void reset() {
        stores.clear();
        rootDir = null;
    }

    @Implementation
    protected static String initialize(Context context) {
        // No directory is created; the path is only returned and kept as the flag.
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    @Implementation
    protected static MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV store = stores.get(mmapID);
        if (store == null) {
            // The constructor argument is a running count, 1 for the first store and 2 for the
            // second, so each store gets a distinct nonzero value.
            store = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, stores.size() + 1L));
            ((ShadowMMKV) org.robolectric.shadow.api.Shadow.extract(store)).id = mmapID;
            stores.put(mmapID, store);
        }
        return store;
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        // This is the same as asking for the ID mmkv.default, so the default store is shared with
        // that lookup.
        return mmkvWithID("mmkv.default", MMKV.SINGLE_PROCESS_MODE);
    }

    @Implementation
    protected String mmapID() {
        return id;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, float value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, Set<String> value) {
        return put(key, value);
    }

    private boolean put(String key, Object value) {
        // A later write replaces the earlier one whatever its type, and writes always report
        // success.
        values.put(key, value);
        return true;
    }

    private <T> T get(String key, T fallback) {
        Object value = values.get(key);
        // A stored null counts as absent: after encode(key, (String) null), decodeString returns
        // the fallback. The cast is unchecked, so decoding a key with a different type than it was
        // written with, such as decodeInt on a String, fails with ClassCastException at the
        // caller.
        return value == null ? fallback : (T) value;
    }

    @Implementation
    protected boolean decodeBool(String key, boolean fallback) {
        return get(key, fallback);
    }

    @Implementation
    protected int decodeInt(String key, int fallback) {
        return get(key, fallback);
    }

    @Implementation
    protected long decodeLong(String key, long fallback) {
        return get(key, fallback);
    }

    @Implementation
    protected float decodeFloat(String key, float fallback) {
        return get(key, fallback);
    }

    @Implementation
    protected String decodeString(String key, String fallback) {
        return get(key, fallback);
    }

    @Implementation
    protected Set<String> decodeStringSet(String key, Set<String> fallback) {
        return get(key, fallback);
    }

    @Implementation
    protected boolean containsKey(String key) {
        // True even for a key stored with a null value, where the decode methods return the
        // fallback.
        return values.containsKey(key);
    }

    @Implementation
    protected String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    @Implementation
    protected void removeValueForKey(String key) {
        values.remove(key);
    }

    @Implementation
    protected void clearAll() {
        values.clear();
    }

    @Implementation
    protected int importFromSharedPreferences(SharedPreferences preferences) {
        values.putAll(preferences.getAll());
        // Returns the number of entries in the preferences, including keys that overwrote existing
        // values.
        return preferences.getAll().size();
    }
}
