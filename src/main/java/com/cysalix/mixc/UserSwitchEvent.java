package com.cysalix.mixc;

/**
 * Posted when the signed-in member changes; a creator's own page then reloads as the new member's.
 */
public class UserSwitchEvent {
}
