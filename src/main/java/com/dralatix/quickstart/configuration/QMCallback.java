package com.dralatix.quickstart.configuration;

/**
 * Reports the result of an asynchronous call, or the exception that ended it.
 */
public interface QMCallback<T> {
    void done(T result, Exception e);
}
