/*
 * Supplies extractors. The plain call returns ExtractorProvider.createExtractors(), and the
 * URI-and-map variant delegates to ExtractorsFactoryUtil, passing this factory.
 */
package com.cysalix.mixc;

import android.net.Uri;

import java.util.Map;

public final class MediaExtractorFactory implements MediaExtractorSource {
    @Override
    public final Extractor[] getExtractors() {
        return ExtractorProvider.createExtractors();
    }

    @Override
    public Extractor[] resolveExtractors(Uri uri, Map map) {
        return ExtractorsFactoryUtil.resolveExtractors(this, uri, map);
    }
}
