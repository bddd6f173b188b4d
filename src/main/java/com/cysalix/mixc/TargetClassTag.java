/*
 * An annotation kept at runtime, so reflection can read its single required Class value.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TargetClassTag {

    Class<?> value();
}
