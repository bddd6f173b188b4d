package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

/**
 * Type uses in the annotated element are non-null unless marked otherwise (the fillers carry it;
 * written from their use, like ApiMarker without its migration marker).
 */
@Retention(RetentionPolicy.CLASS)
@Nonnull
@TypeQualifierDefault({ElementType.TYPE_USE})
public @interface NonNullByDefaultForTypes {
}
