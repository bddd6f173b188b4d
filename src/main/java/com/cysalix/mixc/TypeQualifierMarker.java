/*
 * Runtime-retained qualifier annotation for type uses and type parameters, declared through
 * QualifierSupertypes under three other qualifier types.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierSupertypes({GeneralTypeQualifier.class, ParentTypeQualifier.class, AncestorTypeQualifier.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierMarker {
}
