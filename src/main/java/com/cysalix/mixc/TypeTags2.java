/*
 * Annotation for type uses and type parameters that carries a required array of string tags and is
 * kept at run time, so reflection can read it.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
    ElementType.TYPE_USE,
    ElementType.TYPE_PARAMETER
})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeTags2 {

    String[] value();
}
