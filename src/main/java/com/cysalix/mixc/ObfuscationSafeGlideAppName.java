package com.cysalix.mixc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the generated Glide API class for the annotated type.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ObfuscationSafeGlideAppName {
    /**
     * Recorded in the class file but not readable through reflection at runtime. Defaults to
     * GlideApp.
     */
    String glideName() default "GlideApp";
}
