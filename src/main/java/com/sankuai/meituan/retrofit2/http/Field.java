/*
 * Runtime-retained parameter annotation naming one field of a form body.
 */
package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Adds name=argument to the form body of an @FormUrlEncoded method; a null argument is left out.
 */
@Documented
@Target(PARAMETER)
@Retention(RUNTIME)
public @interface Field {
    /**
     * The field name, sent as the key of the pair.
     */
    String value();

    /**
     * When true, the name and argument are taken as already percent-encoded and are not encoded
     * again.
     */
    boolean encoded() default false;
}
