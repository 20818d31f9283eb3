/*
 * Fills three report lines from string extras. A line changes only when its extra is present, so
 * for a missing extra the line keeps the visibility its layout declares.
 */
package com.eldetec.free.wifi

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.base.BaseBindingActivity
import app.ui.binding.WifiReportBinding

/**
 * Wi-Fi report: one line for each failed check the home screen passed as the "dns", "net" and
 * "wifi" extras; none when all passed.
 */
class WifiReportActivity : BaseBindingActivity<WifiReportBinding>() {
    override fun setupViews() {
        val binding = binding!!
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        showLine(binding.tvDns, intent.getStringExtra("dns"))
        showLine(binding.tvNet, intent.getStringExtra("net"))
        showLine(binding.tvWifi, intent.getStringExtra("wifi"))
    }

    private fun showLine(line: TextView, text: String?) {
        // A missing extra leaves the line untouched, so all three lines stay as the layout has
        // them when every check passed.
        if (text != null) {
            line.text = text
            line.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
