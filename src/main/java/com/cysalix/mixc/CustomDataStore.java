package com.cysalix.mixc;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;

/** Read access to stored metadata values. */
@UnstableApi
public interface CustomDataStore {

  /** Returns if the value is contained. */
  boolean contains(String key);

  /** Get the long value. */
  long getLongValue(String key, long defaultValue);

  /** Get the byte[] value. */
  @Nullable
  byte[] getBytesValue(String key, @Nullable byte[] defaultValue);

  /** Get the String value. */
  @Nullable
  String getStringValue(String key, @Nullable String defaultValue);

  /** Prefix for custom keys. */
  String CUSTOM_PREFIX = "custom_";

  /** Key for the redirect value. */
  String REDIRECT_KEY = "exo_redir";

  /** Key for the length value. */
  String LENGTH_KEY = "exo_len";
}
