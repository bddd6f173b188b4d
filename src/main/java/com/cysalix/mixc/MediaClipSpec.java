/*
 * Immutable value holding a period id, start and end times, relative start and end times, and four
 * flags; the allowed flag combinations are checked at construction. Each with method copies every
 * other field into a new instance only when its one value differs. equals and hashCode cover all
 * nine fields.
 */
package com.cysalix.mixc;

public final class MediaClipSpec {
    public final androidx.media3.exoplayer.source.n.b periodId;
    public final long startUs;
    public final long endUs;
    public final long relativeStartUs;
    public final long relativeEndUs;
    public final boolean allowsEarlyStart;
    public final boolean allowsDynamicClipping;
    public final boolean allowsMiddleSeek;
    public final boolean allowsKeyframeStart;

    public MediaClipSpec(androidx.media3.exoplayer.source.n.b periodId, long startUs, long endUs, long relativeStartUs, long relativeEndUs, boolean allowsEarlyStart, boolean allowsDynamicClipping, boolean allowsMiddleSeek, boolean allowsKeyframeStart) {
        // Keyframe start and middle seek each require dynamic clipping, and early start excludes
        // all three other flags. For example, early start combined with dynamic clipping fails the
        // third check.
        Assertions.checkArgument(!allowsKeyframeStart || allowsDynamicClipping);
        Assertions.checkArgument(!allowsMiddleSeek || allowsDynamicClipping);
        Assertions.checkArgument(!allowsEarlyStart || !allowsDynamicClipping && !allowsMiddleSeek && !allowsKeyframeStart);
        this.periodId = periodId;
        this.startUs = startUs;
        this.endUs = endUs;
        this.relativeStartUs = relativeStartUs;
        this.relativeEndUs = relativeEndUs;
        this.allowsEarlyStart = allowsEarlyStart;
        this.allowsDynamicClipping = allowsDynamicClipping;
        this.allowsMiddleSeek = allowsMiddleSeek;
        this.allowsKeyframeStart = allowsKeyframeStart;
    }

    public MediaClipSpec withEndUs(long endUs) {
        // Returns this when endUs is equal, so a reference comparison shows whether anything
        // changed. A new instance goes through the same flag checks.
        return endUs == this.endUs ? this : new MediaClipSpec(this.periodId, this.startUs, endUs, this.relativeStartUs, this.relativeEndUs, this.allowsEarlyStart, this.allowsDynamicClipping, this.allowsMiddleSeek, this.allowsKeyframeStart);
    }

    public MediaClipSpec withStartUs(long startUs) {
        // Works like withEndUs, but for the start time.
        return startUs == this.startUs ? this : new MediaClipSpec(this.periodId, startUs, this.endUs, this.relativeStartUs, this.relativeEndUs, this.allowsEarlyStart, this.allowsDynamicClipping, this.allowsMiddleSeek, this.allowsKeyframeStart);
    }

    @Override
    public boolean equals(@Nullable3 Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so only another MediaClipSpec can be equal.
        if (obj == null || MediaClipSpec.class != obj.getClass()) {
            return false;
        }
        MediaClipSpec mediaClipSpec = (MediaClipSpec) obj;
        return this.startUs == mediaClipSpec.startUs && this.endUs == mediaClipSpec.endUs && this.relativeStartUs == mediaClipSpec.relativeStartUs && this.relativeEndUs == mediaClipSpec.relativeEndUs && this.allowsEarlyStart == mediaClipSpec.allowsEarlyStart && this.allowsDynamicClipping == mediaClipSpec.allowsDynamicClipping && this.allowsMiddleSeek == mediaClipSpec.allowsMiddleSeek && this.allowsKeyframeStart == mediaClipSpec.allowsKeyframeStart && Util.areEqual(this.periodId, mediaClipSpec.periodId);
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme seeded with 527, which is 17 times 31. Each long is cast
        // to int, keeping only its low 32 bits, so times that differ only above bit 31 hash alike.
        // Each flag adds 1 or 0.
        return ((((((((((((((((527 + this.periodId.hashCode()) * 31) + ((int) this.startUs)) * 31) + ((int) this.endUs)) * 31) + ((int) this.relativeStartUs)) * 31) + ((int) this.relativeEndUs)) * 31) + (this.allowsEarlyStart ? 1 : 0)) * 31) + (this.allowsDynamicClipping ? 1 : 0)) * 31) + (this.allowsMiddleSeek ? 1 : 0)) * 31) + (this.allowsKeyframeStart ? 1 : 0);
    }
}
