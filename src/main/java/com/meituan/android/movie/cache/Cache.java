/*
 * A method annotation carrying a cache policy, kept at runtime so it can be read by reflection
 * when the call is made.
 */
package com.meituan.android.movie.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The cache policy of one service method; it wins over the policy that the builder was given,
 * unless it is UNSPECIFIED.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Cache {
    CachePolicy value();
}
