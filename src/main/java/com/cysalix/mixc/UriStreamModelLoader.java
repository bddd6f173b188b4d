/*
 * Adapts local URIs to input-stream loads: the factory creates a loader from its stored context,
 * handles filters URIs through LocalUriMatcher, and buildLoadData pairs a FileSourceFetcher with a
 * fetcher from UriFetcherFactory.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * A {@link ModelLoader} that loads {@link InputStream}s for {@link Uri}s.
 */
public class UriStreamModelLoader implements ModelLoader<Uri, InputStream> {
  public final Context appContext;

  /**
   * Factory for {@link UriStreamModelLoader}s.
   */
  public static class UriStreamModelLoaderFactory
      implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public UriStreamModelLoaderFactory(Context context) {
      this.context = context;
    }

    @NonNull2
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UriStreamModelLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public UriStreamModelLoader(Context context) {
    // Keeps only the application context, so a loader does not hold on to a shorter-lived context
    // such as an activity.
    appContext = context.getApplicationContext();
  }

  @Override
  public boolean handles(@NonNull2 Uri uri) {
    return LocalUriMatcher.matches(uri);
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull2 Uri uri, int width, int height,
      @NonNull2 DataLoadOptions options) {
    // Returns null, meaning no load, for sizes LocalUriMatcher rejects.
    if (!LocalUriMatcher.isSupportedSize(width, height)) {
      return null;
    }

    return
        new LoadData<>(
            new FileSourceFetcher(uri),
            UriFetcherFactory.create(appContext, uri));
  }
}
