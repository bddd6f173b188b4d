/*
 * Public concrete class that inherits everything from UnsignedSequencesPart and adds no members of
 * its own.
 */
package com.cysalix.mixc

class UnsignedSequencesFacade() : UnsignedSequencesPart()
