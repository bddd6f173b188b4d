/*
 * Runtime-retained annotation for methods and constructors that carries two string arrays, map and
 * value. It is repeatable, so several can sit on one element, and they are then gathered into the
 * nested MethodMappings container.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ap5(qualifier = wn3.class)
@m83
@Documented
@Repeatable(MethodMapping.MethodMappings.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodMapping {
    @ev5("value")
    @yj3
    String[] map();

    String[] value();

    @ap5(qualifier = wn3.class)
    @m83
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface MethodMappings {
        // Holds the MethodMapping annotations when more than one is placed on the same element.
        MethodMapping[] value();

    }
}
