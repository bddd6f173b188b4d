/*
 * An empty non-final class declaring no fields or methods.
 */
package com.cysalix.mixc;

public class ResourceHolder2 {
}
