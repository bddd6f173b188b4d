/*
 * Static handle hook that accepts a FloorSelectPopup callback; its body performs no action.
 */
package com.cysalix.mixc;

public final class EventHelper {
    public static void handle(FloorSelectPopup.FloorSelectCallback eventPublishModelInterface) {

    }
}
