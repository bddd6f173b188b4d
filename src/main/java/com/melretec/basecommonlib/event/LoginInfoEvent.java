package com.melretec.basecommonlib.event;

/**
 * A change of the member's login; type 2 asks the one-tap login page to close.
 */
public class LoginInfoEvent {

    public int type;

    public LoginInfoEvent(int type) {
        this.type = type;
    }
}
