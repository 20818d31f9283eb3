/*
 * Each get call fetches an event logger and an executor from their providers and wraps them in a
 * new ExecutorListener, so no two calls return the same listener instance.
 */
package ads.internal.di;

import java.util.concurrent.Executor;

public final class LoggerExecutorFactory implements ComponentFactory {
    public final InstanceProvider<EventLogger> loggerProvider;
    public final InstanceProvider<Executor> executorProvider;

    public LoggerExecutorFactory(
            ListenerModule module, InstanceProvider<EventLogger> loggerProvider, InstanceProvider<Executor> executorProvider) {
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        EventLogger logger = loggerProvider.get();
        Executor executor = executorProvider.get();
        return new ExecutorListener<>(logger, executor);
    }
}
