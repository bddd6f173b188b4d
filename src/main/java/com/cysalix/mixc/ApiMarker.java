/*
 * Annotation in the JSR-305 style that makes type uses in its scope non-null by default, with
 * strict Kotlin handling; it is kept in class files but not at runtime.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

import kotlin.annotations.jvm.MigrationStatus;

@MigrationMarker(
    status = MigrationStatus.STRICT
)
@Retention(RetentionPolicy.CLASS)
@Nonnull
@TypeQualifierDefault({
    ElementType.TYPE_USE
})
@TypeQualifierMarker
public @interface ApiMarker {
}
