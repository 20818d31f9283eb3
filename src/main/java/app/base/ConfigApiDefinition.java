/*
 * Produces the ConfigApi single by letting the shared Retrofit instance generate an implementation
 * of that interface, so its calls use the same base URL, converter and interceptors as VpnApi.
 */
package app.base;

import app.config.api.ConfigApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

public final class ConfigApiDefinition extends Lambda implements Function2 {
   public static final ConfigApiDefinition INSTANCE = new ConfigApiDefinition();

   public ConfigApiDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // Resolving Retrofit here may in turn build the client, Gson and both interceptors if
      // nothing has requested them yet.
      Object api = ((Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(ConfigApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "get<Retrofit>().create(ConfigApi::class.java)");
      return (ConfigApi) api;
   }
}
