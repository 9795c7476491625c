/*
 * Runtime-retained method annotation listing headers sent with every call of the method.
 */
package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Fixed headers, each written as "Name: value".
 */
@Documented
@Target(METHOD)
@Retention(RUNTIME)
public @interface Headers {
    /**
     * One string per header, e.g. {"Accept: application/json", "Cache-Control: no-cache"}.
     */
    String[] value();
}
