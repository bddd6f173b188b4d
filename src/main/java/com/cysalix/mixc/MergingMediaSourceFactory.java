/*
 * Merges the given sources by wrapping the whole array in one CompositeSequenceableLoader.
 */
package com.cysalix.mixc;

@UnstableApi
public final class MergingMediaSourceFactory implements MediaSourceMerger {

    @Override
    public androidx.media3.exoplayer.source.w mergeSources(androidx.media3.exoplayer.source.w... mediaSources) {
        return new CompositeSequenceableLoader(mediaSources);
    }

}
