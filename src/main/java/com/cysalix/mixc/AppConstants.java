/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.cysalix.mixc;

public final class AppConstants {

}
