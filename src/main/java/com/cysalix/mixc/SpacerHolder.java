/*
 * A final class left empty, with no members at all.
 */
package com.cysalix.mixc;

public final class SpacerHolder {
}
