/*
 * Lets the user pick which installed apps are allowed, keeping the choice as a string set of
 * package names under "allow_apps" in the "app_filter" preferences. setupViews fills the shared
 * companion list apps once, applies any saved set to each entry's selected flag, then hands the
 * list to the adapter and sets the select-all view. saveAllowedApps writes the currently selected
 * entries back. The item and select-all listeners get this activity, and both they and the adapter
 * work on the same apps objects.
 */
package com.eldetec.free.ui

import android.app.Application
import android.content.Context
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import app.wifi.adapter.InstalledAppBinder
import app.base.BaseBindingActivity
import app.ui.binding.ProxyBinding
import app.ui.handlers.AppSelectClickListener
import app.ui.handlers.ProxyToggleListener
import app.model.ShortcutEntity
import app.shortcut.vm.loadInstalledApps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import timber.log.Timber

class ProxyActivity : BaseBindingActivity<ProxyBinding>() {

    val adapter by lazy { InstalledAppBinder() }

    override fun setupViews() {
        // binding is dereferenced with !!, so setupViews relies on the base class having inflated
        // it first.
        setSupportActionBar(binding!!.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding!!.recyclerView.adapter = adapter

        lifecycleScope.launch(CrashLogHandler()) {
            if (apps.isEmpty()) {
                // User-installed apps only (see loadInstalledApps); with no saved selection all
                // start selected. If none are found apps stays empty, so the next visit scans again.
                apps.addAll(loadInstalledApps(get<Application>()).onEach { it.selected = true })
            }
            // An empty saved set counts as no saved choice, so the in-memory flags stay as they
            // are; e.g. saved {a, b} with apps a, b, c leaves a and b selected and c not.
            val allowApps = getSharedPreferences("app_filter", Context.MODE_PRIVATE)
                .getStringSet("allow_apps", HashSet())!!
            if (allowApps.isNotEmpty()) {
                for (app in apps) {
                    app.selected = app.packageName in allowApps
                }
            }
            withContext(Dispatchers.Main) {
                adapter.setList(apps)
                // all returns true for an empty list, so the select-all view shows as selected
                // when no apps were found.
                binding!!.allSelect.isSelected = apps.all { it.selected }
            }
        }
        adapter.setOnItemClickListener(ProxyToggleListener(this))
        binding!!.allSelect.setOnClickListener(AppSelectClickListener(this@ProxyActivity.binding!!.allSelect, this))
    }

    /**
     * Deselecting every app saves an empty set, which the loader treats as no saved choice, so
     * after a fresh process start every app comes back selected.
     */
    fun saveAllowedApps() {
        // A linked set keeps the list order of apps, with no duplicate package names.
        val allowApps = linkedSetOf<String>()
        for (app in apps) {
            if (app.selected) {
                allowApps.add(app.packageName)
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
     * Sends any exception from the loading coroutine to Timber.e instead of letting it propagate.
     */
    private class CrashLogHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }

    companion object {

        // Loaded once and kept for later visits
        @JvmField
        var apps = mutableListOf<ShortcutEntity>()

    }

}
