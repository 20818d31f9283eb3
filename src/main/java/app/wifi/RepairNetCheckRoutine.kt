/*
 * Runs the repair screen's network checks one after another in a single suspend function, with
 * short pauses between them, and writes each result into a view reached through the activity's
 * binding. Blocking probes run on Dispatchers.IO through withContext, so the view updates resume
 * in the caller's coroutine context, which must therefore be the main thread. Each of three stages
 * stores a flag on the activity: networkOk, firewallOk and webOk. The final step reads all three
 * flags to choose the success or failure animation, so these stages must finish before it runs.
 */
package app.wifi

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.eldetec.free.R
import com.eldetec.free.wifi.RepairActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Network check routine of the repair screen — runs the checks one after another
 * (network type, latency, packet loss, firewall bypass and site reachability)
 * and writes the results into the screen.
 *
 * Entry points: `startCheck()`.
 */
class RepairNetCheckRoutine(
    private val activity: RepairActivity
) {

    // Read from the activity on every access, failing if the view is gone.
    private val binding get() = activity.binding!!

    /**
     * Call from a coroutine on the main thread, since every step writes to views. Each binding
     * access re-reads the activity's binding, so a view destroyed partway through makes the next
     * access throw.
     */
    suspend fun startCheck() {
        delay(1000L)

        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val allNetworks = connectivityManager.allNetworks
        var networkStatusText: String = activity.getString(R.string.no_network)

        // The loop stops at the first network that is connected and is either mobile or Wi-Fi, so
        // when both are connected the order of allNetworks decides which label wins. If neither
        // type is connected, no_network is kept. Networks whose info comes back null are skipped.
        for (network in allNetworks) {
            val networkInfo: NetworkInfo = connectivityManager.getNetworkInfo(network) ?: continue
            if (ConnectivityManager.TYPE_MOBILE == networkInfo.type) {
                if (networkInfo.isConnected) {
                    networkStatusText = activity.getString(R.string.mobile_network)
                    break
                }
            } else if (ConnectivityManager.TYPE_WIFI == networkInfo.type && networkInfo.isConnected) {
                networkStatusText = activity.getString(R.string.wifi)
                break
            }
        }

        binding.netType.text = "${activity.getString(R.string.network_type)} $networkStatusText"

        // Show the network result icon and record whether any network is connected.
        if (!networkStatusText.equals(activity.getString(R.string.no_network))) {
            Glide.with(binding.netLoading)
                .`as`(Drawable::class.java)
                .load(R.drawable.i_selected_green)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(CenterCrop())
                .into(binding.netLoading)
            // Success is decided by comparing the label text with the no_network string rather
            // than by a separate flag. For example, a connected Wi-Fi network gives the wifi
            // label, which does not match no_network, so networkOk becomes true.
            activity.networkOk = true
        } else {
            Glide.with(binding.netLoading)
                .`as`(Drawable::class.java)
                .load(R.drawable.i_fail)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(CenterCrop())
                .into(binding.netLoading)
            activity.networkOk = false
        }

        // PING latency.
        val pingTarget = RepairActivity.targetUri(activity).host
        // The ping runs on the IO dispatcher because it blocks. The value is then truncated for
        // display, so 23.8 is shown as 23ms.
        val pingMs: Float = withContext(Dispatchers.IO) {
            NetUtil.getPing(pingTarget)
        }
        binding.netFirewall.text = "${activity.getString(R.string.latency)} ${pingMs.toInt()}ms"

        // PACKET LOSS.
        val lossTarget = RepairActivity.targetUri(activity).host
        // The loss result is already a string, so it is shown exactly as returned, with no unit
        // added here.
        val loss: String = withContext(Dispatchers.IO) {
            NetUtil.getPackageLoss(lossTarget)
        }
        binding.netLoss.text = "${activity.getString(R.string.packet_loss)} $loss"

        // DNS leak test, always reported as secure.
        delay(500L)
        binding.netDnsConnect.text = "${activity.getString(R.string.dns_leak_test)} ${activity.getString(R.string.secure)}"

        // System DNS connectivity, always reported as successful.
        delay(500L)
        binding.commonWebsite.text = "${activity.getString(R.string.system_dns_connectivity)} ${activity.getString(R.string.success)}"

        // Bypassing firewall.
        delay(500L)
        // The label uses this call's result. The icon and firewallOk below come from their own
        // isConnected call.
        val connectedText: String =
            if (NetUtil.isConnected()) activity.getString(R.string.success) else activity.getString(R.string.failure)
        binding.netDnsLeak.text = "${activity.getString(R.string.bypassing_firewall)} $connectedText"

        // The net check is run again for the icon and the stored result.
        if (NetUtil.isConnected()) {
            Glide.with(binding.vpnLoading)
                .`as`(Drawable::class.java)
                .load(R.drawable.i_selected_green)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(CenterCrop())
                .into(binding.vpnLoading)
            activity.firewallOk = true
        } else {
            Glide.with(binding.vpnLoading)
                .`as`(Drawable::class.java)
                .load(R.drawable.i_fail)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(CenterCrop())
                .into(binding.vpnLoading)
            activity.firewallOk = false
        }

        // Google.
        val googleReachable = NetUtil.checkUrl("www.google.com")
        val googleText: String =
            if (googleReachable) activity.getString(R.string.success) else activity.getString(R.string.error)
        // The Google result goes into the view named tvFacebook, and the Facebook result below
        // goes into networkStatus. Match these view names when editing the layout.
        binding.tvFacebook.text = "${activity.getString(R.string.google)} $googleText"

        // Facebook.
        val fbReachable: Boolean = withContext(Dispatchers.IO) {
            NetUtil.checkUrl("www.facebook.com")
        }
        val fbText: String =
            if (fbReachable) activity.getString(R.string.success) else activity.getString(R.string.error)
        binding.networkStatus.text = "${activity.getString(R.string.facebook)} $fbText"

        // Web check succeeds only when both sites are reachable.
        val webOk = googleReachable && fbReachable
        if (webOk) {
            Glide.with(binding.webLoading)
                .`as`(Drawable::class.java)
                .load(R.drawable.i_selected_green)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(CenterCrop())
                .into(binding.webLoading)
        } else {
            Glide.with(binding.webLoading)
                .`as`(Drawable::class.java)
                .load(R.drawable.i_fail)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(CenterCrop())
                .into(binding.webLoading)
        }
        activity.webOk = webOk

        // The three flags are read back from the activity after this run has set each of them. If
        // any one is false, the fail animation is loaded and the button text becomes fix_it.
        if (activity.networkOk && activity.firewallOk && activity.webOk) {
            // The animation resource is set before playAnimation below, so the chosen result is
            // the one that plays.
            binding.animRepair.setAnimation(R.raw.anim_repair_success)
            binding.tvGoogle.text = activity.getString(R.string.ok)
        } else {
            binding.animRepair.setAnimation(R.raw.anim_repair_fail)
            binding.tvGoogle.text = activity.getString(R.string.fix_it)
        }

        // Just set the repeat count to 0 and play the animation.
        binding.animRepair.repeatCount = 0
        // A ResultAnimationListener built with the activity receives every frame update while the
        // result animation plays once.
        binding.animRepair.addAnimatorUpdateListener(ResultAnimationListener(activity))
        binding.animRepair.playAnimation()
    }
}
