/*
 * Creates a SessionEntry from a fresh random UUID string, the format's g_3 value (or an empty
 * string when it is null) and a new config builder.
 */
package com.cysalix.mixc;

import java.util.UUID;

public final class SessionIdFactory {

  static {
    SessionEntry.Config config = ((SessionEntry.Config) null).defaultConfig;
  }

  public static SessionEntry create(androidx.media3.common.k format) {
    return new SessionEntry(
        UUID.randomUUID().toString(), format.g_3 != null ? format.g_3 : "", new SessionEntry.Config.Builder());
  }
}
