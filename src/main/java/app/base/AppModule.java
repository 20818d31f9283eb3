/*
 * Builds the app's Koin module: one static Module whose declaration lambda registers a definition
 * for each injectable type. Each definition is backed by a separate Function2 object in this
 * package, which Koin calls when the type is first requested. The network chain is wired through
 * those calls: the API interfaces ask for Retrofit, Retrofit asks for the OkHttpClient and
 * GsonConverterFactory, and those ask for the two interceptors and Gson. Preferences and the Room
 * database need an android Context from Koin, which this module does not define.
 */
package app.base;

import android.content.SharedPreferences;

import app.config.api.ConfigApi;
import app.config.api.VpnApi;
import app.model.ShortcutDao;
import app.net.crypt.CryptInterceptor;
import app.shortcut.vm.ServerListViewModel;
import app.shortcut.vm.VpnConnectViewModel;

import com.eldetec.free.database.ShortcutDataBase;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule {
   /**
    * Passed to Koin when the app starts; it is filled once, in the static initializer, so every
    * definition exists as soon as this class loads.
    */
   public static final Module module;

   static {
      // Both flags are false, so nothing is created eagerly and no definition may replace another
      // of the same type; the Definitions lambda runs right here, but each definition object runs
      // only on first lookup.
      module = org.koin.dsl.ModuleKt.module(false, false, AppModule.Definitions.INSTANCE);
   }

   // Registers every definition of the module; the view models are factories, everything else is a single
   public static final class Definitions extends Lambda implements Function1 {
      /**
       * One shared, stateless instance; the module DSL calls invoke once, with the new Module as
       * receiver.
       */
      public static final AppModule.Definitions INSTANCE = new AppModule.Definitions();

      public Definitions() {
         // Arity 1, because the DSL passes only the Module being built.
         super(1);
      }

      @Override
      public Object invoke(Object receiver) {
         Module module = (Module) receiver;
         Intrinsics.checkNotNullParameter(module, "$this$module");

         SharedPreferencesDefinition preferencesDefinition = SharedPreferencesDefinition.INSTANCE;
         // Fresh options for each bean, with both flags false, matching the module-level settings.
         Options options = module.makeOptions(false, false);
         org.koin.core.qualifier.Qualifier scopeQualifier = module.getRootScope();
         // With no secondary types, each bean is found only by the exact class it is registered
         // under; CryptInterceptor, for example, cannot be looked up as okhttp3.Interceptor, which
         // is why the client definition asks for concrete classes.
         EmptyList secondaryTypes = EmptyList.INSTANCE;
         KClass type = Reflection.getOrCreateKotlinClass(SharedPreferences.class);
         // Single: the first get builds the object, and every later get in the root scope returns
         // that same instance.
         Kind single = Kind.Single;
         // A null qualifier makes this the only unnamed SharedPreferences definition; with
         // override off, Koin rejects a second one of the same class.
         BeanDefinition bean = new BeanDefinition(scopeQualifier, type, null, preferencesDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);

         VpnConnectViewModelDefinition connectViewModelDefinition = VpnConnectViewModelDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(VpnConnectViewModel.class);
         // Factory: every request calls the definition again and yields a new view model.
         Kind factory = Kind.Factory;
         bean = new BeanDefinition(scopeQualifier, type, null, connectViewModelDefinition, factory, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);
         // Flags the bean as a view model so the androidx view-model lookups accept it; the plain
         // singles below never get this flag.
         ModuleExtKt.setIsViewModel(bean);

         ServerListViewModelDefinition serverListViewModelDefinition = ServerListViewModelDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(ServerListViewModel.class);
         bean = new BeanDefinition(scopeQualifier, type, null, serverListViewModelDefinition, factory, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);
         ModuleExtKt.setIsViewModel(bean);

         // Registration order need not follow dependency order: each definition resolves what it
         // needs only when it is invoked, so Retrofit can rely on the client and converter
         // registered nearby as long as all of them exist by the first lookup.
         HttpLoggingInterceptorDefinition loggingDefinition = HttpLoggingInterceptorDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class);
         bean = new BeanDefinition(scopeQualifier, type, null, loggingDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);

         GsonDefinition gsonDefinition = GsonDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(Gson.class);
         bean = new BeanDefinition(scopeQualifier, type, null, gsonDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);

         InterceptorDefinition interceptorDefinition = InterceptorDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(CryptInterceptor.class);
         bean = new BeanDefinition(scopeQualifier, type, null, interceptorDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);

         OkHttpClientDefinition clientDefinition = OkHttpClientDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(OkHttpClient.class);
         bean = new BeanDefinition(scopeQualifier, type, null, clientDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);

         GsonConverterFactoryDefinition converterDefinition = GsonConverterFactoryDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(GsonConverterFactory.class);
         bean = new BeanDefinition(scopeQualifier, type, null, converterDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);

         RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(Retrofit.class);
         bean = new BeanDefinition(scopeQualifier, type, null, retrofitDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);

         VpnApiDefinition vpnApiDefinition = VpnApiDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(VpnApi.class);
         bean = new BeanDefinition(scopeQualifier, type, null, vpnApiDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);

         ConfigApiDefinition configApiDefinition = ConfigApiDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(ConfigApi.class);
         bean = new BeanDefinition(scopeQualifier, type, null, configApiDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);

         // The DAO is registered before the database it comes from, which works because the
         // database is fetched only when the DAO is first resolved.
         ShortcutDaoDefinition daoDefinition = ShortcutDaoDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(ShortcutDao.class);
         bean = new BeanDefinition(scopeQualifier, type, null, daoDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);

         ShortcutDatabaseDefinition databaseDefinition = ShortcutDatabaseDefinition.INSTANCE;
         options = module.makeOptions(false, false);
         scopeQualifier = module.getRootScope();
         type = Reflection.getOrCreateKotlinClass(ShortcutDataBase.class);
         bean = new BeanDefinition(scopeQualifier, type, null, databaseDefinition, single, secondaryTypes, options, new Properties());
         ModuleKt.addDefinition(module.getDefinitions(), bean);
         // Unit is the DSL lambda's required return value; the module was already filled by the
         // calls above.
         return Unit.INSTANCE;
      }
   }
}
