/*
 * Declares three methods over media3 Requirements: schedule and cancel report a boolean, and
 * filterRequirements returns Requirements. @UnstableApi makes users opt in.
 */
package com.cysalix.mixc;

import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.media3.common.util.UnstableApi;

@UnstableApi
public interface RequirementsScheduler {
    boolean schedule(Requirements requirements, String packageName, String action);

    boolean cancel();

    Requirements filterRequirements(Requirements requirements);
}
