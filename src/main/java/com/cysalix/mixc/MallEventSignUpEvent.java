package com.cysalix.mixc;

/**
 * The member signed up for the event on show: its new status and sign-up flag.
 */
public class MallEventSignUpEvent {
    public String status;
    public int isSignUp;

    public MallEventSignUpEvent(String status, int isSignUp) {
        this.status = status;
        this.isSignUp = isSignUp;
    }

    public String getStatus() {
        return status;
    }

    public int getIsSignUp() {
        return isSignUp;
    }
}
