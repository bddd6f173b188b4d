/*
 * Pairs a MemoryCache with a DiskCache behind one API. Each put writes the value to memory and
 * then to disk with the same saveTime, and remove and clear act on both. Each get tries memory
 * first, falls back to disk and copies a disk hit into memory before returning it. Instances are
 * shared through a static registry keyed by the two caches' toString values. Typed reads cast the
 * stored object, so a key should be read back as the type it was written with.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 二级缓存
 * <p>读取顺序: 先取内存数据，为空时取硬盘数据并回存到内存
 */
public final class TwoLevelCache implements CacheStore {

    /**
     * Registry of shared instances; two pairs of caches whose toString values match map to the
     * same TwoLevelCache.
     */
    public static final Map<String, TwoLevelCache> instances = new ConcurrentHashMap<>();

    public static TwoLevelCache getDefault() {
        return getInstance(MemoryCache.getDefault(), DiskCache.getDefault());
    }

    public static TwoLevelCache getInstance(@NonNull2 MemoryCache memoryCache, @NonNull2 DiskCache diskCache) {
        String key = diskCache.toString() + "_" + memoryCache.toString();
        TwoLevelCache cache = instances.get(key);
        // Double-checked: the lock is taken only on a miss, and the second lookup inside it stops
        // two racing threads from each creating and storing an instance for the same key.
        if (cache == null) {
            synchronized (TwoLevelCache.class) {
                cache = instances.get(key);
                if (cache == null) {
                    cache = new TwoLevelCache(memoryCache, diskCache);
                    instances.put(key, cache);
                }
            }
        }
        return cache;
    }

    /**
     * 构造
     *
     * @param memoryCache 内存缓存
     * @param diskCache   硬盘缓存
     */
    public TwoLevelCache(MemoryCache memoryCache, DiskCache diskCache) {
        // The constructor is public, so an instance built directly is not added to the registry
        // and getInstance will not return it.
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    /**
     * 内存缓存
     */
    public final MemoryCache memoryCache;

    public final DiskCache diskCache;

    public void putParcelable(@NonNull2 String key, Parcelable value) {
        // -1 is forwarded unchanged to both caches; its meaning is defined by MemoryCache and
        // DiskCache.
        putParcelableWithExpiry(key, value, -1);
    }

    public void putParcelableWithExpiry(@NonNull2 String key, Parcelable value, int saveTime) {
        // Memory is written before disk, so if the disk write throws, the memory copy is already
        // in place.
        memoryCache.putWithExpiry(key, value, saveTime);
        diskCache.putParcelable(key, value, saveTime);
    }

    public void putSerializable(@NonNull2 String key, Serializable value) {
        putSerializableWithExpiry(key, value, -1);
    }

    public void putSerializableWithExpiry(@NonNull2 String key, Serializable value, int saveTime) {
        memoryCache.putWithExpiry(key, value, saveTime);
        diskCache.putSerializable(key, value, saveTime);
    }

    public void putString(@NonNull2 String key, String value) {
        putStringWithExpiry(key, value, -1);
    }

    public void putStringWithExpiry(@NonNull2 String key, String value, int saveTime) {
        memoryCache.putWithExpiry(key, value, saveTime);
        diskCache.putString(key, value, saveTime);
    }

    public void putJSONArray(@NonNull2 String key, JSONArray value) {
        putJSONArrayWithExpiry(key, value, -1);
    }

    public void putJSONArrayWithExpiry(@NonNull2 String key, JSONArray value, int saveTime) {
        memoryCache.putWithExpiry(key, value, saveTime);
        diskCache.putJSONArray(key, value, saveTime);
    }

    public void putJSONObject(@NonNull2 String key, JSONObject value) {
        putJSONObjectWithExpiry(key, value, -1);
    }

    public void putJSONObjectWithExpiry(@NonNull2 String key, JSONObject value, int saveTime) {
        memoryCache.putWithExpiry(key, value, saveTime);
        diskCache.putJSONObject(key, value, saveTime);
    }

    public void putBytes(@NonNull2 String key, byte[] value) {
        putBytesWithExpiry(key, value, -1);
    }

    public void putBytesWithExpiry(@NonNull2 String key, byte[] value, int saveTime) {
        memoryCache.putWithExpiry(key, value, saveTime);
        diskCache.putBytes(key, value, saveTime);
    }

    public void remove(@NonNull2 String key) {
        // Both tiers must be cleared, or a disk copy left behind would be copied back into memory
        // by the next get.
        memoryCache.remove(key);
        diskCache.remove(key);
    }

    public void clear() {
        memoryCache.clear();
        diskCache.clear();
    }

    public Bitmap getBitmap(@NonNull2 String key) {
        return getBitmapOrDefault(key, null);
    }

    public Bitmap getBitmapOrDefault(@NonNull2 String key, Bitmap def) {
        // The cast throws ClassCastException if memory holds another type; for example
        // putString("k", "x") followed by getBitmap("k") fails here.
        Bitmap bitmap = (Bitmap) memoryCache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        bitmap = diskCache.getBitmap(key);
        // A disk hit is copied into memory with put, which passes no saveTime, unlike the
        // putWithExpiry used on write.
        if (bitmap != null) {
            //若取到硬盘数据，则反向存储到内存
            memoryCache.put(key, bitmap);
            return bitmap;
        }
        // def comes back only when both tiers miss; a stored null cannot be told apart from a
        // miss.
        return def;
    }

    public byte[] getBytes(@NonNull2 String key) {
        return getBytesOrDefault(key, null);
    }

    public byte[] getBytesOrDefault(@NonNull2 String key, byte[] def) {
        byte[] value = (byte[]) memoryCache.get(key);
        if (value != null) {
            return value;
        }
        value = diskCache.getBytes(key);
        if (value != null) {
            //若取到硬盘数据，则反向存储到内存
            memoryCache.put(key, value);
            return value;
        }
        return def;
    }

    /**
     * Counts and size come straight from the underlying caches; memory exposes a count but no size
     * here.
     */
    public int getDiskCount() {
        return diskCache.getCount();
    }

    public long getDiskSize() {
        return diskCache.getSize();
    }

    public int getMemoryCount() {
        return memoryCache.getCount();
    }

    public Drawable getDrawable(@NonNull2 String key) {
        return getDrawableOrDefault(key, null);
    }

    public Drawable getDrawableOrDefault(@NonNull2 String key, Drawable def) {
        Drawable value = (Drawable) memoryCache.get(key);
        if (value != null) {
            return value;
        }
        value = diskCache.getDrawable(key);
        if (value != null) {
            //若取到硬盘数据，则反向存储到内存
            memoryCache.put(key, value);
            return value;
        }
        return def;
    }

    public JSONArray getJSONArray(@NonNull2 String key) {
        return getJSONArrayOrDefault(key, null);
    }

    public JSONArray getJSONArrayOrDefault(@NonNull2 String key, JSONArray def) {
        JSONArray value = (JSONArray) memoryCache.get(key);
        if (value != null) {
            return value;
        }
        value = diskCache.getJSONArray(key);
        if (value != null) {
            //若取到硬盘数据，则反向存储到内存
            memoryCache.put(key, value);
            return value;
        }
        return def;
    }

    public JSONObject getJSONObject(@NonNull2 String key) {
        return getJSONObjectOrDefault(key, null);
    }

    public JSONObject getJSONObjectOrDefault(@NonNull2 String key, JSONObject def) {
        JSONObject value = (JSONObject) memoryCache.get(key);
        if (value != null) {
            return value;
        }
        value = diskCache.getJSONObject(key);
        if (value != null) {
            //若取到硬盘数据，则反向存储到内存
            memoryCache.put(key, value);
            return value;
        }
        return def;
    }

    public <T> T getParcelable(@NonNull2 String key, @NonNull2 Parcelable.Creator<T> creator) {
        return getParcelableOrDefault(key, creator, null);
    }

    public <T> T getParcelableOrDefault(@NonNull2 String key, @NonNull2 Parcelable.Creator<T> creator, T def) {
        // A memory hit is returned without using creator, and the unchecked cast means a wrong
        // type surfaces only where the caller uses the result.
        Object value = memoryCache.get(key);
        if (value != null) {
            return (T) value;
        }
        value = diskCache.getParcelable(key, creator);
        if (value != null) {
            //若取到硬盘数据，则反向存储到内存
            memoryCache.put(key, value);
            return (T) value;
        }
        return def;
    }

    public Object getObject(@NonNull2 String key) {
        return getObjectOrDefault(key, null);
    }

    public Object getObjectOrDefault(@NonNull2 String key, Object def) {
        // No cast here, so getObject works for any stored type and suits a key whose type is
        // unknown.
        Object value = memoryCache.get(key);
        if (value != null) {
            return value;
        }
        value = diskCache.getObject(key);
        if (value != null) {
            //若取到硬盘数据，则反向存储到内存
            memoryCache.put(key, value);
            return value;
        }
        return def;
    }

    public String getString(@NonNull2 String key) {
        return getStringOrDefault(key, null);
    }

    public String getStringOrDefault(@NonNull2 String key, String def) {
        // As with the other typed getters, a non-String value in memory under this key throws here
        // before disk is consulted.
        String value = (String) memoryCache.get(key);
        if (value != null) {
            return value;
        }
        value = diskCache.getString(key);
        if (value != null) {
            //若取到硬盘数据，则反向存储到内存
            memoryCache.put(key, value);
            return value;
        }
        return def;
    }

    public void putBitmap(@NonNull2 String key, Bitmap value) {
        putBitmapWithExpiry(key, value, -1);
    }

    public void putBitmapWithExpiry(@NonNull2 String key, Bitmap value, int saveTime) {
        // Same memory-then-disk order as the other puts, with saveTime passed to both.
        memoryCache.putWithExpiry(key, value, saveTime);
        diskCache.putBitmap(key, value, saveTime);
    }

    public void putDrawable(@NonNull2 String key, Drawable value) {
        putDrawableWithExpiry(key, value, -1);
    }

    public void putDrawableWithExpiry(@NonNull2 String key, Drawable value, int saveTime) {
        // Drawables also go to both tiers; getDrawable reads them back through the same
        // memory-first path.
        memoryCache.putWithExpiry(key, value, saveTime);
        diskCache.putDrawable(key, value, saveTime);
    }

}
