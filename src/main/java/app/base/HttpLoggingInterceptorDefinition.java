package app.base;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;

import o.b.c.n.Scope;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorDefinition extends Lambda implements Function2 {
   public static final HttpLoggingInterceptorDefinition INSTANCE = new HttpLoggingInterceptorDefinition();

   public HttpLoggingInterceptorDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$single");
      Intrinsics.e(params, "it");
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
      interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      return interceptor;
   }
}
