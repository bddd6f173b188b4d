package com.cysalix.mixc;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * Supplies arrays of media extractors, optionally for a given URI and its response headers.
 */
@UnstableApi
public interface MediaExtractorSource {

    /**
     * One shared default instance, created when the interface is initialized.
     */
    MediaExtractorSource DEFAULT = new DefaultMediaExtractorSource();

    MediaExtractor[] resolveExtractors(Uri uri,Map<String,List<String>> headers);

    MediaExtractor[] getExtractors();
}
