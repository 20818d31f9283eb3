/*
 * Shows a report for the VPN server passed in the "server" extra, with its flag, country, city,
 * connection icon and live traffic totals. The activity adds itself to GlobalState's traffic
 * listeners in setupViews and removes itself in onDestroy, so the two calls must stay paired.
 * onStart refreshes the "report" ad each time the screen becomes visible. Both the toolbar home
 * button and back go through navigateToMain, which opens MainActivity.
 */
package com.eldetec.free.ui

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.wifi.adapter.ShortcutAdapter
import nightowl.ui.ad.ConfigStore
import app.base.BaseBindingActivity
import app.config.AppConfig
import app.net.manager.ServerRepository
import app.ui.binding.ReportBinding
import app.ui.handlers.PaddingRunnable
import app.ui.handlers.RepairClickListener
import app.ui.handlers.ReportRatingListener
import app.ui.handlers.WifiClickListener
import app.shortcut.vm.WifiViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.eldetec.free.R
import com.eldetec.free.net.model.VpnModel
import com.module.openvpn.core.getFlagUri
import com.module.vpncore.GlobalState
import com.module.vpncore.TrafficFormatter
import com.module.vpncore.TrafficListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.DisplayUtils

class ReportActivity : BaseBindingActivity<ReportBinding>(), TrafficListener {

    private val server by lazy {
        // Read lazily on first use; the cast fails with an exception if the extra is missing or of
        // another type.
        intent.getSerializableExtra("server") as VpnModel.Server
    }

    private val adapter by lazy { ShortcutAdapter() }
    private val items = ArrayList<Any>()
    private val viewModel by viewModels<WifiViewModel>()

    override fun setupViews() {
        val binding = binding!!
        // Half of AppConfig.rateLayoutPadding in dp, e.g. 40 gives 20 dp; negative results are clamped to
        // 0 px.
        val padding = DisplayUtils.dpToPx(AppConfig.rateLayoutPadding / 2, this)
        // Posting queues the padding work on the layout's message queue, so it runs after
        // setupViews returns and not during it.
        binding.rateLayout.post(PaddingRunnable(this, padding.coerceAtLeast(0)))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val serverIcon = binding.serverIcon
        val iconUri = getFlagUri(server.country)
        Glide.with(serverIcon)
            .load(iconUri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(CenterCrop(), CircleCrop())
            .into(serverIcon)
        binding.serverCountry.text = server.country_name
        binding.serverCity.text = server.city
        // Set once from ServerRepository.connected; traffic updates change only the byte labels,
        // not this icon.
        binding.serverStatus.setImageResource(if (ServerRepository.connected) R.drawable.ic_connected else R.drawable.ic_disconnect)
        GlobalState.Holder.INSTANCE.trafficListeners.add(this)
        // Seeds the labels with the holder's current totals, so they are filled before the first
        // callback arrives.
        GlobalState.Holder.INSTANCE.run { onTrafficUpdate(totalIn, totalOut, diffIn, diffOut) }
        binding.ratingBar.ratingChangeListener = ReportRatingListener(this)
        // One flag controls both the Wi-Fi and repair rows.
        binding.llWifi.visibility = if (AppConfig.reportFunctionShow) View.VISIBLE else View.GONE
        binding.llRepair.visibility = if (AppConfig.reportFunctionShow) View.VISIBLE else View.GONE
        binding.llWifi.setOnClickListener(WifiClickListener(this))
        binding.llRepair.setOnClickListener(RepairClickListener(this))
    }

    /**
     * Only the totals are shown; originDl and originUl are ignored. The update runs in
     * lifecycleScope, so updates that arrive after the activity is destroyed are dropped. When
     * disconnected, both labels show no_byte whatever the numbers are.
     */
    override fun onTrafficUpdate(download: Long, upload: Long, originDl: Long, originUl: Long) {
        lifecycleScope.launch(Dispatchers.Main) {
            val binding = binding!!
            if (ServerRepository.connected) {
                binding.downloadData.text =
                    TrafficFormatter.humanReadableByteCount(download, false, resources)
                binding.uploadData.text =
                    TrafficFormatter.humanReadableByteCount(upload, false, resources)
            } else {
                binding.downloadData.text = getString(R.string.no_byte)
                binding.uploadData.text = getString(R.string.no_byte)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            navigateToMain()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("刷新原生广告")
        // A null result leaves the ad view with its earlier content.
        ConfigStore.showAd("report", this)?.let {
            val binding = binding!!
            binding.adView.removeAllViews()
            binding.adView.addView(it)
        }
    }

    override fun onDestroy() {
        // Unregistering before super drops the global holder's reference to this activity.
        GlobalState.Holder.INSTANCE.trafficListeners.remove(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so back does not finish this screen directly; it only opens
        // MainActivity.
        navigateToMain()
    }

    @Suppress("DEPRECATION")
    private fun navigateToMain() {
        // This activity is not finished here.
        startActivity(Intent(this, MainActivity::class.java))
        // The "start" ad is requested only when AppConfig.switchExtraAd is set.
        if (AppConfig.switchExtraAd) {
            ConfigStore.showAd("start", this@ReportActivity)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
