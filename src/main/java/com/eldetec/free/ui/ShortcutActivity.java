/*
 * Builds the shortcut screen from two sources: stored shortcuts observed from ShortcutViewModel,
 * and installed apps scanned by a coroutine on the view model's scope. ShortcutSortObserver and
 * ShortcutListObserver receive the two LiveData streams and are given this activity, so they reach
 * the static lists through it. A row is a link when appName is "link"; its packageName then holds
 * the URL. Any other row names an app's package.
 */
package com.eldetec.free.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseBindingActivity;
import app.model.ShortcutEntity;
import app.shortcut.vm.InstalledAppsCoroutineKt;
import app.shortcut.vm.ShortcutViewModel;
import app.ui.binding.ShortcutBinding;
import app.ui.handlers.ShortcutAddClickListener;
import app.ui.handlers.ShortcutListObserver;
import app.ui.handlers.ShortcutSortObserver;
import app.wifi.adapter.InstalledAppBinder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Stored shortcuts (links and apps) and, below them, the installed apps; tapping a row opens it,
 * a long press on a saved link removes it.
 * The lists are static so the observers and listeners can reach them; they are reset per screen.
 */
public final class ShortcutActivity extends BaseBindingActivity<ShortcutBinding> {
    /** The stored shortcuts; at 5 the add entry refuses more. */
    public static List<ShortcutEntity> allItems = new ArrayList<>();
    /** The installed apps InstalledAppsCoroutine posted. */
    public static final List<ShortcutEntity> installedApps = new ArrayList<>();
    /** What the list shows: allItems, then installedApps. */
    public static final List<ShortcutEntity> cachedItems = new ArrayList<>();

    /**
     * This field is public so that the handler objects given this activity can reach it. It is
     * assigned in setupViews.
     */
    public ShortcutViewModel viewModel;
    public final InstalledAppBinder adapter = new InstalledAppBinder();

    @Override
    public void setupViews() {
        ShortcutBinding binding = (ShortcutBinding) this.binding;
        // allItems gets a new list object, while the two final lists are emptied in place. Either
        // way, a new screen never starts with entries left over from a previous one.
        allItems = new ArrayList<>();
        installedApps.clear();
        cachedItems.clear();
        // ViewModelProvider ties the view model to this activity, so it outlives a configuration
        // change. The null check below relies on that.
        viewModel = new ViewModelProvider(this).get(ShortcutViewModel.class);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> open(adapter.getItem(position)));
        adapter.setOnItemLongClickListener((a, view, position) -> {
            ShortcutEntity item = adapter.getItem(position);
            // Only links can be removed by a long press. For an app row, returning false leaves
            // the long press unhandled.
            if (!"link".equals(item.appName)) {
                return false;
            }
            viewModel.deleteShortcut(item.id);
            return true;
        });
        binding.rlAddWeb.setOnClickListener(new ShortcutAddClickListener(this));
        viewModel.getShortcuts().observe(this, new ShortcutSortObserver(this));
        viewModel.getMutableShortcuts().observe(this, new ShortcutListObserver(this));
        // The scan runs once per view model; a recreated screen gets the kept list again.
        if (viewModel.getMutableShortcuts().getValue() == null) {
            // getInstalledApps runs as the suspending body on viewModelScope. It is therefore
            // cancelled when the view model is cleared, not when the activity is recreated.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> InstalledAppsCoroutineKt.getInstalledApps(viewModel, continuation));
        }
    }

    /** A link opens its URL, an app is launched. */
    private void open(ShortcutEntity item) {
        // A link's packageName holds its URL and is opened with ACTION_VIEW. For an app,
        // getLaunchIntentForPackage returns null when the package has no launcher activity or is
        // no longer installed.
        Intent intent = "link".equals(item.appName)
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(item.packageName))
                : getPackageManager().getLaunchIntentForPackage(item.packageName);
        // A null intent, from an app that cannot be launched, means the tap does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen. Other items
        // go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
