/*
 * Declares a resettable timer that reports time and accepts window settings.
 */
package com.cysalix.mixc;

@ds7
public interface ElapsedTimer {

    long getTime();

    void setWindow(long size, long duration);


    void reset();

}
