package com.meituan.uuid;

/**
 * Takes the errors that the uuid library swallows.
 */
public interface ThrowableConsumer {

    void consume(Throwable throwable);
}
