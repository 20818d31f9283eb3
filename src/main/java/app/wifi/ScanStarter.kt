/*
 * Runs the start sequence of the Wi-Fi scan screen. It asks the Wi-Fi manager to scan, shows a
 * scanning animation for three seconds, then reveals the result layout. Next it starts a loop in
 * the activity's lifecycle scope that turns traffic counter differences into a download speed once
 * a second, using the sample stored in NetUtil. Only after that does it attach the scan button,
 * the list adapter and the observers of WifiController's scan results, connection info and
 * connection state.
 */
package app.wifi

import android.content.Context
import android.net.TrafficStats
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.eldetec.free.wifi.WifiListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

class ScanStarter(private val activity: WifiListActivity) {
    private val binding
        get() = activity.binding!!

    suspend fun start() {
        val controller = WifiController
        controller.wifiManager.startScan()

        binding.layoutScanning.visibility = View.VISIBLE
        binding.layoutScanResult.visibility = View.INVISIBLE
        binding.scanView.startScan()
        // start suspends here, so it must be called from a coroutine, and the controls below are
        // wired only after these three seconds.
        delay(3000)

        binding.scanView.stopScan()
        binding.layoutScanning.visibility = View.INVISIBLE
        binding.layoutScanResult.visibility = View.VISIBLE

        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Samples the traffic counters once a second and shows the download speed
        activity.lifecycleScope.launch(Dispatchers.Main) {
            while (this.isActive) {
                val uid = GlobalContext.get().get<Context>().applicationInfo.uid
                val rx = if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getTotalRxBytes() / 1024 //转为KB
                val tx = if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getTotalTxBytes() / 1024

                var thistime = System.currentTimeMillis();

                // Speed is in kB/s and uses integer division: 1000 KB more over a 2000 ms gap
                // gives 1000 * 1000 / 2000 = 500. On the first pass lastSampleTime is 0, so the
                // gap is the whole epoch time and the result is 0.
                val downspeed = ((rx - NetUtil.lastRxKb) * 1000) / (thistime - NetUtil.lastSampleTime) //毫秒转换
                val upspeed = ((tx - NetUtil.lastTxKb) * 1000) / (thistime - NetUtil.lastSampleTime) //毫秒转换

                NetUtil.lastSampleTime = thistime;
                NetUtil.lastRxKb = rx;
                NetUtil.lastTxKb = tx;

                val title = "网络-x-速度下行:" + downspeed + " kB/s 上行:" + upspeed + " kB/s"
                Timber.d(title)

                binding.speedText.text = "${downspeed} kB/s"

                delay(1000)
            }
        }

        binding.scanButton.setOnClickListener(ScanButtonListener(activity))
        binding.recyclerView.adapter = activity.adapter
        controller.scanResults.observe(activity, ScanListObserver(activity))
        controller.connectionInfo.observe(activity, SsidLabelObserver(activity))
        controller.detailedState.observe(activity, WifiConnectObserver(activity))
        activity.adapter.setOnItemClickListener(WifiItemClickListener(activity))
    }
}
