/*
 * Toggles selection for every app at once when the select-all icon is tapped. The icon's new state
 * is copied to each entry in the shared ProxyActivity.apps list; the list is then re-bound to the
 * adapter and saved.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import app.model.ShortcutEntity;

import com.eldetec.free.ui.ProxyActivity;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class AppSelectClickListener implements View.OnClickListener {
    public final ImageView icon;
    public final ProxyActivity proxyActivity;

    public AppSelectClickListener(ImageView imageView, ProxyActivity activity) {
        this.icon = imageView;
        this.proxyActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = this.icon;
        ProxyActivity activity = this.proxyActivity;
        Intrinsics.checkNotNullParameter(imageView, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The icon is flipped first, because the loop below reads its new state for every entry.
        imageView.setSelected(imageView.isSelected() ^ true);
        Iterator<ShortcutEntity> it = ProxyActivity.apps.iterator();
        while (it.hasNext()) {
            it.next().selected = imageView.isSelected();
        }
        // The adapter gets the list again only after all flags are changed, and saving comes last,
        // so the saved state matches what is shown.
        activity.getAdapter().setList(ProxyActivity.apps);
        activity.saveAllowedApps();
    }
}
