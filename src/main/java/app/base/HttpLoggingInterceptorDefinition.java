/*
 * Supplies the logging interceptor that OkHttpClientDefinition places first in the client's
 * interceptor chain.
 */
package app.base;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorDefinition extends Lambda implements Function2 {
   public static final HttpLoggingInterceptorDefinition INSTANCE = new HttpLoggingInterceptorDefinition();

   public HttpLoggingInterceptorDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
      // BASIC logs one line for each request and each response (method, URL, status, elapsed time
      // and body size) but no headers or bodies; the HEADERS and BODY levels would log more of
      // each exchange.
      interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
      return interceptor;
   }
}
