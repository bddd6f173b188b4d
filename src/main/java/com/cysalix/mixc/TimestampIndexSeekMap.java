/*
 * Keeps a per-stream seek index and passes chunk data to a TrackOutput. addSample stores a
 * timestamp with the current writeCount in two parallel arrays, which getSeekPoints and seekTo
 * search. sampleIndex tracks the chunk being read. Call setChunkSize before each run of consume
 * calls; the chunk is done when consume returns true, and sampleIndex then advances.
 */
package com.cysalix.mixc;

import java.io.IOException;
import java.util.Arrays;

public final class TimestampIndexSeekMap {
    public static final int AUDIO_TYPE_FLAG = 1667497984;
    public static final int CAPTION_TYPE_FLAG = 1650720768;
    public static final int INITIAL_CAPACITY = 512;
    public static final int VIDEO_TYPE_FLAG = 1651965952;
    public final long durationUs;
    public final int primaryTag;
    public final int secondaryTag;
    public final int timescale;
    public int chunkSize;
    public final TrackOutput output;
    public int remainingBytes;
    public int sampleCount;
    public int sampleIndex;
    public long[] timesUs;
    public int[] sizes;
    public int writeCount;

    public TimestampIndexSeekMap(int id, int type, long durationUs, int timescale, TrackOutput output) {
        boolean z = true;
        // Only types 1 and 2 are accepted. Type 2 gets an AUDIO_TYPE_FLAG primary tag and a
        // CAPTION_TYPE_FLAG secondary tag; type 1 gets a VIDEO_TYPE_FLAG tag and -1 as secondary.
        if (type != 1 && type != 2) {
            z = false;
        }
        Assertions.checkArgument(z);
        this.durationUs = durationUs;
        this.timescale = timescale;
        this.output = output;
        this.primaryTag = buildTag(id, type == 2 ? AUDIO_TYPE_FLAG : VIDEO_TYPE_FLAG);
        this.secondaryTag = type == 2 ? buildTag(id, CAPTION_TYPE_FLAG) : -1;
        this.timesUs = new long[512];
        this.sizes = new int[512];
    }

    // Puts the two-digit stream number as ASCII characters into the low bytes of the tag.
    public static int buildTag(int id, int type) {
        // Example: id 12 gives 49 | (50 << 8) = 12849 in the low bytes, which is then ORed with
        // the type flag.
        return ((id / 10) + 48) | type | (((id % 10) + 48) << 8);
    }

    public void advanceSample() {
        this.sampleIndex++;
    }

    public void addSample(long timestampUs) {
        // When the arrays are full they grow by half: 512 becomes 768, then 1152.
        if (this.sampleCount == this.sizes.length) {
            this.timesUs = Arrays.copyOf(this.timesUs, (this.timesUs.length * 3) / 2);
            this.sizes = Arrays.copyOf(this.sizes, (this.sizes.length * 3) / 2);
        }
        long[] jArr = this.timesUs;
        int i = this.sampleCount;
        jArr[i] = timestampUs;
        // Stores writeCount as it is now. writeCount only increases, so sizes stays sorted for the
        // binary searches below.
        this.sizes[i] = this.writeCount;
        this.sampleCount = i + 1;
    }

    public void trimToSize() {
        this.timesUs = Arrays.copyOf(this.timesUs, this.sampleCount);
        this.sizes = Arrays.copyOf(this.sizes, this.sampleCount);
    }

    public final long timeUsOf(int index) {
        // Multiplies before dividing: durationUs 2,000,000 with timescale 50 gives 40,000 per unit
        // and 400,000 for index 10.
        return (this.durationUs * index) / this.timescale;
    }

    public long getCurrentTimeUs() {
        return timeUsOf(this.sampleIndex);
    }

    public long getUnitDurationUs() {
        return timeUsOf(1);
    }

    public final SeekPoint getSeekPoint(int index) {
        return new SeekPoint(getUnitDurationUs() * this.sizes[index], this.timesUs[index]);
    }

    public SeekMap.SeekPoints getSeekPoints(long timestampUs) {
        // Converts the time to a unit index, for example 410,000 over a 40,000 unit gives 10. The
        // matching entry is returned alone on an exact hit; otherwise it is paired with the next
        // entry when one exists.
        int unitIndex = (int) (timestampUs / getUnitDurationUs());
        int tableIdx = Util.binarySearchFloorInt(this.sizes, unitIndex, true, true);
        if (this.sizes[tableIdx] == unitIndex) {
            return new SeekMap.SeekPoints(getSeekPoint(tableIdx));
        }
        SeekPoint first = getSeekPoint(tableIdx);
        return tableIdx + 1 < this.timesUs.length ? new SeekMap.SeekPoints(first, getSeekPoint(tableIdx + 1)) : new SeekMap.SeekPoints(first);
    }

    public boolean hasTag(int tag) {
        return this.primaryTag == tag || this.secondaryTag == tag;
    }

    public void countWrite() {
        this.writeCount++;
    }

    public boolean isVideoTrack() {
        return (this.primaryTag & 0x62770000) == VIDEO_TYPE_FLAG;
    }

    public boolean containsSample() {
        return Arrays.binarySearch(this.sizes, this.sampleIndex) >= 0;
    }

    public boolean isAudioTrack() {
        return (this.primaryTag & 0x63640000) == AUDIO_TYPE_FLAG;
    }

    public boolean consume(ExtractorInput extractorInput) throws IOException {
        // sampleData may write fewer bytes than asked, so remainingBytes drops by the count
        // returned and consume returns false until it reaches zero.
        this.remainingBytes -= this.output.sampleData(extractorInput, this.remainingBytes, false);
        boolean completed = this.remainingBytes == 0;
        if (completed) {
            // A zero-size chunk advances sampleIndex without emitting metadata. Any other chunk is
            // reported with flag 1 when sampleIndex appears in sizes.
            if (this.chunkSize > 0) {
                this.output.sampleMetadata(getCurrentTimeUs(), containsSample() ? 1 : 0, this.chunkSize, 0, null);
            }
            advanceSample();
        }
        return completed;
    }

    public void setChunkSize(int size) {
        this.chunkSize = size;
        this.remainingBytes = size;
    }

    public void seekTo(long timestampUs) {
        // With no samples it rewinds to 0; otherwise it takes the writeCount stored with the entry
        // Util.binarySearchFloorLong finds for timestampUs.
        if (this.sampleCount == 0) {
            this.sampleIndex = 0;
        } else {
            this.sampleIndex = this.sizes[Util.binarySearchFloorLong(this.timesUs, timestampUs, true, true)];
        }
    }
}
