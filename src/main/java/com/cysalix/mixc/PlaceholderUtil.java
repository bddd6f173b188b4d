/*
 * Final class with an empty body and no declared members.
 */
package com.cysalix.mixc;

public final class PlaceholderUtil {
}
