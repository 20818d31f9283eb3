/*
 * Sets up process-wide services once, when the application starts. Work runs in a fixed order on
 * the main thread. MultiDex is installed first, then attribution, ad mediation, crypto utilities,
 * logging and the Koin container are started. After that, static settings for VPN notifications
 * and the launch screen are written, activity callbacks are registered, and a startup coroutine is
 * launched.
 */
package com.eldetec.free.ui;

import android.app.Application;
import android.content.Context;
import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.applovin.sdk.AppLovinSdk;
import com.crypt.CryptUtils;
import com.module.vpncore.VpnRegistry;
import com.module.vpncore.notification.DefaultNotificationFactory;
import com.eldetec.free.R;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

import app.base.AppModule;
import app.ui.handlers.CoroutineLogHandler;
import app.net.manager.AppStartupTask;
import app.ui.handlers.ActivityLifecycleHandler;
import app.ui.handlers.AppLovinInitListener;
import app.ui.handlers.AppScope;

import shared.core.config.LaunchConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.logger.Level;
import org.koin.core.scope.ScopeDefinition;
import org.koin.core.time.MeasureKt;

import timber.log.Timber;

public final class App extends Application{

        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // This has to happen in attachBaseContext, before onCreate, so that classes in
            // secondary dex files can load during the startup below.
            MultiDex.install(this);
        }

    /**
     * A static field lasts only as long as the process and is reset when the process is recreated.
     */
    public static boolean initialized = false;

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/eldetec/free/ui/App;->onCreate()V");
        // Both calls run before super.onCreate, ahead of every other startup step.
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // The config uses the sandbox environment and verbose logging. setSendInBackground lets
        // tracked events be sent while the app is in the background, and Adjust.onCreate starts
        // the SDK with this config.
        AdjustConfig adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_SANDBOX);
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        adjustConfig.setSendInBackground(true);
        Adjust.onCreate(adjustConfig);
        // The mediation provider is set before initializeSdk so initialization uses it.
        // AppLovinInitListener.INSTANCE is called back when initialization finishes.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.getInstance(this).initializeSdk(AppLovinInitListener.INSTANCE);
        CryptUtils.init(this);
        // The debug tree is planted with no build check, so Timber output prints in every build.
        Timber.plant(new Timber.DebugTree());
        // Declares the Android context and loads the app module into the Koin application
        Function1<KoinApplication, Unit> koinDeclaration = new Function1<KoinApplication, Unit>() {
            @Override
            public Unit invoke(KoinApplication koinApplication) {
                App app = App.this;
                org.koin.core.logger.Logger logger = koinApplication.getKoin().getLogger();
                Level level = Level.INFO;
                // The guard skips building and sending the message when the logger is set above
                // INFO.
                if (logger.isAt(level)) {
                    koinApplication.getKoin().getLogger().log(level, "[init] declare Android Context");
                }
                org.koin.core.Koin koin = koinApplication.getKoin();
                KoinExtKt.androidContext(koinApplication, app);
                List modules = CollectionsKt.listOf(AppModule.module);
                if (koinApplication.getKoin().getLogger().isAt(level)) {
                    // At INFO level the load is timed. Definition counts are then summed over all
                    // scopes, so two scopes holding 12 and 3 definitions log "loaded 15
                    // definitions" followed by the duration in ms.
                    double duration = MeasureKt.measureDuration(() -> {
                        koin.loadModules(modules, false);
                        return Unit.INSTANCE;
                    });
                    Iterable scopeDefinitions = koinApplication.getKoin().getScopeRegistry().getScopeDefinitions().values();
                    // The list is pre-sized to the collection's size, or to 10 when the iterable
                    // is not a Collection.
                    ArrayList<Integer> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopeDefinitions, 10));
                    for (ScopeDefinition scopeDefinition : (Iterable<ScopeDefinition>) scopeDefinitions) {
                        sizes.add(Integer.valueOf(scopeDefinition.getDefinitions().size()));
                    }
                    int count = 0;
                    for (Number number : sizes) {
                        count += number.intValue();
                    }
                    koinApplication.getKoin().getLogger().log(level, "loaded " + count + " definitions - " + duration + " ms");
                } else {
                    // Without INFO logging, the same modules load with no timing or count.
                    koinApplication.getKoin().loadModules(modules, false);
                }
                return Unit.INSTANCE;
            }
        };
        GlobalContext koinContext = GlobalContext.INSTANCE;
        // Locking the global context stops two starts from overlapping. The application is
        // registered globally before its modules load, and eager instances are created only after
        // every module is in.
        synchronized (koinContext) {
            KoinApplication koinApplication = KoinApplication.init();
            koinContext.register(koinApplication);
            koinDeclaration.invoke(koinApplication);
            koinApplication.createEagerInstances();
        }
        // These are static fields, so the icon and the launch activity apply process-wide from
        // here on.
        DefaultNotificationFactory.notificationIcon = R.drawable.logo;
        VpnRegistry.init(this);
        LaunchConfig.launchActivity = SplashActivity.class;
        // The int is boxed in an IntRef so the lifecycle handler holds a mutable value. Only that
        // handler receives it here.
        Ref.IntRef activeActivity = new Ref.IntRef();
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(activeActivity, this));
        // Startup work runs on the app-wide scope, not tied to any activity. Uncaught failures
        // there are passed to CoroutineLogHandler.
        BuildersKt.launch(AppScope.appScope, new CoroutineLogHandler(CoroutineExceptionHandler.Key), CoroutineStart.DEFAULT, new AppStartupTask());
    }
}
