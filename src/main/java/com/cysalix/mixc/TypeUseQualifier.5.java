/*
 * Runtime-retained annotation for type uses and type parameters. It takes a string array value and
 * names BaseTypeQualifier as its parent qualifier.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ParentTypeQualifier(BaseTypeQualifier.class)
public @interface TypeUseQualifier {
    @QualifierValue String[] value();
}
