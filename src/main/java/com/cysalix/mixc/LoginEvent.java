package com.cysalix.mixc;

/**
 * Posted when the member's login changes, e.g. after the phone number is changed (mobile is the
 * new number).
 */
public class LoginEvent {

    public String mobile;

    public LoginEvent(String mobile) {
        this.mobile = mobile;
    }
}
