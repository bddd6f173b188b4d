package com.jalbemex.location.entity;

/** The locating user kept on the device: its LBS id and how long locating goes on after a stop (in rounds). */
public class RMUser {
    private final String lbsid;
    private final int delaylocate_time;

    public RMUser(String lbsid, int delaylocate_time) {
        this.lbsid = lbsid;
        this.delaylocate_time = delaylocate_time;
    }

    public String getLbsid() {
        return lbsid;
    }

    public int getDelaylocate_time() {
        return delaylocate_time;
    }
}
