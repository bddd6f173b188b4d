/*
 * A final class that declares no fields, methods or constructors.
 */
package com.cysalix.mixc;

public final class EmptyHolderOne5 {
}
