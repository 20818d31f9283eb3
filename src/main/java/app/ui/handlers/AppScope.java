/*
 * Holds one process-wide coroutine scope backed by a plain Job, created when the class is first
 * loaded.
 */
package app.ui.handlers;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

public final class AppScope {
    public static final CoroutineScope appScope;

    static {
        appScope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null));
    }
}
