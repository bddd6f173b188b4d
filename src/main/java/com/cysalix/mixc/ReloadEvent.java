package com.cysalix.mixc;

/**
 * Asks a page to reload all it shows.
 */
public class ReloadEvent {
}
