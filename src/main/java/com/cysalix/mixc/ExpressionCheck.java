/*
 * A runtime annotation for methods and constructors that carries a target value, an expected
 * result and expression strings. Because it is repeatable, the compiler gathers several uses on
 * one element into ExpressionCheckContainer.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表达式条件注解，可在同一方法或构造函数上重复使用
 */
@QualifiedCondition(qualifier = TargetQualifier.class)
@ConditionMarker
@Documented
@Repeatable(ExpressionCheck.ExpressionCheckContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ExpressionCheck {
  /**
   * 目标值，默认 0
   */
  @QualifierArgument("value") int targetValue() default 0;

  /**
   * 对比结果
   */
  boolean result();

  /**
   * 计算表达式
   */
  String[] expression();

  // Java requires this container for @Repeatable; its retention and targets must cover those of
  // ExpressionCheck.
  @QualifiedCondition(qualifier = TargetQualifier.class)
  @ConditionMarker
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  public @interface ExpressionCheckContainer {
    // Holds the repeated annotations in the order they were written.
    ExpressionCheck[] value();
  }
}
