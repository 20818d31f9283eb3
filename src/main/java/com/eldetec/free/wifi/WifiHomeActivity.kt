/*
 * Connects the Wi-Fi home screen to WifiController's three LiveData streams (enabled flag,
 * connection state, connection info) through observer objects built with this activity. The toggle
 * and the connect button go through click listeners built the same way. All three observers follow
 * this activity's lifecycle, so they get the current values on start and stop once it is
 * destroyed.
 */
package com.eldetec.free.wifi

import android.content.Intent
import android.view.MenuItem
import app.base.BaseBindingActivity
import app.ui.binding.WifiHomeBinding
import app.wifi.ConnectClickListener
import app.wifi.ConnectedStateObserver
import app.wifi.PageStateObserver
import app.wifi.SettingsClickListener
import app.wifi.SsidObserver
import app.wifi.WifiController
import kotlinx.coroutines.Job

/**
 * Wi-Fi home: shows whether Wi-Fi is off, on but not connected, or connected (then runs the checks
 * of checkStatus() once location access is granted).
 */
class WifiHomeActivity : BaseBindingActivity<WifiHomeBinding>() {
    /** The running checkStatus() coroutine, so a second one does not start beside it. */
    @JvmField
    var job: Job? = null

    override fun setupViews() {
        val binding = binding!!
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.wifiToggle.setOnClickListener(SettingsClickListener(this))
        binding.btnConnect.setOnClickListener(ConnectClickListener(this))
        WifiController.wifiEnabled.observe(this, ConnectedStateObserver(this))
        WifiController.connectionState.observe(this, PageStateObserver(this))
        WifiController.connectionInfo.observe(this, SsidObserver(this))
    }

    /**
     * Opens the network list screen; nothing is checked here first.
     */
    fun onConnectClick() {
        startActivity(Intent(this, WifiListActivity::class.java))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
