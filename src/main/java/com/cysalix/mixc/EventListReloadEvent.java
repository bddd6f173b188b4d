package com.cysalix.mixc;

/**
 * A sign-up went through: the event lists reload from their first page.
 */
public class EventListReloadEvent {
}
