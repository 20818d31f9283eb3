package app.base;

import app.config.api.ConfigApi;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;
import n.v.c.Reflection;

import o.b.c.n.Scope;

import retrofit2.Retrofit;

public final class ConfigApiDefinition extends Lambda implements Function2 {
   public static final ConfigApiDefinition INSTANCE = new ConfigApiDefinition();

   public ConfigApiDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$single");
      Intrinsics.e(params, "it");
      Object api = ((Retrofit) scope.a(Reflection.a(Retrofit.class), null, null)).create(ConfigApi.class);
      Intrinsics.d(api, "get<Retrofit>().create(ConfigApi::class.java)");
      return (ConfigApi) api;
   }
}
