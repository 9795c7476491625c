/*
 * Runtime-retained parameter annotation filling one placeholder of the method's relative path.
 */
package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Replaces {name} in the method's path with the argument, encoded as one path segment unless encoded is set.
 */
@Documented
@Target(PARAMETER)
@Retention(RUNTIME)
public @interface Path {
    /**
     * Names the placeholder without braces: "id" fills {id}.
     */
    String value();

    /**
     * When true, the argument goes in as written, so a slash in it stays a slash.
     */
    boolean encoded() default false;
}
