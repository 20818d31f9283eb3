package app.base;

import l.f.e.Gson;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;
import n.v.c.Reflection;

import o.b.c.n.Scope;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryDefinition extends Lambda implements Function2 {
   public static final GsonConverterFactoryDefinition INSTANCE = new GsonConverterFactoryDefinition();

   public GsonConverterFactoryDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$single");
      Intrinsics.e(params, "it");
      GsonConverterFactory factory = GsonConverterFactory.create((Gson) scope.a(Reflection.a(Gson.class), null, null));
      Intrinsics.d(factory, "create(get<Gson>())");
      return factory;
   }
}
