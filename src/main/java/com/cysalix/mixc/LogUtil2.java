/*
 * Static logging hooks whose bodies do nothing, and parseLevel always returns -1. Only truncate
 * does work: it shortens long messages.
 */
package com.cysalix.mixc;

import java.util.concurrent.atomic.AtomicInteger;

/** Logging hooks; all of them are no-ops in this build. */
public final class LogUtil2 {

  public static final boolean DEBUG = false;

  public static final AtomicInteger counter = null;

  public static final int MAX_LOG_LENGTH = 127;

  public static void log(String message) {
  }

  public static int parseLevel(String levelStr) {
    return -1;
  }

  public static void logValue(String name, Object value) {
  }

  public static void logPair(String left, Object middle, Object right) {
  }

  public static void logTriple(String left, Object leftMiddle, Object middle,
      Object right) {
  }

  public static void flush() {
  }

  public static void logCount(String tag, int count) {
  }

  public static String truncate(String messageToLog) {
    // The message must be non-null. Anything over 127 characters is cut to its first 126, because
    // the end index is MAX_LOG_LENGTH - 1. For example, 200 characters become 126, and a message
    // of exactly 127 is left unchanged.
    if (messageToLog.length() > MAX_LOG_LENGTH) {
      messageToLog = messageToLog.substring(0, MAX_LOG_LENGTH - 1);
    }
    return messageToLog;
  }
}
