/*
 * Implements kc5 while declaring no members, adding no behavior.
 */
package com.cysalix.mixc

class NoOpHandle : kc5
