package com.cysalix.mixc;

/**
 * Countdown length, in seconds, of the code sent for each phone-change scene: the old number's
 * check (type "41") and the new number's (type "42"). The send-code page sends a request only
 * while its countdown length is 60.
 */
public final class SendCodeScene {

    public static final int OLD_PHONE = 60;

    public static final int NEW_PHONE = 60;

    private SendCodeScene() {
    }
}
