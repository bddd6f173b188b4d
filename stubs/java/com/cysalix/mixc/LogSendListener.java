// Stand-in for the Logan logging library, which no registry serves (see README, stubs/).
package com.cysalix.mixc;

/**
 * Result of one log file upload: the HTTP status (-1 when no answer came) and the response body.
 */
public interface LogSendListener {
    void onLogSendCompleted(int statusCode, byte[] data);
}
