package com.cysalix.mixc;

/**
 * Posted when the home page comes back to the front.
 */
public class HomeResumeEvent {
}
