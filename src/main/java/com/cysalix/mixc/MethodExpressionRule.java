/*
 * Runtime-retained, repeatable annotation for methods and constructors that pairs expression
 * strings and method names with an expected boolean result. Repeated uses on one element are
 * collected into the nested MethodRuleList container.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ConditionalQualifier(qualifier = ProviderQualifier.class)
@AnnotationMarker
@Documented
@Repeatable(MethodExpressionRule.MethodRuleList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodExpressionRule {
   String[] expression();

   @QualifierArgumentName("value")
   String[] methods();

   boolean result();

   @ConditionalQualifier(qualifier = ProviderQualifier.class)
   @AnnotationMarker
   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   public @interface MethodRuleList {
      // @Repeatable accepts the container only because its value element is an array of
      // MethodExpressionRule.
      MethodExpressionRule[] value();
   }
}
