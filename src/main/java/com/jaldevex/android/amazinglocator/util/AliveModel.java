/*
 * Mutable status-message holder: msgtype defaults to "aliveMsg", forward to true, the rest to
 * false or zero.
 */
package com.jaldevex.android.amazinglocator.util;

public class AliveModel {
    public String msgtype = "aliveMsg";
    public boolean forward = true;
    public int noIbeaconTime;
    public boolean locationEnabled;
    public boolean bluestatus;
    public boolean nearby;
    public boolean netstatus;
}
