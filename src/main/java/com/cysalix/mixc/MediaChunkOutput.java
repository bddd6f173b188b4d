/*
 * Routes track outputs by type. getTrackOutput returns the SampleQueue whose position in
 * trackOutputs matches the type's position in trackTypes. An unmatched type is logged and gets a
 * NullTrackOutput. The other two methods apply one per-queue call across every queue.
 */
package com.cysalix.mixc;

import androidx.media3.exoplayer.source.SampleQueue;

/**
 * Hands out the {@link SampleQueue} registered for a track type.
 */
@UnstableApi
public final class MediaChunkOutput implements MediaChunkHost.TrackOutputFactory {

    public static final String TAG = "BaseMediaChunkOutput";

    /**
     * Parallel arrays: trackTypes[i] belongs to trackOutputs[i], and getTrackOutput relies on that
     * pairing.
     */
    public final int[] trackTypes;
    public final SampleQueue[] trackOutputs;

    public MediaChunkOutput(int[] trackTypes, SampleQueue[] trackOutputs) {
        this.trackTypes = trackTypes;
        this.trackOutputs = trackOutputs;
    }

    /** Returns I() of each {@link SampleQueue}. */
    public int[] getWriteIndices() {
        int[] indices = new int[trackOutputs.length];
        for (int i = 0; i < trackOutputs.length; i++) {
            indices[i] = trackOutputs[i].I();
        }
        return indices;
    }

    /**
     * Passes {@code positionUs} to every {@link SampleQueue} via c0.
     */
    public void seekToUs(long positionUs) {
        for (SampleQueue trackOutput : trackOutputs) {
            trackOutput.c0(positionUs);
        }
    }

    @Override
    public TrackOutput getTrackOutput(int id, int type) {
        // The first matching type wins, and the id argument is ignored.
        for (int i = 0; i < trackTypes.length; i++) {
            if (type == trackTypes[i]) {
                return trackOutputs[i];
            }
        }
        DebugLogger.log("BaseMediaChunkOutput", "Unmatched track of type: " + type);

        return new NullTrackOutput();
    }

}
