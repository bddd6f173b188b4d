package com.cysalix.mixc;

import android.os.SystemClock;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.List;
import java.util.Random;

/**
 * A {@link TrackSelection} that selects a random track from those provided in the constructor.
 */
@UnstableApi
public final class RandomTrackSelection extends BaseTrackSelection {

    /**
     * {@link TrackSelection.Factory} for {@link RandomTrackSelection}s.
     */
    public static final class RandomTrackSelectionFactory implements TrackSelection.Factory {
        public final Random random;

        /**
         * Creates an instance that will produce {@link RandomTrackSelection}s with a randomly seeded
         * {@link Random} instance.
         */
        public RandomTrackSelectionFactory() {
            random = new Random();
        }

        /**
         * Creates an instance that will produce {@link RandomTrackSelection}s initialized with the
         * given {@code seed} for the {@link Random} instance.
         */
        public RandomTrackSelectionFactory(int seed) {
            random = new Random(seed);
        }

        @Override
        public TrackSelection[] createTrackSelections(TrackSelection.Definition[] definitions,
                                                      BandwidthMeter bandwidthMeter, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
            return Util.map(definitions, this::createTrack);
        }

        private TrackSelection createTrack(TrackSelection.Definition definition) {
            return new RandomTrackSelection(definition.group, definition.tracks, definition.type,
                    random);
        }

    }

    public final Random random;

    public int selectedIndex;

    /**
     * @param group  The {@link TrackGroup}.
     * @param tracks The indices of the selected tracks within the {@link TrackGroup}.
     * @param type   The type of the track selection.
     * @param random A source of random numbers.
     */
    public RandomTrackSelection(TrackGroup group, int[] tracks, int type, Random random) {
        super(group, tracks, type);
        this.random = random;
        selectedIndex = random.nextInt(length);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getSelectionReason() {
        // Adaptive selection reason.
        return 3;
    }

    @Nullable
    @Override
    public Object getSelectionData() {
        return null;
    }

    @Override
    public void updateSelectedIndex(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends BoundedMediaChunk> queue, ChunkIterator[] mediaChunkIterators) {
        // Count the number of non-blacklisted formats.
        long nowMs = SystemClock.elapsedRealtime();
        int nonBlacklistedFormatCount = 0;
        for (int i = 0; i < length; i++) {
            if (!isBlacklisted(i, nowMs)) {
                nonBlacklistedFormatCount++;
            }
        }
        // Select a random non-blacklisted format.
        selectedIndex = random.nextInt(nonBlacklistedFormatCount);
        if (nonBlacklistedFormatCount != length) {
            // We've got at least one blacklisted format, so need to check which to skip.
            int nonBlacklistedFormatIndex = 0;
            for (int i = 0; i < length; i++) {
                if (!isBlacklisted(i, nowMs)) {
                    if (selectedIndex == nonBlacklistedFormatIndex) {
                        selectedIndex = i;
                        return;
                    }
                    nonBlacklistedFormatIndex++;
                }
            }
        }
    }

}
