/*
 * Declares an empty final class with no members.
 */
package com.cysalix.mixc;

public final class QrCodePlaceholder {
}
