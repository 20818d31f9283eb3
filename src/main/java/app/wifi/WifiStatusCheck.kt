/*
 * Plays an animated Wi-Fi status check on WifiHomeActivity and then starts a report with the
 * results. checkStatus fills five indicators in turn with short pauses between them. Indicators
 * one and five always show success. Indicator two shows whether a URL check succeeded, three
 * whether ConnectivityManager lists a connected Wi-Fi network, and four whether WifiController's
 * connectionState is OPENED_CONNECTED. The three results are then handed to WifiReportTask in the
 * activity's lifecycleScope.
 */
package app.wifi

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.eldetec.free.R
import com.eldetec.free.wifi.WifiHomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

// Loads the image with a cross-fade and a center crop
private fun LottieAnimationView.load(any: Any) {
    // The Lottie view serves as an ordinary image target for Glide.
    Glide.with(this).load(any)
        .transition(DrawableTransitionOptions.withCrossFade())
        .transform(CenterCrop())
        .into(this)
}

/**
 * Views are updated between suspensions, so callers should run this on the main dispatcher; a null
 * binding throws at once, and the pauses add up to 3 s (1000 + 4 × 500) plus the time the URL
 * check takes.
 */
suspend fun WifiHomeActivity.checkStatus(): Unit = with(binding!!) {
    scanView.startScan()
    statusText.text = getString(R.string.scanning)

    delay(1000)

    anim1.load(R.drawable.i_selected_round)

    delay(500)

    // checkUrl runs on the IO dispatcher, off the main thread.
    val checkUrl = withContext(Dispatchers.IO) {
        NetUtil.checkUrl("www.google.com")
    }

    anim2.load(if (checkUrl) R.drawable.i_selected_round else R.drawable.i_fail)

    delay(500)

    val connectivityManager = get<Context>().getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    var networkConnected = false

    // Stops at the first Wi-Fi network that reports connected; a null NetworkInfo, for a network
    // that is gone, is skipped.
    for (network in connectivityManager.allNetworks) {
        val networkInfo = connectivityManager.getNetworkInfo(network)

        if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected) {
            networkConnected = true
            break
        }
    }

    anim3.load(if (networkConnected) R.drawable.i_selected_round else R.drawable.i_fail)

    delay(500)

    // Reads the LiveData value once; a null value counts as not connected.
    val wifiConnected = WifiController.connectionState.value == WifiPageState.OPENED_CONNECTED

    anim4.load(if (wifiConnected) R.drawable.i_selected_round else R.drawable.i_fail)

    delay(500)

    anim5.load(R.drawable.i_selected_round)

    statusText.text = getString(R.string.complete)
    scanView.stopScan()

    // The results are passed in the order URL check, connected Wi-Fi network, connection state;
    // lifecycleScope cancels the task when the activity is destroyed.
    @Suppress("UNCHECKED_CAST")
    lifecycleScope.launch(
        block = WifiReportTask(this@checkStatus, checkUrl, networkConnected, wifiConnected, null) as suspend CoroutineScope.() -> Unit
    )
}
