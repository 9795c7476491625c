package com.drarevel.fluid.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on a service method: value false lets a FluidBlockingException pass on as an error instead of
 * ending the call quietly (DealContract reads it).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExceptionIntercept {
    boolean value() default true;
}
