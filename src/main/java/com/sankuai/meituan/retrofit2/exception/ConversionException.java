/*
 * A checked IOException subtype, so code that already catches IOException from a call also
 * receives conversion failures.
 */
package com.sankuai.meituan.retrofit2.exception;

import java.io.IOException;

/**
 * A response body, or a @Body argument, that its converter could not convert; the converter's
 * own error is the cause.
 */
public class ConversionException extends IOException {
    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
