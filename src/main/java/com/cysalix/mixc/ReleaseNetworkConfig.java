/*
 * Declares a final class that has no fields or methods.
 */
package com.cysalix.mixc;

public final class ReleaseNetworkConfig {
}
