/*
 * Type-level annotation carrying alias strings; with no @Retention it is kept in class files and
 * not readable by reflection at runtime.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Aliases {
    String[] value();
}
