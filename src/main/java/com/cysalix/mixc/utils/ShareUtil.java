/*
 * Declares ShareUtil, an empty public class with no fields or methods.
 */
package com.cysalix.mixc.utils;

public class ShareUtil {
}
