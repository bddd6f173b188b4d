/*
 * Declares a final class with no members and no behaviour.
 */
package com.cysalix.mixc;

public final class EmptyHolderOne {}
