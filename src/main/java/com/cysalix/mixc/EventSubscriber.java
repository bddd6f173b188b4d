/*
 * Runtime-retained method annotation carrying EventBus subscription options: sticky delivery,
 * thread mode and priority, defaulting to non-sticky, the posting thread and priority zero.
 */
package com.cysalix.mixc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventSubscriber {
    boolean sticky() default false;
    ThreadMode threadMode() default ThreadMode.POSTING;
    int priority() default 0;
}
