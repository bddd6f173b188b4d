/*
 * Holds one static report method, taking an AddressView and a city, whose body performs no action.
 */
package com.cysalix.mixc;

public final class Reporter {

    public static void report(AddressView view, String city) {
    }
}
