/*
 * Annotation for methods and constructors carrying an array of strings, kept at runtime. It is
 * repeatable, so several uses on one element are gathered into the nested container type.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ContractQualifier(qualifier = QualifierType.class)
@ContractMarker
@Documented
@Repeatable(MethodQualifier.QualifierContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodQualifier {
  // A single string is accepted too and is read as a one-element array under Java annotation
  // syntax.
  String[] value();  // can be an array

  /**
   * Container for repeated {@link MethodQualifier} annotations.
   */
  @ContractQualifier(qualifier = QualifierType.class)
  @ContractMarker
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @interface QualifierContainer {
    // Java requires a repeatable annotation's container to expose an array of that annotation as
    // value.
    MethodQualifier[] value();
  }
}
