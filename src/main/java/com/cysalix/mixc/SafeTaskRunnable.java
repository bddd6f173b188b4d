/*
 * Runnable that uploads old logs through its file manager; it logs any Exception that occurs
 * instead of letting it propagate.
 */
package com.cysalix.mixc;

public class SafeTaskRunnable implements Runnable {
  public final LogFileManager fileManager;

  public SafeTaskRunnable(LogFileManager fileManager) {
    this.fileManager = fileManager;
  }

  @Override
  public void run() {
    try {
      LogFileManager.uploadOldLogs(fileManager);
    } catch (Exception e) {
      FileLogger.logException(e);
    }
  }
}
