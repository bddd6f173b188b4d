/*
 * Puts an MMKV key-value store behind typed getters and putters in the style of SharedPreferences.
 * Either constructor opens a store and first moves the entries of an older SharedPreferences file
 * into it, then clears that file. Strings are encoded with ValueCodec on write and decoded on
 * read; other types go to MMKV unchanged.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class MmkvPreferences {
    /**
     * Appended to the package name to name the file initMmkv migrates: package a.b reads
     * a.b.preferences_v1.
     */
    public static String PREFS_SUFFIX = ".preferences_v1";

    /**
     * Not final; a new value only takes effect if set before initMmkv opens the store.
     */
    public static String MMKV_ID = "mydata_v1";

    public static final String DEFAULT_STRING = "";

    public static final float DEFAULT_FLOAT = 0f;

    public static final int DEFAULT_INT = 0;

    public static final boolean DEFAULT_BOOLEAN = false;

    public MMKV mmkv;

    public SharedPreferences.Editor editor;

    public SharedPreferences prefs;

    /**
     * With a null context mmkv stays null, and the methods that read mmkv then throw
     * NullPointerException unless initMmkv is called.
     */
    public MmkvPreferences(Context context) {
        if (context != null) {
            mmkv = initMmkv(context);
        }
    }

    /**
     * Uses the default MMKV instance, not MMKV_ID; since prefs are cleared after the import,
     * constructing again with the same prefs imports nothing.
     */
    public MmkvPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
        mmkv = MMKV.defaultMMKV();
        if (this.prefs.getAll().size() != 0) {
            mmkv.importFromSharedPreferences(this.prefs);
            this.prefs.edit().clear().apply();
        }
    }

    public void clearAll() {
        mmkv.clearAll();
    }

    public Map<String, ?> getAll() {
        return null;
    }

    /**
     * Absent keys read as false here, and as 0f, 0 and 0L in the numeric getters.
     */
    public boolean getBoolean(String key) {
       return mmkv.decodeBool(key, DEFAULT_BOOLEAN);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public float getFloat(String key) {
        return mmkv.decodeFloat(key, DEFAULT_FLOAT);
    }

    /**
     * Gives the store ID, two spaces, then the keys, for example "mydata_v1  [a, b]".
     */
    public String getDebugInfo(){
        return mmkv.mmapID() + "  " + Arrays.toString(mmkv.allKeys());
    }

    /**
     * Opens the store only while mmkv is null, under the instance lock. The old file is imported
     * and then cleared, so a later run finds it empty and skips the import.
     */
    public MMKV initMmkv(Context context) {
        if (mmkv == null) {
            synchronized (this) {
                if (mmkv == null) {
                    mmkv = MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE);
                }
                prefs = context.getSharedPreferences(context.getPackageName() + PREFS_SUFFIX, Context.MODE_PRIVATE);
                if (prefs.getAll().size() != 0) {
                    mmkv.importFromSharedPreferences(prefs);
                    prefs.edit().clear().apply();
                }
            }
        }
        return mmkv;
    }

    public int getInt(String key) {
        return mmkv.decodeInt(key, DEFAULT_INT);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public long getLong(String key) {
        return mmkv.decodeLong(key, 0L);
    }

    /**
     * putString stores encoded text, so the read is decoded; for an absent key the default passes
     * through ValueCodec.decode twice.
     */
    public String getString(String key) {
        return ValueCodec.decode(mmkv.decodeString(key, ValueCodec.decode(DEFAULT_STRING)));
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return ValueCodec.decode(mmkv.decodeString(key, ValueCodec.decode(defaultValue)));
    }

    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    public void putFloat(String key, float value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    /**
     * Encoded so that getString's decode restores it.
     */
    public void putString(String key, String value) {
        put(key, ValueCodec.encode(value));
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    // Only a String write reports the encode result; a null value removes the key.
    public boolean put(String key, Object obj) {
        boolean result = true;
        if(obj != null){
            // Dispatch is by simple class name (any Set by type), so only these types are written;
            // any other type writes nothing and still returns true.
            String type = obj.getClass().getSimpleName();
            if("String".equals(type)) {
                result = mmkv.encode(key ,(String)obj);
            }else if("Integer".equals(type)) {
                mmkv.encode(key ,((Integer)obj).intValue());
            }else if("Boolean".equals(type)) {
                mmkv.encode(key ,((Boolean)obj).booleanValue());
            }else if("Long".equals(type)) {
                mmkv.encode(key ,((Long)obj).longValue());
            }else if("Float".equals(type)) {
                mmkv.encode(key ,((Float)obj).floatValue());
            }else if(obj instanceof Set) {
                mmkv.encode(key ,(Set<String>)obj);
            }
        } else if(mmkv.containsKey(key)){
            mmkv.remove(key);
        }
        return result;
    }

    /**
     * Removing an absent key does nothing.
     */
    public void remove(String key) {
        if(mmkv.containsKey(key)){
            mmkv.removeValueForKey(key);
        }
    }
}
