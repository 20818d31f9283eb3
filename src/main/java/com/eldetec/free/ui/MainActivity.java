/*
 * Main VPN screen: setupViews binds the toolbar, drawer, connect, server, wifi and repair controls
 * to listener objects, and wires LiveData observers between the shared server repository, the
 * VpnConnectViewModel and the view. It may also show an update dialog. The view model and the
 * disconnect dialog are created lazily on first get. Lifecycle callbacks keep isResumed, reload
 * the home ad and take over the list's selected server on start, and abort a CONNECTING attempt on
 * stop. setupViews registers with EventBus and onDestroy unregisters, and each DisconnectEvent
 * stops the VPN.
 */
package com.eldetec.free.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.base.BaseBindingActivity;
import app.config.AppConfig;
import app.net.manager.ServerRepository;
import app.ui.binding.ActivityMainBinding;
import app.dialog.DisconnectDialog;
import app.dialog.MessageDialog;
import app.stub.DisconnectEvent;
import app.ui.handlers.ConnectionStateObserver;
import app.ui.handlers.DrawerOpenListener;
import app.ui.handlers.FastestServerObserver;
import app.ui.handlers.MainConnectClickListener;
import app.ui.handlers.MainInsetsListener;
import app.ui.handlers.MainNavigationListener;
import app.ui.handlers.RepairClickListener;
import app.ui.handlers.ServerChangedObserver;
import app.ui.handlers.ServerClickListener;
import app.ui.handlers.DisconnectConfirmCallback;
import app.ui.handlers.ShowDialogObserver;
import app.ui.handlers.ToolbarMenuListener;
import app.ui.handlers.UpdateDialogCallback;
import app.ui.handlers.VpnPermissionCallback;
import app.ui.handlers.WifiClickListener;
import app.shortcut.vm.InitCredentialCoroutine;
import app.shortcut.vm.VpnConnectViewModel;
import nightowl.ui.ad.ConfigStore;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.module.vpncore.GlobalState;
import com.module.vpncore.VpnHelper;
import com.module.vpncore.model.ConnectionState;
import com.module.vpncore.permission.PermissionHelper;
import com.eldetec.free.R;
import com.eldetec.free.net.model.ConfigModel;
import com.eldetec.free.net.model.VpnModel;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.koin.java.KoinJavaComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class MainActivity extends BaseBindingActivity<ActivityMainBinding> {
    /** Request code of the server list; its result carries the chosen server. */
    public static final int REQUEST_CODE_SELECT_SERVER = 1000;
    public static final int REQUEST_CODE_SELECT_SHORTCUT = 1001;
    /**
     * May be null; onStop checks before cancelling it, and only while the state is CONNECTING.
     */
    public Job connectJob;
    public long lastSeenTime;
    /**
     * True between onResume and onPause; FinishCoroutine reads it.
     */
    public boolean isResumed;
    /**
     * Lazy in NONE mode, so it has no locking and must be read from one thread; getViewModel is
     * its only reader here.
     */
    public final Lazy viewModelLazy;
    public long progressTickDelay;
    /**
     * Default synchronized lazy; the dialog is built on the first getDisconnectDialog, which
     * setupViews makes when attaching the confirm listener.
     */
    public final Lazy disconnectDialogLazy;
    /**
     * Inner instance, so its getSelected reads this activity's view model.
     */
    public final ServerPicker serverPicker = new ServerPicker();

    @Override
    public void setupViews() {
        // Pairs with the unregister in onDestroy; without it onDisConnectEvent never receives
        // DisconnectEvent posts.
        EventBus.getDefault().register(this);

        ActivityMainBinding binding = (ActivityMainBinding) this.binding;
        binding.toolbar.setOnApplyWindowInsetsListener(new MainInsetsListener(binding));
        this.setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new DrawerOpenListener(binding));
        binding.toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        binding.navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this));

        // First getViewModel call here resolves the view model through ViewModelResolver.
        VpnConnectViewModel viewModel = getViewModel();
        // Fill in the default connection strategies once.
        List<ConfigModel.ConnectionStrategy> strategies = AppConfig.connectionStrategies;
        // The list is shared AppConfig state, so a later setupViews finds it non-empty and keeps
        // whatever it holds; the entry with 2 and ikev2Modes goes in before the one with 1 and
        // openVpnModes.
        if (strategies.isEmpty()) {
            strategies.add(new ConfigModel.ConnectionStrategy(2, viewModel.ikev2Modes));
            strategies.add(new ConfigModel.ConnectionStrategy(1, viewModel.openVpnModes));
        }
        // Runs on the IO dispatcher in the view model's scope, so setupViews does not wait for it
        // and the work is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitCredentialCoroutine(viewModel));
        viewModel.vpnHelper = new VpnHelper(this);
        GlobalState hub = GlobalState.Holder.INSTANCE;
        // After joining the listeners, the view model is pushed the current state once, so it
        // starts in sync instead of waiting for the next change.
        hub.listeners.add(viewModel);
        viewModel.onStateChanged(hub.state);

        // Each observer is bound to this activity as lifecycle owner, so it gets updates only
        // while the activity is at least started and is removed on destroy.
        ServerRepository.INSTANCE.getSelectedServer().observe(this, new ServerChangedObserver<>(this));
        getViewModel().selectedServer.observe(this, new FastestServerObserver(this));
        getViewModel().connectState.observe(this, new ConnectionStateObserver<>(this));
        getViewModel().regionBlocked.observe(this, new ShowDialogObserver<>(this));

        binding = (ActivityMainBinding) this.binding;
        binding.selectServer.setOnClickListener(new ServerClickListener(this));
        this.getDisconnectDialog().setListener(new DisconnectConfirmCallback(this));

        binding = (ActivityMainBinding) this.binding;
        binding.progressBar.setOnClickListener(new MainConnectClickListener(this));

        binding = (ActivityMainBinding) this.binding;
        binding.animWifi.setOnClickListener(new WifiClickListener(this));

        binding = (ActivityMainBinding) this.binding;
        binding.animRepair.setOnClickListener(new RepairClickListener(this));

        // Show the update dialog at most once every 48 hours, unless the update is forced.
        ConfigModel.UpdateConfiguration configuration = AppConfig.updateConfiguration;
        if (configuration != null) {
            long lastTime = KoinJavaComponent.get(SharedPreferences.class).getLong("update_dialog_show_time", 0L);
            boolean shouldShowDialog = lastTime == 0L || System.currentTimeMillis() - lastTime >= 48L * 60L * 60L * 1000L;
            // This reduces to shouldShowDialog || isforce, so a forced update skips the 48-hour
            // wait. Example: last shown at 1,000 ms and now at 172,801,000 ms gives a gap of
            // 172,800,000 ms, exactly 48 hours, so the dialog is due; a stored 0 means never
            // shown.
            if (!(!shouldShowDialog && !configuration.getIsforce())) {
                // Returning leaves setupViews after all wiring above is done, so for a version of
                // 15 or less there is no dialog and no timestamp write.
                if (configuration.getVersion() <= 15L) {
                    return;
                }
                MessageDialog dialog = new MessageDialog(this);
                String s = configuration.getTitle();
                dialog.title = s;
                s = configuration.getMessage();
                dialog.message = s;
                String text = this.getString(R.string.text_cancel);
                String text1 = this.getString(R.string.text_ok);
                UpdateDialogCallback callback = new UpdateDialogCallback(configuration, this, dialog);
                dialog.positiveText = text;
                dialog.negativeText = text1;
                dialog.listener = callback;
                dialog.show();
                // The time is stored when the dialog is shown, not when it is answered, so the
                // 48-hour window starts at display; apply writes in the background.
                SharedPreferences.Editor editor = KoinJavaComponent.get(SharedPreferences.class).edit();
                editor.putLong("update_dialog_show_time", System.currentTimeMillis());
                editor.apply();
            }
        }
    }

    /**
     * Resets progressTickDelay, then launches a parent coroutine on the lifecycle scope with
     * ExceptionHandler; its body starts ReportLaunchCoroutine and FinishCoroutine as children.
     * Because of the lifecycle scope, the work is cancelled on destroy, and child failures are
     * logged by the handler instead of crashing.
     */
    public final void showAd() {
        this.progressTickDelay = AppConfig.successCacheTime;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;

        // Starts the report screen and the "finish" ad side by side.
        @DebugMetadata(c = "com.eldetec.free.ui.MainActivity$showAd$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
        final class ShowAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            // Receiver scope handed in by invoke or create; launching in it makes the two children
            // of this coroutine's Job.
            public Object scope;

            @Override
            public Object invoke(Object value, Object completion) {
                ShowAdCoroutine coroutine = new ShowAdCoroutine((Continuation) completion);
                coroutine.scope = value;
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }

            public ShowAdCoroutine(Continuation<? super ShowAdCoroutine> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                ShowAdCoroutine coroutine = new ShowAdCoroutine((Continuation) completion);
                coroutine.scope = value;
                return (Continuation<Unit>) (Continuation) coroutine;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                // Neither launch suspends, so this body returns at once and the parent completes
                // only once both children have finished.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportLaunchCoroutine(MainActivity.this, null));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishCoroutine(MainActivity.this, null));
                return Unit.INSTANCE;
            }
        }

        // The Key makes the element be found as the context's exception handler; create later gets
        // the real completion from launch.
        BuildersKt.launch(lifecycleScope, new ExceptionHandler(key), CoroutineStart.DEFAULT, new ShowAdCoroutine(null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the server-list result is handled; a missing intent, a missing extra or an extra of
        // another type leaves the selection unchanged and requests nothing.
        if (requestCode == REQUEST_CODE_SELECT_SERVER) {
            VpnModel.Server serverData = null;
            Serializable serializable;
            if (data == null) {
                serializable = null;
            } else {
                serializable = data.getSerializableExtra("select_server");
            }

            if (serializable instanceof VpnModel.Server) {
                serverData = (VpnModel.Server) serializable;
            }

            if (serverData != null) {
                // The value is set before the permission request, so anything reading
                // selectedServer during the request already sees the chosen server.
                this.getViewModel().selectedServer.setValue(serverData);
                this.requestVpnPermission();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open navigation drawer and consumes the press; only with the drawer
        // closed does it fall through to the default handling.
        ActivityMainBinding binding = (ActivityMainBinding) this.binding;
        DrawerLayout drawerLayout = binding.drawerLayout;
        binding = (ActivityMainBinding) this.binding;
        if (drawerLayout.isDrawerOpen(binding.navigationView)) {
            binding = (ActivityMainBinding) this.binding;
            drawerLayout = binding.drawerLayout;
            binding = (ActivityMainBinding) this.binding;
            drawerLayout.closeDrawer(binding.navigationView);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed activity; both status animations are
        // then cancelled.
        EventBus.getDefault().unregister(this);
        ActivityMainBinding binding = (ActivityMainBinding) this.binding;
        binding.connectingView.cancelAnimation();

        binding = (ActivityMainBinding) this.binding;
        binding.connectedView.cancelAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null result leaves the ad container as it is; a returned view replaces everything in
        // adView.
        UnifiedNativeAdView ad = ConfigStore.INSTANCE.showAd("home", this);
        if (ad != null) {
            ActivityMainBinding binding = (ActivityMainBinding) this.binding;
            binding.adView.removeAllViews();

            binding = (ActivityMainBinding) this.binding;
            binding.adView.addView(ad);
        }

        // Take over the server that is marked as selected in the server list.
        Iterator<VpnModel.Server> iterator = ServerActivity.cachedServers.iterator();

        Object element;
        // Scans cachedServers for the first entry whose getSelected is true: with A false, B true
        // and C true, B is taken; on an empty list or no match element stays null and the current
        // selection is kept.
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
        } while (!((VpnModel.Server) element).getSelected());

        VpnModel.Server selectedServer = (VpnModel.Server) element;
        if (selectedServer != null) {
            this.getViewModel().selectedServer.setValue(selectedServer);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen mid-connect stops the VPN and cancels connectJob; any other state is
        // left untouched.
        if (this.getViewModel().connectState.getValue() == ConnectionState.CONNECTING) {
            this.getViewModel().stopVpn();
            Job job = this.connectJob;
            if (job != null) {
                // A null cause makes the job use a default CancellationException.
                job.cancel((CancellationException) null);
            }
        }
    }

    public final DisconnectDialog getDisconnectDialog() {
        return (DisconnectDialog) this.disconnectDialogLazy.getValue();
    }

    public final VpnConnectViewModel getViewModel() {
        // The first call resolves the view model; later calls return the same instance.
        return (VpnConnectViewModel) this.viewModelLazy.getValue();
    }

    public final void requestVpnPermission() {
        // The permission outcome arrives through VpnPermissionCallback, which is bound to this
        // activity.
        PermissionHelper.request(this, new VpnPermissionCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.top_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * EventBus calls this for each posted DisconnectEvent while registered; with the default
     * thread mode it runs on the posting thread.
     */
    @Subscribe
    public final void onDisConnectEvent(DisconnectEvent event) {
        this.getViewModel().stopVpn();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    /**
     * Only the lazies are set up here; nothing is resolved until the first get, because the
     * activity is not yet attached when its constructor runs.
     */
    public MainActivity() {
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(this);
        // ViewModelResolver ignores the three nulls and takes the store owner from storeProvider.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, null, storeProvider, null));

        final class DialogFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new DisconnectDialog(MainActivity.this, null, 2);
            }

            public DialogFactory() {
                super(0);
            }
        }

        this.disconnectDialogLazy = LazyKt.lazy(new DialogFactory());
        // Same source value showAd later restores.
        this.progressTickDelay = AppConfig.successCacheTime;
    }

    /**
     * The server a granted VPN permission connects to: the one selected on this screen, or, while
     * none is, a random one of the server list.
     */
    public final class ServerPicker {
        public VpnModel.Server getSelected() {
            // Current value of the selectedServer LiveData, null until something sets it.
            return getViewModel().selectedServer.getValue();
        }

        /** Null when the server list is empty. */
        public VpnModel.Server getRandomSelected() {
            List<VpnModel.Server> servers = ServerActivity.cachedServers;
            // A new Random per call; with 3 servers nextInt(3) yields index 0, 1 or 2.
            return servers.isEmpty() ? null : servers.get(new Random().nextInt(servers.size()));
        }
    }
}
