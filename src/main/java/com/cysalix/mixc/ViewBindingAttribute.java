/*
 * Meta-annotation, allowed only on annotation types, naming a class, an attribute, and optional
 * method and event strings.
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE})
public @interface ViewBindingAttribute {
  Class type();
  String attribute();
  String method() default "";
  String event() default "";
}
