/*
 * Creates the single Retrofit instance shared by both API interfaces, combining the HTTP client,
 * the JSON converter and a base URL.
 */
package app.base;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitDefinition extends Lambda implements Function2 {
   public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();

   public RetrofitDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      Retrofit retrofit = new Retrofit.Builder().client((OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null))
            .baseUrl(System.getProperty("app.api.url", "http://api.service.example/"))
            .addConverterFactory((Converter.Factory) scope.get(Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), null, null)).build();
      Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n        .client(get<OkHttpClient>())\n        .baseUrl(URL.URL)\n        .addConverterFactory(get<GsonConverterFactory>())\n        .build()");
      return retrofit;
   }
}
