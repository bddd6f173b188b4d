/*
 * Supplies extractors: the fixed list comes from Mp4Extractor, and resolution for a URI and its
 * headers is delegated to ExtractorsFactoryUtil.
 */
package com.cysalix.mixc;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory implements MediaExtractorSource {

  @Override
  public Extractor[] resolveExtractors(Uri uri, Map responseHeaders) {
    return ExtractorsFactoryUtil.resolveExtractors(this, uri, responseHeaders);
  }
  @Override
  public final Extractor[] getExtractors() {
    return Mp4Extractor.createExtractors();
  }
}
