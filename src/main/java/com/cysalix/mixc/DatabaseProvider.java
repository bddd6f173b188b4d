package com.cysalix.mixc;

import android.database.sqlite.SQLiteDatabase;
import androidx.media3.common.util.UnstableApi;

/**
 * Provides {@link SQLiteDatabase} instances.
 */
@UnstableApi
public interface DatabaseProvider {

  String TAG = "ExoPlayer";

  /** Returns a readable database. */
  SQLiteDatabase getReadableDatabase();

  /** Returns a writable database. */
  SQLiteDatabase getWritableDatabase();
}
