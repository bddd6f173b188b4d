/*
 * A deprecated UriLoader for InputStream data that hands its UrlModel loader to the base
 * constructor.
 */
package com.cysalix.mixc;

import java.io.InputStream;

@Deprecated
public class StreamModelLoader extends UriLoader<InputStream> {
  public StreamModelLoader(ModelLoader<UrlModel, InputStream> urlLoader) {
    super(urlLoader);
  }

  @Deprecated
  public static class Factory extends UriLoader.Factory {
  }
}
