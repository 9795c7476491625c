/*
 * Runtime annotation on a service method that gives a freshness period as an amount plus a unit.
 * RequestPolicy converts it to milliseconds with timeUnit().toMillis(value).
 */
package com.meituan.android.movie.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * How long an answer of one service method stays fresh; it wins over the builder's timeout.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Expiration {
    long value();

    TimeUnit timeUnit();
}
