/*
 * Kept at runtime, so a service method's annotations can be read by reflection.
 */
package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * An HTTP PUT request; the value is a path relative to the base URL, or a full URL, or empty when an @Url argument gives it.
 */
@Documented
@Target(METHOD)
@Retention(RUNTIME)
public @interface PUT {
    String value() default "";
}
