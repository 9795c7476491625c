/*
 * Runtime-retained parameter annotation that turns one argument into one request header.
 */
package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Adds a header of this name with the argument as its value; a null argument is left out.
 */
@Documented
@Target(PARAMETER)
@Retention(RUNTIME)
public @interface Header {
    /**
     * The header name; the argument supplies its value.
     */
    String value();
}
