package app.wifi;

import android.view.View;
import android.widget.Toast;

import com.eldetec.free.R;
import com.eldetec.free.wifi.WifiListActivity;

/**
 * Starts a new Wi-Fi scan; WifiStateReceiver posts the results and the list follows them.
 */
public final class ScanButtonListener implements View.OnClickListener {
  public final WifiListActivity activity;

  public ScanButtonListener(WifiListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    WifiController.wifiManager.startScan();
    Toast.makeText(activity, R.string.scanning, Toast.LENGTH_SHORT).show();
  }
}
