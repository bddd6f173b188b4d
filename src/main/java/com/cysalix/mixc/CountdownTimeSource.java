/*
 * Adapts the inherited constant-rate seek map to SeekMap2, building it from an audio frame
 * header's bitrate and frame size.
 */
package com.cysalix.mixc;

public final class CountdownTimeSource extends ConstantRateSeekMap implements SeekMap2 {

    public CountdownTimeSource(long inputLength, long firstFramePosition, AudioFrameInfo.Header header, boolean hasXingOrVbriHeader) {
        super(inputLength, firstFramePosition, header.bitrate, header.frameSize, hasXingOrVbriHeader);
    }

    @Override
    public long getDurationUs() {
        return -1L;
    }

    @Override
    public long getPosition(long j) {
        // Delegates straight to the inherited time lookup for the given position.
        return getTimeUsAtPosition(j);
    }
}
