/*
 * Sends the user out of the app to share it, open a store page or rate it, and reads the
 * advertising id. Every store or web opener builds its intent through viewIntent, which adds a
 * new-task flag when the context is not an activity, so these helpers also work from a service or
 * the application context. handleHighRating goes through openAppStore, which tries the store app
 * first and falls back to openAppPage. getAdvertisingId stands apart and returns "" rather than
 * throwing.
 */
package app.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.eldetec.free.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** Web address of a package's store page; the package name follows. */
private const val STORE_PAGE = "https://play.google.com/store/apps/details?id="

private fun viewIntent(context: Context, address: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(address)).apply {
        // Started from a context that is not an activity, the page needs a task of its own.
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

/** Offers this app's store page as text to any app that can share it. */
fun shareApp(activity: Activity) {
    // share_text is formatted with the full web address as its argument, for example STORE_PAGE
    // followed by this app's package name.
    val text = activity.getString(R.string.share_text, STORE_PAGE + activity.packageName)
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // The chooser asks the user each time which app gets the text, with share_title as its
    // heading.
    activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)))
}

/**
 * Opens the store app on the page of packageName, this app's own when null. Without a store app
 * the store's web page opens instead.
 */
@JvmOverloads
fun openAppStore(context: Context, packageName: String? = null) {
    val pkg = packageName ?: context.packageName
    try {
        // Only ActivityNotFoundException leads to the web page; any other failure of startActivity
        // reaches the caller.
        context.startActivity(viewIntent(context, "market://details?id=$pkg"))
    } catch (e: ActivityNotFoundException) {
        openAppPage(context, pkg)
    }
}

/** Opens the store's web page of packageName. */
fun openAppPage(context: Context, packageName: String) {
    // Nothing catches here, so without a browser the ActivityNotFoundException reaches the caller.
    context.startActivity(viewIntent(context, STORE_PAGE + packageName))
}

/** A rating above 3: sends the user to the store to rate packageName (this app when null). */
@JvmOverloads
fun handleHighRating(context: Context, packageName: String? = null) {
    openAppStore(context, packageName)
}

/** A rating of 3 or less: the feedback is only thanked for. */
fun handleLowRating(context: Context) {
    Toast.makeText(context, R.string.thanks_feedback, Toast.LENGTH_SHORT).show()
}

/**
 * The advertising id Play services report, or "" when there is none: the client failed or the
 * user limited ad tracking. It blocks, so call it off the main thread.
 */
fun getAdvertisingId(context: Context): String = try {
    val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
    // Limited tracking gives "" even when an id exists, and a null id gives "" too, so "" covers
    // every case without a usable id.
    if (info.isLimitAdTrackingEnabled) "" else info.id.orEmpty()
} catch (e: Exception) {
    ""
}
