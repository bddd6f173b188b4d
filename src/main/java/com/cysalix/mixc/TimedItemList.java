/*
 * Immutable pair of an item list and a duration that is written to and restored from an Android
 * Bundle through media3's Bundleable. toBundle drops every item whose j field is non-null before
 * saving, so a round trip keeps only items with a null j. fromBundle rebuilds the items through
 * c70 and nw0.b0 and treats a missing list as empty.
 */
package com.cysalix.mixc;

import android.os.Bundle;

import androidx.media3.common.Bundleable;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class TimedItemList implements Bundleable {

    @ds7 public static final TimedItemList EMPTY = new TimedItemList(ImmutableList.of(), /* duration= */ 0);

    /**
     * Keys are produced by px7.R0 from indexes 0 and 1, and both reading and writing use these
     * same constants.
     */
    public static final String FIELD_ITEMS = px7.R0(0);
    public static final String FIELD_DURATION = px7.R0(1);

    /**
     * Keeps items whose j is null, in their original order; for example, [a with null j, b with j
     * set] gives [a], and an empty input gives an empty list.
     */
    public static ImmutableList<nw0> keepItemsWithoutTag(List<nw0> repeatingIcyMetadata) {
        ImmutableList.Builder<nw0> builder = ImmutableList.builder();
        for (int i = 0; i < repeatingIcyMetadata.size(); i++) {
            if (repeatingIcyMetadata.get(i).j != null) {
                continue;
            }
            builder.add(repeatingIcyMetadata.get(i));
        }
        return builder.build();
    }

    public final ImmutableList<nw0> items;
    @ds7
    public final long duration;

    @ds7
    public TimedItemList(List<nw0> items, long duration) {
        // Copying into an ImmutableList means later changes to the caller's list do not reach this
        // object; null elements make the copy throw.
        this.items = ImmutableList.copyOf(items);
        this.duration = duration;
    }

    /** Restores a {@link TimedItemList} from a {@link Bundle}. */
    @ds7
    public static final Bundleable.Creator<TimedItemList> CREATOR = bundle -> fromBundle(bundle);

    public static final TimedItemList fromBundle(Bundle bundle) {
        ArrayList<Bundle> items = bundle.getParcelableArrayList(FIELD_ITEMS);
        ImmutableList<nw0> icyInfos =
                items == null ? ImmutableList.of() : c70.d(nw0.b0, items);
        // A missing duration key reads as 0.
        long duration = bundle.getLong(FIELD_DURATION);
        return new TimedItemList(icyInfos, duration);
    }

    @Override
    @ds7
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FIELD_ITEMS, c70.i(keepItemsWithoutTag(items)));
        bundle.putLong(FIELD_DURATION, duration);
        return bundle;
    }
}
