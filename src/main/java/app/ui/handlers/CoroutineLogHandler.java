package app.ui.handlers;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * The coroutine context is ignored. Every exception handed to this handler goes to the same call.
 */
public final class CoroutineLogHandler extends n.t.a implements CoroutineExceptionHandler {
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(n.t.f context, Throwable th) {
        q.a.a.d.c(th);
    }

    public CoroutineLogHandler(n.t.f.b key) {
        super(key);
    }
}
