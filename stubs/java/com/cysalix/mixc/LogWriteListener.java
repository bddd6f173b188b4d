// Stand-in for the Logan logging library, which no registry serves (see README, stubs/).
package com.cysalix.mixc;

/**
 * Told of each log line LoganManager.notifyCallback passes on, with its type.
 */
public interface LogWriteListener {
    void onLog(String log, int type);
}
