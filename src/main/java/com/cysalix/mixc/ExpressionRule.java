/*
 * Declares a runtime-retained annotation for methods and constructors that pairs expression and
 * targetValue string arrays, an optional offset array and a required boolean result. Repeating it
 * on one element gathers the uses into ExpressionRules.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierMeta(qualifier = TypeUseStringArrayTag.class)
@AnnotationMarker
@Documented
@Repeatable(ExpressionRule.ExpressionRules.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ExpressionRule {

    String[] expression();

    @ArgumentName("value")
    @MethodAnnotation2
    String[] targetValue();

    // Defaults to an empty array, so offset is the only element that may be omitted.
    @ArgumentName("offset")
    @MethodAnnotation2
    String[] offset() default {};

    boolean result();

    @QualifierMeta(qualifier = TypeUseStringArrayTag.class)
    @AnnotationMarker
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface ExpressionRules {
        ExpressionRule[] value();
    }
}
