/*
 * A runtime annotation for type uses and type parameters. It holds a required string array and an
 * optional offset array, both expression strings, and is declared a subtype qualifier of
 * BaseTypeQualifier.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SupertypeQualifier(BaseTypeQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseStringArrayTag {

    // If no offset is given, it defaults to an empty array.
    @ExpressionString
    String[] offset() default {};

    @ExpressionString
    String[] value();
}
