/*
 * Declares a runtime-retained annotation for type uses and type parameters that carries arrays of
 * class names, method names and int params.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierParent(AnnotationProcessor.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface HookTarget {
    String[] className();

    String[] methodName();

    int[] params();
}
