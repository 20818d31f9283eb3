/*
 * Runs the startup fetches as sibling coroutines in a supervisor scope, which returns only after
 * every child has finished or failed.
 */
package app.net.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * 启动任务, launched by App.onCreate on the app scope. The parts run side by side; a failed part
 * goes to the launch's exception handler and the others go on. The server list waits for the
 * config, whose priority country picks the default server.
 */
class AppStartupTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = supervisorScope {
        launch { BlacklistInitCoroutine.run() }
        launch { BlacklistFetchCoroutine.run() }
        launch { LocationFetchCoroutine.run() }
        launch {
            // The server list is fetched only after this returns normally; if the config fetch
            // throws, this child ends without fetching it.
            ConfigFetchCoroutine.run()
            ServerRepository.fetchServerList()
        }
        // Makes the block's value Unit rather than the last launched Job, matching the return type
        // of invoke.
        Unit
    }
}
