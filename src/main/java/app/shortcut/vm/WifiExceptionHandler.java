/*
 * Receives uncaught exceptions from coroutines whose context holds it and drops them without
 * logging, rethrowing or cancelling anything else.
 */
package app.shortcut.vm;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class WifiExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The given key becomes this element's context key, so the handler is only found under that
     * key.
     */
    public WifiExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Uncaught coroutine exceptions are ignored.
    }
}
