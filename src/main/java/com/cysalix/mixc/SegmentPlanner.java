/*
 * Splits chunks of fixed-size samples into segments of at most MAX_CHUNK bytes, each with a file
 * offset, byte size, start time and flag. Segments come out in chunk order, and times run on
 * across chunk boundaries, so the plan forms one continuous timeline returned with its largest
 * segment and total length.
 */
package com.cysalix.mixc;

public final class SegmentPlanner {

    public static final int MAX_CHUNK = 8 * 1024;

    /**
     * Precondition: bytesPerSample is from 1 to MAX_CHUNK, and chunkOffsets is at least as long as
     * chunkSampleCounts. Example: 4 bytes per sample gives 2048 samples per segment, so a
     * 5000-sample chunk at offset 100 becomes segments of 2048, 2048 and 904 samples, sized 8192,
     * 8192 and 3616 bytes, at offsets 100, 8292 and 16484.
     */
    public static SegmentPlan buildPlan(
            int bytesPerSample,
            long[] chunkOffsets,
            int[] chunkSampleCounts,
            long sampleDurationUs) {
        // 1. 计算最大 chunk 尺寸和总块数
        int maxSamplesPerChunk = MAX_CHUNK / bytesPerSample;
        int totalChunks = 0;
        for (int sampleCount : chunkSampleCounts) {
            // The segment count is fixed up front so all four arrays can be allocated once.
            totalChunks += MediaUtil.ceilDivide(sampleCount, maxSamplesPerChunk);
        }

        long[] offsets = new long[totalChunks];
        int[] sizes = new int[totalChunks];
        long[] timeStamps = new long[totalChunks];
        int[] flags = new int[totalChunks];

        // 2. 填充每个可变长度片段的信息
        //    - 计算块大小（确保不超过最大限制）
        //    - 时间戳和标志
        int startSampleIndex = 0;
        int maxSize = 0;
        int chunkIndex = 0;

        for (int i = 0; i < chunkSampleCounts.length; i++) {
            int sampleCount = chunkSampleCounts[i];
            long offset = chunkOffsets[i];

            while (sampleCount > 0) {
                int numSamples = Math.min(maxSamplesPerChunk, sampleCount);
                offsets[chunkIndex] = offset;
                sizes[chunkIndex] = numSamples * bytesPerSample;
                maxSize = Math.max(maxSize, sizes[chunkIndex]);
                // Time comes from the running sample index across all chunks, not from the start
                // of the chunk.
                timeStamps[chunkIndex] = startSampleIndex * sampleDurationUs;
                flags[chunkIndex] = 1;

                offset += sizes[chunkIndex];
                startSampleIndex += numSamples;
                sampleCount -= numSamples;
                chunkIndex++;
            }
        }

        // Total duration is the number of samples placed times the per-sample duration.
        return new SegmentPlan(offsets, sizes, maxSize, timeStamps, flags,
                startSampleIndex * sampleDurationUs);
    }

    public static final class SegmentPlan {

        public final long[] offsets;
        public final int[] sizes;
        public final int maxSize;
        public final long[] timeStamps;
        public final int[] flags;
        public final long totalDuration;

        public SegmentPlan(
                long[] offsets,
                int[] sizes,
                int maxSize,
                long[] timeStamps,
                int[] flags,
                long totalDuration) {
            this.offsets = offsets;
            this.sizes = sizes;
            this.maxSize = maxSize;
            this.timeStamps = timeStamps;
            this.flags = flags;
            this.totalDuration = totalDuration;
        }
    }
}
