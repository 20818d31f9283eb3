/*
 * Coroutine exception handler that logs each uncaught coroutine failure at error level through
 * Timber; MainActivity.showAd installs it, keyed by CoroutineExceptionHandler.Key, on its launch.
 */
package com.eldetec.free.ui;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    public ExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
