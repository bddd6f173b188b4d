package com.cysalix.mixc;

/**
 * Posted by the home page when it has no new-gift pop-up to show (none, or shown already), so the
 * next pop-up in line may show.
 */
public class NewGiftEvent {
}
