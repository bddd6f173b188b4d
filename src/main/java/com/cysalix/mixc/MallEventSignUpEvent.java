package com.cysalix.mixc;

/**
 * The member signed up for an event: its id, its new status and sign-up flag.
 */
public class MallEventSignUpEvent {
    public String status;
    public int isSignUp;
    public String eventId;

    public MallEventSignUpEvent(String status, int isSignUp, String eventId) {
        this.status = status;
        this.isSignUp = isSignUp;
        this.eventId = eventId;
    }

    public String getStatus() {
        return status;
    }

    public int getIsSignUp() {
        return isSignUp;
    }

    public String getEventId() {
        return eventId;
    }
}
