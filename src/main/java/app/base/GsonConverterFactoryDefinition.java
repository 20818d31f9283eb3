/*
 * Wraps the shared Gson single in a Retrofit converter factory, so the request and response bodies
 * of every API are converted with the lenient settings from GsonDefinition.
 */
package app.base;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryDefinition extends Lambda implements Function2 {
   public static final GsonConverterFactoryDefinition INSTANCE = new GsonConverterFactoryDefinition();

   public GsonConverterFactoryDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // Gson is looked up by its concrete class, and this factory is likewise registered only as
      // GsonConverterFactory, which is why RetrofitDefinition asks for that class and not
      // Converter.Factory.
      GsonConverterFactory factory = GsonConverterFactory.create((Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null));
      Intrinsics.checkNotNullExpressionValue(factory, "create(get<Gson>())");
      return factory;
   }
}
