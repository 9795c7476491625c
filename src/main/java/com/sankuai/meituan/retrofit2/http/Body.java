package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * The argument is the request body, converted by the first converter that takes its type (a RequestBody is sent as it is).
 */
@Documented
@Target(PARAMETER)
@Retention(RUNTIME)
public @interface Body {
}
