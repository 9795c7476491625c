package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks a request that may be sent over a plainer channel when the preferred one fails; the call factories of this package send every request the same way, so it changes nothing here.
 */
@Documented
@Target(METHOD)
@Retention(RUNTIME)
public @interface AUTODOWNGRADE {
}
