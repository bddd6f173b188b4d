/*
 * An empty final class with no fields, methods or constructors declared.
 */
package com.cysalix.mixc;

public final class PlaceholderHolder5 {
}
