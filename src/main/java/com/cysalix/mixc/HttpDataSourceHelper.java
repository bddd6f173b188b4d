package com.cysalix.mixc;

import androidx.media3.datasource.HttpDataSource;

public final class HttpDataSourceHelper {
  @UnstableApi
  public static androidx.media3.datasource.a createDataSource(HttpDataSource.b builder) {
    // Returns builder.a_5() and keeps no state of its own.
    return builder.a_5();
  }
}
