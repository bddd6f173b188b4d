/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.cysalix.mixc;

public final class PlaceholderOne4 {
}
