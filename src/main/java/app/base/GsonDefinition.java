package app.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import l.f.e.FieldNamingPolicy;
import l.f.e.Gson;
import l.f.e.LongSerializationPolicy;
import l.f.e.TypeAdapterFactory;
import l.f.e.c0.Excluder;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;

import o.b.c.n.Scope;

public final class GsonDefinition extends Lambda implements Function2 {
   public static final GsonDefinition INSTANCE = new GsonDefinition();

   public GsonDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$single");
      Intrinsics.e(params, "it");
      // Lenient Gson with default settings, as GsonBuilder().setLenient().create() builds it
      Excluder excluder = Excluder.DEFAULT;
      LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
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
      Gson gson = new Gson(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false,
            longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
      Intrinsics.d(gson, "GsonBuilder()\n            .setLenient()\n            .create()");
      return gson;
   }
}
