/*
 * Toggles an app's selection in the proxy app list when its row is clicked. It then refreshes that
 * row, updates the select-all toggle and saves the allowed apps. The item comes from the static
 * ProxyActivity.apps list by the clicked position and is written into the adapter's data at the
 * same position.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldetec.free.ui.ProxyActivity;

import app.wifi.adapter.InstalledAppBinder;
import app.model.ShortcutEntity;
import app.ui.binding.ProxyBinding;

public final class ProxyToggleListener implements OnItemClickListener {
    public final ProxyActivity activity;

    public ProxyToggleListener(ProxyActivity proxyActivity) {
        this.activity = proxyActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ProxyActivity proxyActivity = this.activity;
        // Throws IndexOutOfBoundsException if the position is outside ProxyActivity.apps.
        ShortcutEntity item = ProxyActivity.apps.get(position);
        item.selected = !item.selected;
        InstalledAppBinder appAdapter = proxyActivity.getAdapter();
        // The adapter is updated only when it holds that position; the flip in apps and the save
        // below happen either way.
        if (position < appAdapter.getData().size()) {
            appAdapter.getData().set(position, item);
            appAdapter.notifyItemChanged(position);
        }
        ImageView allSelect = ((ProxyBinding) proxyActivity.binding).allSelect;
        // the "select all" toggle is on only when every app is selected
        boolean allSelected = true;
        for (ShortcutEntity app : ProxyActivity.apps) {
            if (!app.selected) {
                allSelected = false;
                break;
            }
        }
        allSelect.setSelected(allSelected);
        // Called after every single toggle, not batched.
        proxyActivity.saveAllowedApps();
    }
}
