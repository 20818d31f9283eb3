package app.base;

import android.content.SharedPreferences;

import app.config.api.ConfigApi;
import app.config.api.VpnApi;
import app.model.ShortcutDao;
import app.net.crypt.CryptInterceptor;
import app.shortcut.vm.ServerListViewModel;
import app.shortcut.vm.VpnConnectViewModel;

import com.eldetec.free.database.ShortcutDataBase;

import l.f.e.Gson;

import n.Unit;
import n.r.EmptyList;
import n.v.b.Function1;
import n.v.c.Intrinsics;
import n.v.c.Lambda;
import n.v.c.Reflection;
import n.y.KClass;

import o.b.c.f.BeanDefinition;
import o.b.c.f.Kind;
import o.b.c.f.Options;
import o.b.c.j.Module;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule {
   public static final Module module;

   static {
      module = l.h.b.d.g.h0(false, false, AppModule.Definitions.INSTANCE, 3);
   }

   // Registers every definition of the module; the view models are factories, everything else is a single
   public static final class Definitions extends Lambda implements Function1 {
      public static final AppModule.Definitions INSTANCE = new AppModule.Definitions();

      public Definitions() {
         super(1);
      }

      @Override
      public Object invoke(Object receiver) {
         Module module = (Module) receiver;
         Intrinsics.e(module, "$this$module");

         SharedPreferencesDefinition preferencesDefinition = SharedPreferencesDefinition.INSTANCE;
         Options options = module.a(false, false);
         o.b.c.l.a scopeQualifier = module.a;
         EmptyList secondaryTypes = EmptyList.INSTANCE;
         KClass type = Reflection.a(SharedPreferences.class);
         Kind single = Kind.Single;
         BeanDefinition bean = new BeanDefinition(scopeQualifier, type, null, preferencesDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);

         VpnConnectViewModelDefinition connectViewModelDefinition = VpnConnectViewModelDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(VpnConnectViewModel.class);
         Kind factory = Kind.Factory;
         bean = new BeanDefinition(scopeQualifier, type, null, connectViewModelDefinition, factory, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);
         l.h.b.d.g.q0(bean);

         ServerListViewModelDefinition serverListViewModelDefinition = ServerListViewModelDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(ServerListViewModel.class);
         bean = new BeanDefinition(scopeQualifier, type, null, serverListViewModelDefinition, factory, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);
         l.h.b.d.g.q0(bean);

         HttpLoggingInterceptorDefinition loggingDefinition = HttpLoggingInterceptorDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(HttpLoggingInterceptor.class);
         bean = new BeanDefinition(scopeQualifier, type, null, loggingDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);

         GsonDefinition gsonDefinition = GsonDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(Gson.class);
         bean = new BeanDefinition(scopeQualifier, type, null, gsonDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);

         InterceptorDefinition interceptorDefinition = InterceptorDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(CryptInterceptor.class);
         bean = new BeanDefinition(scopeQualifier, type, null, interceptorDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);

         OkHttpClientDefinition clientDefinition = OkHttpClientDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(OkHttpClient.class);
         bean = new BeanDefinition(scopeQualifier, type, null, clientDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);

         GsonConverterFactoryDefinition converterDefinition = GsonConverterFactoryDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(GsonConverterFactory.class);
         bean = new BeanDefinition(scopeQualifier, type, null, converterDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);

         RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(Retrofit.class);
         bean = new BeanDefinition(scopeQualifier, type, null, retrofitDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);

         VpnApiDefinition vpnApiDefinition = VpnApiDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(VpnApi.class);
         bean = new BeanDefinition(scopeQualifier, type, null, vpnApiDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);

         ConfigApiDefinition configApiDefinition = ConfigApiDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(ConfigApi.class);
         bean = new BeanDefinition(scopeQualifier, type, null, configApiDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);

         ShortcutDaoDefinition daoDefinition = ShortcutDaoDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(ShortcutDao.class);
         bean = new BeanDefinition(scopeQualifier, type, null, daoDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);

         ShortcutDatabaseDefinition databaseDefinition = ShortcutDatabaseDefinition.INSTANCE;
         options = module.a(false, false);
         scopeQualifier = module.a;
         type = Reflection.a(ShortcutDataBase.class);
         bean = new BeanDefinition(scopeQualifier, type, null, databaseDefinition, single, secondaryTypes, options, null, 128);
         l.h.b.d.g.f(module.d, bean);
         return Unit.INSTANCE;
      }
   }
}
