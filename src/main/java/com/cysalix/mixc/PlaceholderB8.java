package com.cysalix.mixc;

/**
 * Placeholder implementation.
 */
public final class PlaceholderB8 {}
