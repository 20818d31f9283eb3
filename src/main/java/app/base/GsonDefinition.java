package app.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import l.f.e.FieldNamingPolicy;
import com.google.gson.Gson;
import l.f.e.LongSerializationPolicy;
import l.f.e.TypeAdapterFactory;
import l.f.e.c0.Excluder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class GsonDefinition extends Lambda implements Function2 {
   public static final GsonDefinition INSTANCE = new GsonDefinition();

   public GsonDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // Lenient Gson with default settings, as GsonBuilder().setLenient().create() builds it
      Gson gson = new GsonBuilder()
            .setLenient()
            .create();
      Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n            .setLenient()\n            .create()");
      return gson;
   }
}
