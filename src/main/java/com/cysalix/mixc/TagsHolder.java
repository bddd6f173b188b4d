/*
 * An empty final class; it declares nothing.
 */
package com.cysalix.mixc;

public final class TagsHolder {
}
