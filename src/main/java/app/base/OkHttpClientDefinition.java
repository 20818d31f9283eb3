package app.base;

import app.net.crypt.CryptInterceptor;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;
import n.v.c.Reflection;

import o.b.c.n.Scope;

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
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$single");
      Intrinsics.e(params, "it");
      return new OkHttpClient.Builder()
            .addInterceptor((Interceptor) scope.a(Reflection.a(HttpLoggingInterceptor.class), null, null))
            .addInterceptor((Interceptor) scope.a(Reflection.a(CryptInterceptor.class), null, null)).build();
   }
}
