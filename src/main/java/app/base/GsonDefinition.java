/*
 * Builds the single Gson instance that the Retrofit converter uses for all JSON: lenient parsing,
 * Java field names kept as JSON keys, and longs written as numbers.
 */
package app.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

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
      Excluder excluder = Excluder.DEFAULT;
      // DEFAULT writes long values as JSON numbers; the STRING policy would quote them, turning 5
      // into "5".
      LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
      // IDENTITY keeps a field named serverName as the key serverName, so the keys in server JSON
      // must match the field names exactly, including case.
      FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
      HashMap instanceCreators = new HashMap<>();
      ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
      ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
      int size = factories.size();
      int capacity = hierarchyFactories.size() + size + 3;
      ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(capacity);
      allFactories.addAll(factories);
      Collections.reverse(allFactories);
      ArrayList<TypeAdapterFactory> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
      Collections.reverse(reversedHierarchyFactories);
      allFactories.addAll(reversedHierarchyFactories);
      // Lenient reading accepts input that strict JSON rejects, such as unquoted names or
      // single-quoted strings; the naming and long policies set here are already the builder's
      // defaults.
      Gson gson = new GsonBuilder().setLenient().setFieldNamingPolicy(namingPolicy).setLongSerializationPolicy(longPolicy)
            .create();
      Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n            .setLenient()\n            .create()");
      return gson;
   }
}
