/*
 * Assembles the single HTTP client that Retrofit uses, from the two interceptor singles.
 */
package app.base;

import app.net.crypt.CryptInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientDefinition extends Lambda implements Function2 {
   public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

   public OkHttpClientDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // Application interceptors run in the order they are added: a request passes the logger
      // before CryptInterceptor, and the response returns through CryptInterceptor before the
      // logger, so the logs show the request before CryptInterceptor acts and the response after
      // it. No timeouts are set, so the OkHttp defaults apply.
      return new OkHttpClient.Builder()
            .addInterceptor((Interceptor) scope.get(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null, null))
            .addInterceptor((Interceptor) scope.get(Reflection.getOrCreateKotlinClass(CryptInterceptor.class), null, null)).build();
   }
}
