/*
 * Produces the VpnApi single from the shared Retrofit instance, in the same way
 * ConfigApiDefinition produces ConfigApi.
 */
package app.base;

import app.config.api.VpnApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

public final class VpnApiDefinition extends Lambda implements Function2 {
   public static final VpnApiDefinition INSTANCE = new VpnApiDefinition();

   public VpnApiDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // create returns a generated proxy; as a single, one proxy serves every injection, and each
      // of its method calls goes through the shared client and interceptors.
      Object api = ((Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(VpnApi.class);
      Intrinsics.checkNotNullExpressionValue(api, "get<Retrofit>().create(VpnApi::class.java)");
      return (VpnApi) api;
   }
}
