/*
 * Glide model loader that resolves a content Uri to the local File it points at. The factory
 * builds one loader per call, sharing its Context. handles accepts only Uris that LocalUriMatcher
 * matches. buildLoadData keys the load by the Uri and gives the work to a FileUriFetcher. The
 * fetcher queries the content resolver for the media DATA column, then reports either the File or
 * a FileNotFoundException to the callback.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileUriLoader implements ModelLoader<Uri, File> {

  public final Context context;

  /**
   * The default factory for {@link FileUriLoader}s.
   *
   */
  public static final class FileUriLoaderFactory implements ModelLoaderFactory<Uri, File> {

    public final Context context;

    public FileUriLoaderFactory(Context context) {
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, File> build(ModelLoaderOptions multiFactory) {
      return new FileUriLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public FileUriLoader(Context context) {
    this.context = context;
  }

  @Override
  public LoadData<File> buildLoadData(@NonNull Uri model,
      int width, int height,
      @NonNull DataLoadOptions options) {
    // The Uri alone is the cache key; width, height and options do not change the result.
    return new LoadData<>(new ObjectKey(model), new FileUriFetcher(context, model));
  }

  @Override
  public boolean handles(@NonNull Uri model) {
    return LocalUriMatcher.matches(model);
  }

  public static class FileUriFetcher implements DataFetcher<File> {
    /**
     * Only the DATA column is requested, since the file path is the only value read back.
     */
    public static final String[] PROJECTION = new String[] { MediaStore.Images.Media.DATA };
    public final Context context;
    public final Uri uri;

    public FileUriFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataCallback<? super File> callback) {
      // The query runs on the calling thread. A null cursor, a cursor with no rows or an empty
      // DATA value all end in onLoadFailed.
      Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
      String filePath = null;
      if (cursor != null) {
        try {
          if (cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent; the
            // finally block still closes the cursor.
            filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
          }
        } finally {
          cursor.close();
        }
      }
      if (TextUtils.isEmpty(filePath)) {
        callback.onLoadFailed(
            new FileNotFoundException("Failed to find file path for: " + uri));
        return;
      }
      // The File is built straight from the path; nothing here checks that it exists.
      callback.onDataReady(new File(filePath));
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<File> getDataClass() {
      return File.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }
}
