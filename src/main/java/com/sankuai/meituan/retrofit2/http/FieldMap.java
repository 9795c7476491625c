/*
 * Runtime-retained parameter annotation that spreads a Map argument over the form body.
 */
package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Adds each entry of a Map argument to the form body of an @FormUrlEncoded method; entries with a null value are left out.
 */
@Documented
@Target(PARAMETER)
@Retention(RUNTIME)
public @interface FieldMap {
    /**
     * When true, keys and values are taken as already percent-encoded and are not encoded again.
     */
    boolean encoded() default false;
}
