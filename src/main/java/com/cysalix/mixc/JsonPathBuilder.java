/*
 * Turns parallel arrays of segment kinds, names and indices into a path string that always begins
 * with $.
 */
package com.cysalix.mixc;

/**
 * Builds a JSONPath string from segment kinds, names and indices.
 */
public final class JsonPathBuilder {

  // Segment kind constants
  public static final int KIND_INDEX     = 1;
  public static final int KIND_SLICE     = 2;
  public static final int KIND_FIELD     = 3;
  public static final int KIND_RECURSIVE = 4;
  public static final int KIND_WILDCARD  = 5;
  public static final int KIND_FILTER    = 6;
  public static final int KIND_SCRIPT    = 7;
  public static final int KIND_ROOT      = 8;

  /**
   * kinds must hold at least segCount entries. names and indices are read at position i only for
   * the kinds that use them. Index and slice become [n]; field, recursive and wildcard become a
   * dot followed by the name, or a bare dot when the name is null. Every other kind, including
   * unknown ones, adds nothing. Example: kinds {3,1}, names {"a",null}, indices {0,2} yields
   * $.a[2].
   */
  public static String buildPath(int segCount, int[] kinds,
                                  String[] names, int[] indices) {
    StringBuilder sb = new StringBuilder();
    sb.append('$');
    for (int i = 0; i < segCount; i++) {
      switch (kinds[i]) {
        case KIND_INDEX:
        case KIND_SLICE:
          sb.append('[').append(indices[i]).append(']');
          break;
        case KIND_FIELD:
        case KIND_RECURSIVE:
        case KIND_WILDCARD:
          sb.append('.');
          if (names[i] != null) sb.append(names[i]);
          break;
        // other kinds add nothing to the path
      }
    }
    return sb.toString();
  }
}
