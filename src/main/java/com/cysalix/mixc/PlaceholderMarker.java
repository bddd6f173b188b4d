package com.cysalix.mixc;

/**
 * Final class with no members, carrying no state and no behaviour.
 */
public final class PlaceholderMarker {
}
