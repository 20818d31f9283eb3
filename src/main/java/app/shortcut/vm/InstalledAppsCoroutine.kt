package app.shortcut.vm

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.graphics.drawable.toBitmap
import app.model.ShortcutEntity
import app.ui.apps.AppNameComparator
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.get

internal suspend fun ShortcutViewModel.getInstalledApps() =
    // postValue, so this may be called from any thread. It always posts, even after a failure.
    mutableShortcuts.postValue(loadInstalledApps(get<Context>()))

/**
 * The installed user apps (not system apps, not this app) with their icons, sorted by name; also
 * what ProxyActivity lists.
 */
suspend fun loadInstalledApps(context: Context): List<ShortcutEntity> =
    withContext(context = Dispatchers.IO) {
        val tempShortcuts = ArrayList<ShortcutEntity>()

        try {

            // collects the package names of installed apps
            val packages = ArrayList<String>()
            // If listing fails, packages stays empty and an empty list is still posted below.
            try {
                for (applicationInfo in context.packageManager.getInstalledPackages(0))
                    packages.add(applicationInfo.packageName)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            // add installed apps to a tempShortcuts
            for (packageName in packages) try {
                // A throw here, for example a package removed since it was listed, skips only this
                // package.
                val appInfo = context.packageManager.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA
                )

                // Infix `and` binds tighter than `!=`, so this reads as (flags and FLAG_SYSTEM) !=
                // 0.
                val isSystemApp = appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
                val isUpdatedSystemApp = appInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0
                val isSelf = appInfo.packageName == context.packageName
                // skipping system apps and this app itself
                if (!(isSystemApp || isUpdatedSystemApp) && !isSelf) {
                    val ai = appInfo.loadLabel(context.packageManager).toString()
                    val drawable = context.packageManager.getApplicationIcon(packageName)
                    val bitmap = drawable.toBitmap()

                    val shortcutEntity = ShortcutEntity().apply {
                        appName = ai
                        this.packageName = appInfo.packageName
                        appIcon = bitmap
                        selected = false
                    }
                    tempShortcuts.add(shortcutEntity)
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        // sorting the tempShortcuts with AppNameComparator
        Collections.sort(tempShortcuts, AppNameComparator.INSTANCE)

        tempShortcuts
    }
