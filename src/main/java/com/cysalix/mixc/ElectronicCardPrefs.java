/*
 * Preferences class extending BasePrefs that adds one preference key name, "electronicCard", for
 * callers to use.
 */
package com.cysalix.mixc;

import com.cysalix.lib.utils.BasePrefs;

public class ElectronicCardPrefs extends BasePrefs {
    public static final String ELECTRONIC_CARD = "electronicCard";
}
