package com.melretec.mixcevent.model;

import java.io.Serializable;

/**
 * A month of the event calendar (v1/event/calendar), as the back end sends it.
 */
public class EventMonthModel implements Serializable {
}
