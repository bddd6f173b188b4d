/*
 * A final class with no fields or methods, holding nothing.
 */
package com.cysalix.mixc;

public final class CodecErrorCodes {}
