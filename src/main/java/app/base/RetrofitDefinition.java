package app.base;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;
import n.v.c.Reflection;

import o.b.c.n.Scope;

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
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$single");
      Intrinsics.e(params, "it");
      Retrofit retrofit = new Retrofit.Builder().client((OkHttpClient) scope.a(Reflection.a(OkHttpClient.class), null, null))
            .baseUrl("http://api.service.example/")
            .addConverterFactory((Converter.Factory) scope.a(Reflection.a(GsonConverterFactory.class), null, null)).build();
      Intrinsics.d(retrofit, "Builder()\n        .client(get<OkHttpClient>())\n        .baseUrl(URL.URL)\n        .addConverterFactory(get<GsonConverterFactory>())\n        .build()");
      return retrofit;
   }
}
