package com.melretec.user.page.accountcontrol.model;

import java.io.Serializable;

/**
 * One device the member is logged in on (gateway mixc.app.member.loginDevices.list); sessionId
 * names the login that a kick ends, currentDevice marks this phone.
 */
public class LoginDeviceModel implements Serializable {

    public String sessionId;
    public String deviceName;
    public String loginTime;
    public boolean currentDevice;

    public String getSessionId() {
        return sessionId;
    }
}
