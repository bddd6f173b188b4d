/*
 * Parses a manifest with the wrapped parser and, when stream keys were given, returns the
 * manifest's copy restricted to those keys in place of the parsed one.
 */
package com.cysalix.mixc;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.offline.FilterableManifest;

/**
 * Wraps a {@link androidx.media3.exoplayer.upstream.ParsingLoadable.Parser}, retrieving the parsed
 * manifest and applying a list of {@link StreamKey StreamKeys} to it.
 */
@UnstableApi
public final class FilteringManifestParser<T extends FilterableManifest<T>>
        implements androidx.media3.exoplayer.upstream.ParsingLoadable.Parser<T> {

    public final androidx.media3.exoplayer.upstream.ParsingLoadable.Parser<? extends T> parser;
    @Nullable
    public final List<StreamKey> streamKeys;

    public FilteringManifestParser(
            androidx.media3.exoplayer.upstream.ParsingLoadable.Parser<? extends T> parser, @Nullable List<StreamKey> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        T manifest = parser.parse(uri, inputStream);
        // A null or empty key list returns the parsed manifest as is; a list with one key yields
        // the copy built from that single key.
        return streamKeys == null || streamKeys.isEmpty() ? manifest : manifest.copy(streamKeys);
    }
}
