/*
 * A repeatable annotation for methods and constructors, kept at runtime, that pairs a list of
 * expressions with a boolean result under the non-null qualifier.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ConditionalPostcondition(qualifier = NonNullQualifier.class)
@InheritedMarker
@Documented
@Repeatable(ExpressionCondition.List.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ExpressionCondition {
    // The expressions the condition is about; several may be given in one annotation.
    String[] expression();

    boolean result();

    // Container for repeated ExpressionCondition annotations.
    @ConditionalPostcondition(qualifier = NonNullQualifier.class)
    @InheritedMarker
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface List {
        ExpressionCondition[] value();
    }
}
