package com.cysalix.mixc;

/**
 * Posted (sticky) when a home pop-up dialog has been closed.
 */
public class DialogCloseEvent {
}
