/*
 * Hands the binder from a service connection to another thread through a queue, where a consumer
 * can block on take until the binder arrives.
 */
package nightowl.ui.ad;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinderWaiter implements ServiceConnection {

  public boolean connected = false;
  /**
   * The capacity is one, so a second connection's put blocks until the first binder is taken.
   */
  public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

  public ServiceBinderWaiter(NavAdStub stub) {
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    try {
      binderQueue.put(binder);
    } catch (InterruptedException e) {
      // interrupted while queueing; the binder is dropped
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
  }
}
