/*
 * Declares a job with a name, a priority, start and end times, and an execute step.
 */
package com.cysalix.mixc;

public interface SyncJob extends PageItemCallback {
    long getEndTime();

    String getName();

    int getPriority();

    long getStartTime();

    void execute();
}
