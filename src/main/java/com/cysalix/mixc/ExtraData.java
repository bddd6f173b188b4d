/*
 * Collects key-value extras and records which keys were removed. put stores a value and drops the
 * key from the removed list, and remove does the reverse. The typed putters and the length and
 * redirect helpers all route through these two. asMap and getRemovedKeys return read-only
 * snapshots, and byte arrays are copied on the way in and out.
 */
package com.cysalix.mixc;

import android.net.Uri;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;

@UnstableApi
public class ExtraData {

    public final Map<String, Object> values = new HashMap<>();
    /**
     * May hold duplicates: remove appends on every call, while put deletes only the first matching
     * entry.
     */
    public final List<String> removedKeys = new ArrayList<>();

    public static ExtraData withLength(ExtraData extraData, long contentLength) {
        return extraData.putLong("exo_len", contentLength);
    }

    public static ExtraData withRedirect(ExtraData extraData, @Nullable Uri redirectedUri) {
        // A null URI marks the redirect key as removed instead of storing a null value.
        if (redirectedUri == null) {
            return extraData.remove("exo_redir");
        } else {
            return extraData.putString("exo_redir", redirectedUri.toString());
        }
    }

    @CanIgnoreReturnValue
    public final ExtraData put(String key, Object value) {
        // Both key and value must be non-null; checkNotNull throws otherwise.
        this.values.put(Assertions.checkNotNull(key), Assertions.checkNotNull(value));
        this.removedKeys.remove(key);
        return this;
    }

    public Map<String, Object> asMap() {
        Map<String, Object> target = new HashMap<>(values);
        // setValue writes into the copied map, so the arrays held in values stay untouched.
        for (Map.Entry<String, Object> entry : target.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                byte[] valueBytes = (byte[]) value;
                entry.setValue(Arrays.copyOf(valueBytes, valueBytes.length));
            }
        }
        // The map was copied above, so later puts and removes do not show through this view.
        return Collections.unmodifiableMap(target);
    }

    public List<String> getRemovedKeys() {
        return Collections.unmodifiableList(new ArrayList<>(removedKeys));
    }

    @CanIgnoreReturnValue
    public ExtraData remove(String key) {
        this.removedKeys.add(key);
        this.values.remove(key);
        return this;
    }

    /**
     * Adds a long value to extra data.
     *
     * @return The extra data object, for the convenience of chaining method calls.
     */
    @CanIgnoreReturnValue
    public ExtraData putLong(String key, long value) {
        // The long is boxed to a Long, so asMap returns a Long for this key.
        return put(key, value);
    }

    @CanIgnoreReturnValue
    public ExtraData putString(String key, String value) {
        return put(key, value);
    }

    @CanIgnoreReturnValue
    public ExtraData putBytes(String key, byte[] value) {
        // Copying on the way in keeps later changes to the caller's array out of the stored value.
        return put(key, Arrays.copyOf(value, value.length));
    }
}
