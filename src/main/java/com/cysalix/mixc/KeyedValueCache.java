package com.cysalix.mixc;

import java.util.HashMap;
import java.util.Set;

/**
 * Stores cache entries by id.
 */
public class KeyedValueCache {
    /**
     * The map is public and not synchronized. Access it from one thread or guard it externally.
     */
    public HashMap<String, CacheEntry> entries = new HashMap<>();
    /**
     * Created eagerly, and shared by every caller of getInstance.
     */
    public static final KeyedValueCache INSTANCE = new KeyedValueCache();

    public static KeyedValueCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the value of the entry with the given id, or null if there is none.
     */
    public String getValue(String id) {
        CacheEntry entry = entries.get(id);
        if (entry != null) {
            return entry.getValue();
        }
        return null;
    }

    /**
     * Returns the label of the entry with the given id, or null if there is none.
     */
    public String getLabel(String id) {
        CacheEntry entry = entries.get(id);
        if (entry != null) {
            return entry.getLabel();
        }
        return null;
    }

    /**
     * Returns the expire time of the entry with the given id, or Long.MAX_VALUE if there is none.
     */
    public long getExpiry(String id) {
        CacheEntry entry = entries.get(id);
        if (entry != null) {
            return entry.getExpiry();
        }
        // A missing id reads as the largest possible expiry time.
        return Long.MAX_VALUE;
    }

    /**
     * Can be used to checked if an ID is already stored.
     *
     * @return the list of stored IDs
     */
    public Set<String> getKeys() {
        // This is the map's live key view. Removing a key from it removes the entry, and later
        // puts show through.
        return entries.keySet();
    }

    /**
     * Adds a new entry for caching.
     *
     * @param id   a unique identifier for the cache entry
     * @param data the cache item
     */
    public void putEntry(String id, CacheEntry data) {
        // An existing entry under the same id is replaced.
        entries.put(id, data);
    }

    /**
     * Sets the priority of the entry
     * @param id cache keyword that is registered into the cache store
     * @param priority desired priority value for the cache entry.
     */
    public void setPriority(String id, int priority) {
        // Unknown ids are ignored, and no entry is created.
        CacheEntry entry = entries.get(id);
        if (entry != null) {
           entry.setPriority(priority);
        }
    }

    /**
     * Sets the count of the entry
     * @param id cache keyword that is registered into the cache store
     * @param count the count value for the cache entry.
     */
    public void setCount(String id, int count) {
        CacheEntry entry = entries.get(id);
        if (entry != null) {
            entry.setCount(count);
        }
    }

    /**
     * Removes an entry in the cache store
     *
     * @param id   a unique identifier for the cache entry
     * @param data the cache entry
     */
    public void removeEntry(String id, CacheEntry data) {
        // Only the id decides what is removed. The entry is removed whatever data is passed.
        entries.remove(id);
    }

    /**
     * Sets the text of the entry
     * @param id cache keyword that is registered into the cache store
     * @param text the text value for the cache entry.
     */
    public void setText(String id, String text) {
        CacheEntry entry = entries.get(id);
        if (entry != null) {
            entry.setText(text);
        }
    }

    /**
     * Sets the range of the entry
     * @param id cache keyword that is registered into the cache store
     * @param min the range min value for the cache entry.
     * @param max the range max value for the cache entry.
     */
    public void setRange(String id, int min, int max) {
        CacheEntry entry = entries.get(id);
        if (entry != null) {
            entry.setRange(min, max);
        }
    }

    /**
     * Sets the scale of the entry
     * @param id cache keyword that is registered into the cache store
     * @param scale the scale value for the cache entry.
     */
    public void setScale(String id, float scale) {
        CacheEntry entry = entries.get(id);
        if (entry != null) {
            entry.setScale(scale);
        }
    }
}
