/*
 * An empty @Target permits no declaration use, and SOURCE retention keeps it out of class files.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@d47(TypeUseMarker13.class)
@Retention(RetentionPolicy.SOURCE)
@Target({})
@Documented
public @interface SourceQualifier {
}
