// Stand-in for the Logan logging library, which no registry serves (see README, stubs/).
package com.dianping.logan;

import java.io.File;

/**
 * One upload of a day's log file; LoganControlCenter.send calls sendLog on its worker thread.
 */
public abstract class SendLogRunnable {

    public abstract void sendLog(File logFile);
}
