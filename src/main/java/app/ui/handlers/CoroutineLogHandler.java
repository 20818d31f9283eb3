/*
 * Logs, through Timber at error level, any exception that reaches a coroutine context containing
 * this handler.
 */
package app.ui.handlers;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineLogHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable th) {
        timber.log.Timber.e(th);
    }

    public CoroutineLogHandler(kotlin.coroutines.CoroutineContext.Key key) {
        // The key passed to the superclass is the one the coroutine context uses to find this
        // element.
        super(key);
    }
}
