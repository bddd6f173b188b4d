package com.cysalix.mixc;

import android.net.Uri;

import java.util.Map;

public final class MediaExtractorsFactory implements ExtractorsFactory {
    @Override
    public Extractor[] resolveExtractors(Uri uri, Map map) {
        // Passes this factory together with the uri and map on to ExtractorsFactoryUtil.
        return ExtractorsFactoryUtil.resolveExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] getExtractors() {
        return PsExtractor.createExtractors();
    }
}
