/*
 * Runtime-retained parameter annotation turning one argument into query pairs.
 */
package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Appends name=argument to the URL's query; a null argument is left out, and each element of an Iterable or array is one pair.
 */
@Documented
@Target(PARAMETER)
@Retention(RUNTIME)
public @interface Query {
    /**
     * The query name; an Iterable of two elements under "tag" gives tag=a&tag=b.
     */
    String value();

    /**
     * When true, name and value are taken as already percent-encoded and are not encoded again.
     */
    boolean encoded() default false;
}
