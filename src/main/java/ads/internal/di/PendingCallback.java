/*
 * A Runnable holding a dispatcher together with a message, timestamp and duration. When run, a
 * null listener raises NullPointerException, and a listener that is not a TimingListener raises
 * ClassCastException; otherwise nothing happens.
 */
package ads.internal.di;

import java.util.Objects;

public final class PendingCallback implements Runnable {
    public final CallbackDispatcher dispatcher;
    public final String message;
    public final long timestamp;
    public final long duration;

    public PendingCallback(CallbackDispatcher dispatcher, String message, long timestamp, long duration) {
        this.dispatcher = dispatcher;
        this.message = message;
        this.timestamp = timestamp;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // Only checks that the dispatcher's listener is set.
        Objects.requireNonNull((TimingListener) dispatcher.listener);
    }
}
