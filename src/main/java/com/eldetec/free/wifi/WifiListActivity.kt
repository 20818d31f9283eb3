/*
 * The first step of this screen is a request for fine and coarse location. WifiPermissionCallback,
 * given this activity, carries on with grant or denial. The adapter and lastConnectState are
 * public so that the code working on this activity can use them.
 */
package com.eldetec.free.wifi

import android.Manifest
import android.net.NetworkInfo
import android.view.MenuItem
import app.base.BaseBindingActivity
import app.ui.binding.WifiListBinding
import app.wifi.WifiPermissionCallback
import app.wifi.WifiScanItemBinder
import com.hjq.permissions.XXPermissions

/**
 * Wi-Fi list: once location access is granted, ScanStarter scans and lists the networks; a denial
 * closes the screen.
 */
class WifiListActivity : BaseBindingActivity<WifiListBinding>() {
    /**
     * The adapter is built on first access, not when the activity is constructed.
     */
    val adapter by lazy { WifiScanItemBinder() }

    /** The last Wi-Fi state seen, so that only a fresh connection counts as a success. */
    @JvmField
    var lastConnectState: NetworkInfo.DetailedState? = null

    override fun setupViews() {
        // XXPermissions asks for both location permissions and reports the outcome to the
        // callback.
        XXPermissions.with(this)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request(WifiPermissionCallback(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
