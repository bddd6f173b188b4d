/*
 * Class-level annotation listing module names, empty by default, recorded in class files but not
 * visible to runtime reflection.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ModuleDeclaration {
    String[] modules() default {};

}
