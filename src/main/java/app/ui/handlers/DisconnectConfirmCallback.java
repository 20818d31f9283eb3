/*
 * When the disconnect dialog is confirmed, stops the VPN through the main screen's view model and
 * then shows an ad, in that order.
 */
package app.ui.handlers;

import com.eldetec.free.ui.MainActivity;

import app.dialog.DisconnectDialog;

public final class DisconnectConfirmCallback implements DisconnectDialog.ActionListener {
    public final MainActivity activity;

    public DisconnectConfirmCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAction() {
        activity.getViewModel().stopVpn();
        activity.showAd();
    }
}
