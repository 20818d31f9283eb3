package com.eldetec.free.ui;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.applovin.sdk.AppLovinSdk;
import com.crypt.CryptUtils;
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
import app.net.manager.AppExceptionHandler;
import app.net.manager.AppStartupTask;
import app.ui.handlers.ActivityLifecycleHandler;
import app.ui.handlers.AppLovinInitListener;
import app.ui.handlers.AppScope;

import shared.core.config.LaunchConfig;
import shared.core.ext.util.AppUtilsKt;

import n.v.c.q_2;

import timber.log.Timber;

public final class App extends Application{

        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // This must run right after super.attachBaseContext and before onCreate touches any
            // class that may live in a secondary dex.
            MultiDex.install(this);
        }

    public static boolean initialized = false;

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/eldetec/free/ui/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        AdjustConfig adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_SANDBOX);
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        adjustConfig.setSendInBackground(true);
        Adjust.onCreate(adjustConfig);
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.getInstance(this).initializeSdk(AppLovinInitListener.INSTANCE);
        CryptUtils.init(this);
        Timber.plant(new Timber.DebugTree());
        // Declares the Android context and loads the app module into the Koin application
        Function1<o.b.c.b, Unit> koinDeclaration = new Function1<o.b.c.b, Unit>() {
            @Override
            public Unit invoke(o.b.c.b koinApplication) {
                App app = App.this;
                o.b.c.i.c logger = koinApplication.a_4.b_3;
                o.b.c.i.b level = o.b.c.i.b.INFO;
                // The INFO level check guards the log line and picks the timed loading path below.
                if (logger.c(level)) {
                    koinApplication.a_4.b_3.b(level, "[init] declare Android Context");
                }
                o.b.c.a koin = koinApplication.a_4;
                o.b.c.a.b(koin, AppUtilsKt.listOf(AppUtilsKt.module(false, false, new o.b.a.a.a.b(app), 3)), false, 2);
                List modules = AppUtilsKt.listOf(AppModule.module);
                // Both branches must leave the app module loaded. Only the INFO branch times the
                // load and logs a definition total.
                if (koinApplication.a_4.b_3.c(level)) {
                    double duration = AppUtilsKt.measureDuration(new o.b.c.c(koinApplication, modules));
                    Iterable scopeDefinitions = koinApplication.a_4.a.a.values();
                    // The initial capacity is the collection's size, or 10 when its size is
                    // unknown.
                    ArrayList<Integer> sizes = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(scopeDefinitions, 10));
                    for (o.b.c.n.b scopeDefinition : (Iterable<o.b.c.n.b>) scopeDefinitions) {
                        sizes.add(Integer.valueOf(scopeDefinition.a_4.size()));
                    }
                    // Example: two scopes holding 12 and 3 definitions log "loaded 15
                    // definitions".
                    int count = 0;
                    for (Number number : sizes) {
                        count += number.intValue();
                    }
                    koinApplication.a_4.b_3.b(level, "loaded " + count + " definitions - " + duration + " ms");
                } else {
                    o.b.c.a.b(koinApplication.a_4, modules, false, 2);
                }
                return Unit.INSTANCE;
            }
        };
        o.b.c.e.a koinContext = o.b.c.e.a.b;
        // Creating, registering, declaring and finishing run under one lock, so another start
        // cannot interleave between registration and the final call.
        synchronized (koinContext) {
            o.b.c.b koinApplication = o.b.c.b.b();
            koinContext.a(koinApplication);
            koinDeclaration.invoke(koinApplication);
            koinApplication.a();
        }
        // These are set before the startup coroutine is launched and before any activity is
        // created, so later notifications and relaunches read these values.
        DefaultNotificationFactory.notificationIcon = R.drawable.logo;
        LaunchConfig.launchActivity = SplashActivity.class;
        q_2 activeActivity = new q_2();
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(activeActivity, this));
        // Startup work runs on the app-wide scope, not tied to any activity. Uncaught failures
        // there are passed to AppExceptionHandler.
        AppUtilsKt.launch(AppScope.appScope, new AppExceptionHandler(CoroutineExceptionHandler.Key), null, new AppStartupTask(null), 2, null);
    }
}
