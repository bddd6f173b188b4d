/*
 * Declares an empty final class with no constants or methods.
 */
package com.cysalix.mixc;

public final class CommentConstants {
}
