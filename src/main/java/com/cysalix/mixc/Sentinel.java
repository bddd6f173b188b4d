/*
 * Empty final class that declares no members and holds no state.
 */
package com.cysalix.mixc;

public final class Sentinel {}
