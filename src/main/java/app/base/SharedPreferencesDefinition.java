/*
 * Opens the app's "configure" preferences file as a single, using the android Context that must
 * already be registered with Koin.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SharedPreferencesDefinition extends Lambda implements Function2 {
   public static final SharedPreferencesDefinition INSTANCE = new SharedPreferencesDefinition();

   public SharedPreferencesDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // MODE_PRIVATE limits the file to this app; if no Context definition exists, scope.get
      // throws here, and nothing that injects SharedPreferences can be built.
      SharedPreferences preferences = ((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null))
            .getSharedPreferences("configure", Context.MODE_PRIVATE);
      Intrinsics.checkNotNullExpressionValue(preferences, "get<Context>().getSharedPreferences(\"configure\",Context.MODE_PRIVATE)");
      return preferences;
   }
}
