/*
 * Annotation whose regex meta-annotation matches a Java identifier: one start character, then part
 * characters.
 */
package com.cysalix.mixc;

@RegexPattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface IdentifierPattern {
}
