package com.cysalix.mixc;

/**
 * Posted on the event bus when an image web page closes.
 */
public class EventMessage {
}
