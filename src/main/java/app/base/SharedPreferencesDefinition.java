package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;
import n.v.c.Reflection;

import o.b.c.n.Scope;

public final class SharedPreferencesDefinition extends Lambda implements Function2 {
   public static final SharedPreferencesDefinition INSTANCE = new SharedPreferencesDefinition();

   public SharedPreferencesDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$single");
      Intrinsics.e(params, "it");
      SharedPreferences preferences = ((Context) scope.a(Reflection.a(Context.class), null, null))
            .getSharedPreferences("configure", 0);
      Intrinsics.d(preferences, "get<Context>().getSharedPreferences(\"configure\",Context.MODE_PRIVATE)");
      return preferences;
   }
}
