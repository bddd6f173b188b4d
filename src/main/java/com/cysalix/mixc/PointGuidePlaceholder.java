/*
 * Empty class, not final, that declares no fields or methods.
 */
package com.cysalix.mixc;

public class PointGuidePlaceholder {
}
