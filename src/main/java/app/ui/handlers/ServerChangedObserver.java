/*
 * Copies each observed value, cast to Server, into the main view model's selectedServer LiveData;
 * a value of another type throws ClassCastException.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.eldetec.free.net.model.VpnModel.Server;
import com.eldetec.free.ui.MainActivity;

public final class ServerChangedObserver<T> implements Observer<T> {
    public final MainActivity activity;

    public ServerChangedObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(T t) {
        Server server = (Server) t;
        MainActivity mainActivity = this.activity;

        // setValue requires the main thread, which is where LiveData delivers to observers.
        mainActivity.getViewModel().selectedServer.setValue(server);
    }
}
