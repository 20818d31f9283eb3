/*
 * Rebuilds the shortcut screen's lists when a new app list arrives. allItems is refreshed from the
 * view model's current shortcuts, and is left as it was when there are none. installedApps takes
 * the new list, and the adapter shows saved shortcuts followed by installed apps.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import app.model.ShortcutEntity;

import com.eldetec.free.ui.ShortcutActivity;

class ShortcutListObserver(
    @JvmField val activity: ShortcutActivity
) : Observer<List<ShortcutEntity>> {
    override fun onChanged(newItems: List<ShortcutEntity>) {
        activity.viewModel.shortcuts.value?.let {
            ShortcutActivity.allItems.clear()
            ShortcutActivity.allItems.addAll(it)
        }
        // installedApps and cachedItems are rebuilt.
        ShortcutActivity.installedApps.clear()
        ShortcutActivity.installedApps.addAll(newItems)
        ShortcutActivity.cachedItems.clear()
        ShortcutActivity.cachedItems.addAll(ShortcutActivity.allItems)
        ShortcutActivity.cachedItems.addAll(ShortcutActivity.installedApps)
        activity.adapter.setList(ShortcutActivity.cachedItems)
    }
}
