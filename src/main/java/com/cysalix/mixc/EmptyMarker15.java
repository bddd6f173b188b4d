/*
 * An empty final class: it has no members and cannot be subclassed.
 */
package com.cysalix.mixc;

public final class EmptyMarker15 {
}
