/*
 * Rebuilds the list when the saved shortcuts change. allItems becomes a fresh copy, and installed
 * apps are sorted by AppNameComparator. Apps are appended only while there are fewer than five
 * shortcuts, so at five the list shows shortcuts alone.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import app.model.ShortcutEntity;
import app.ui.apps.AppNameComparator;

import com.eldetec.free.ui.ShortcutActivity;

import java.util.Collections;

class ShortcutSortObserver(
    @JvmField val activity: ShortcutActivity
) : Observer<List<ShortcutEntity>> {
    override fun onChanged(it: List<ShortcutEntity>) {
        ShortcutActivity.allItems = ArrayList(it)
        ShortcutActivity.cachedItems.clear()
        ShortcutActivity.cachedItems.addAll(ShortcutActivity.allItems)
        Collections.sort(ShortcutActivity.installedApps, AppNameComparator.INSTANCE)
        if (ShortcutActivity.allItems.size < 5) ShortcutActivity.cachedItems.addAll(ShortcutActivity.installedApps)
        activity.adapter.setList(ShortcutActivity.cachedItems)
    }
}
