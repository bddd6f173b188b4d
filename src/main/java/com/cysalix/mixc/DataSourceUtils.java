package com.cysalix.mixc;

import java.util.Collections;
import java.util.Map;

/** Data source utility methods. */
public final class DataSourceUtils {

  /**
   * Returns an empty map of response headers for the given data source.
   */
  @UnstableApi
  public static Map getEmptyResponseHeaders(
      androidx.media3.datasource.a dataSource) {
    return Collections.emptyMap();
  }
}
