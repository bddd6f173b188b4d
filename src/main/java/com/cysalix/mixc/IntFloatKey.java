/*
 * Immutable pair of an int index and a float weight, compared and hashed by value.
 */
package com.cysalix.mixc;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;

@UnstableApi
public final class IntFloatKey {
    public static final int DEFAULT_INDEX = 0;
    public final int index;
    public final float weight;

    public IntFloatKey(int index, float weight) {
        this.index = index;
        this.weight = weight;
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IntFloatKey.class != obj.getClass()) {
            return false;
        }
        IntFloatKey intFloatKey = (IntFloatKey) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // floatToIntBits in hashCode, so equal keys always hash alike.
        return this.index == intFloatKey.index && Float.compare(intFloatKey.weight, this.weight) == 0;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: index 0 with weight 0f gives (0 + 527) * 31 + 0 = 16337.
        return ((this.index + 527) * 31) + Float.floatToIntBits(this.weight);
    }
}
