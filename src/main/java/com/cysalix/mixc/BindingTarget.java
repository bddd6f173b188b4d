/*
 * Repeatable runtime annotation for methods and constructors that carries string arrays; several
 * uses on one element are gathered into BindingTargetContainer.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierAnnotation(qualifier = TargetQualifier.class)
@MetaMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(BindingTarget.BindingTargetContainer.class)
public @interface BindingTarget {
    @MethodAnnotation2
    String[] value();

    // Has no default, so every use must supply both value and targetValue.
    @AttributeName("value")
    @MethodAnnotation2
    String[] targetValue();

    // Optional; an empty array when omitted.
    @AttributeName("offset")
    @MethodAnnotation2
    String[] offset() default {};

    @QualifierAnnotation(qualifier = TargetQualifier.class)
    @MetaMarker
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface BindingTargetContainer {
        // Holds the repeated BindingTarget annotations when more than one is placed on the same
        // element.
        BindingTarget[] value();
    }
}
