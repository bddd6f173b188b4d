/*
 * Mutable holder of a boolean defaulting to false and a String defaulting to empty.
 */
package com.cysalix.mixc;

public class FlagHolder {
    public boolean enabled = false;

    public String text = "";

}
