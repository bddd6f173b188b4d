/*
 * Annotation for methods and constructors that is tied to ProviderQualifier as a qualifier. Both
 * string arrays are required, and methods is mapped as the qualifier argument "value".
 */
package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@QualifierAnnotation(
        qualifier = ProviderQualifier.class
)
public @interface MethodAlias {
  @QualifierArgument("value")
  String[] methods();

  String[] value();
}
