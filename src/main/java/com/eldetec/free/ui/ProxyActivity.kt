package com.eldetec.free.ui

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import app.wifi.adapter.InstalledAppBinder
import app.base.BaseBindingActivity
import app.ui.binding.ProxyBinding
import app.ui.handlers.AppSelectClickListener
import app.ui.handlers.ProxyToggleListener
import app.ui.apps.InstalledApp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

class ProxyActivity : BaseBindingActivity<ProxyBinding>() {

    private val adapter by lazy { InstalledAppBinder() }

    override fun setupViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.adapter = adapter

        // Runs in lifecycleScope, so loading stops when the activity is destroyed; uncaught errors
        // go to CrashLogHandler.
        lifecycleScope.launch(CrashLogHandler()) {
            // apps lives in the companion object, so packages are scanned only on the first visit
            // in this process.
            if (apps.isEmpty()) {
                withContext(Dispatchers.IO) {
                    // User-installed apps only: system apps, updated system apps and this app are left out
                    val list: ArrayList<InstalledApp>? = try {
                        val result = ArrayList<InstalledApp>()
                        val context: Context = get<Application>()
                        val packageNames = ArrayList<String>()
                        // If listing fails, packageNames stays partial or empty and the loop below
                        // still runs on what was gathered.
                        try {
                            for (item in context.packageManager.getInstalledPackages(0)) {
                                packageNames.add(item.packageName)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        for (item in packageNames) {
                            // Throws if a package is gone by now; the outer catch then turns the
                            // whole load into null.
                            val applicationInfo = get<Application>().packageManager.getApplicationInfo(
                                item,
                                PackageManager.GET_META_DATA
                            )
                            val flags = applicationInfo.flags
                            val isSystemApp = (flags and ApplicationInfo.FLAG_SYSTEM) != 0 ||
                                (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                            if (!isSystemApp && applicationInfo.packageName != get<Application>().packageName) {
                                val label = applicationInfo.loadLabel(get<Application>().packageManager).toString()
                                val icon = get<Application>().packageManager.getApplicationIcon(item)
                                result.add(InstalledApp(applicationInfo.packageName, label, icon))
                            }
                        }
                        result
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // On failure apps stays empty, so the next visit scans again.
                    if (list != null) {
                        apps.addAll(list)
                    }
                }
            }
            val allowApps = getSharedPreferences("app_filter", Context.MODE_PRIVATE)
                .getStringSet("allow_apps", HashSet())
            // An empty saved set leaves every selected flag as it already is rather than clearing
            // all.
            if (allowApps.isNotEmpty()) {
                for (app in apps) {
                    app.selected = app.appPackage in allowApps
                }
            }
            withContext(Dispatchers.Main) {
                adapter.g(apps)
                // all() is true on an empty list, so the select-all control shows selected when no
                // apps loaded.
                binding.allSelect.isSelected = apps.all { it.selected }
            }
        }
        adapter.toggleListener = ProxyToggleListener(this)
        binding.allSelect.setOnClickListener(AppSelectClickListener(this@ProxyActivity.binding.allSelect, this))
    }

    /**
     * Keeps list order; with nothing selected an empty set is stored, which a later load treats as
     * no filter.
     */
    fun saveAllowedApps() {
        val allowApps = linkedSetOf<String>()
        for (app in apps) {
            if (app.selected) {
                allowApps.add(app.appPackage)
            }
        }
        getSharedPreferences("app_filter", Context.MODE_PRIVATE).edit().putStringSet("allow_apps", allowApps).apply()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sends any exception from the loading coroutine to q.a.a.d.c instead of letting it propagate.
     */
    private class CrashLogHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            q.a.a.d.c(exception)
        }
    }

    companion object {

        // Loaded once and kept for later visits
        private var apps = mutableListOf<InstalledApp>()

    }

}
