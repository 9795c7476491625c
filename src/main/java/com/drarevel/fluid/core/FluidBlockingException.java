/*
 * Runtime exception that carries the FluidParams configuring the blocking screen for an
 * intercepted request.
 */
package com.drarevel.fluid.core;

/**
 * 全局拦截异常：
 */
public class FluidBlockingException extends RuntimeException {
    FluidParams params;

    public FluidBlockingException(FluidParams params, String message) {
        super(message);
        this.params = params;
    }
}
