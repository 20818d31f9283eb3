/*
 * Hosts the repair flow: the checks live in RepairNetCheckRoutine and the button logic in
 * RepairClickListener, and both are given this activity. The three flags and selectedServer are
 * plain public fields so that those helpers can use them. startCheck runs at setup and again when
 * request code 1001 returns, and finishRepair passes the outcome on through ServerListDialog and
 * RepairCallback.
 */
package com.eldetec.free.wifi

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingActivity
import app.dialog.ServerListDialog
import app.ui.binding.RepairBinding
import app.wifi.RepairCallback
import app.wifi.RepairClickListener
import app.wifi.RepairNetCheckRoutine
import com.eldetec.free.net.model.VpnModel
import kotlinx.coroutines.launch

/**
 * Network repair: runs RepairNetCheckRoutine for the server it was opened with ("current_server").
 * The button then finishes the repair (all checks passed) or sends the user to the Wi-Fi settings.
 */
class RepairActivity : BaseBindingActivity<RepairBinding>() {
    /** Results of the network, firewall and web checks of the last run. */
    @JvmField
    var networkOk = false

    @JvmField
    var firewallOk = false

    @JvmField
    var webOk = false

    /** The server handed back to the main screen as "select_server". */
    @JvmField
    val selectedServer = MutableLiveData<VpnModel.Server?>()

    override fun setupViews() {
        val binding = binding!!
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // as? gives null when the extra is missing or is not a VpnModel.Server. targetUri then
        // falls back to its default host.
        selectedServer.value = intent.getSerializableExtra("current_server") as? VpnModel.Server
        binding.tvGoogle.setOnClickListener(RepairClickListener(this))
        startCheck()
    }

    private fun startCheck() {
        // The run is launched on lifecycleScope, so a check still running when the activity is
        // destroyed is cancelled.
        lifecycleScope.launch { RepairNetCheckRoutine(this@RepairActivity).startCheck() }
    }

    /** All checks passed: the server dialog offers to connect to the selected server. */
    fun finishRepair() {
        val dialog = ServerListDialog(this)
        // RepairCallback is given both this activity and the dialog it answers.
        dialog.listener = RepairCallback(this, dialog)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the Wi-Fi settings that "fix it" opened: check again.
        if (requestCode == 1001) {
            startCheck()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** The address the latency and loss checks ping: the selected server's host, else Google. */
        @JvmStatic
        fun targetUri(act: RepairActivity): Uri =
            Uri.parse("http://" + (act.selectedServer.value?.host ?: "www.google.com"))
    }
}
