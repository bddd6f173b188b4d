/*
 * Final class whose only member is an empty public constructor.
 */
package com.cysalix.mixc;

public final class PlaceholderHolder6 {
    public PlaceholderHolder6() {
    }
}
