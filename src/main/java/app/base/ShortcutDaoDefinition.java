/*
 * Exposes the DAO of the single Room database as its own single, so classes can inject ShortcutDao
 * without holding the database.
 */
package app.base;

import com.eldetec.free.database.ShortcutDataBase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ShortcutDaoDefinition extends Lambda implements Function2 {
   public static final ShortcutDaoDefinition INSTANCE = new ShortcutDaoDefinition();

   public ShortcutDaoDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // Resolving the DAO forces the database single to be built first; the DAO it returns is then
      // cached and handed to every later request.
      return ((ShortcutDataBase) scope.get(Reflection.getOrCreateKotlinClass(ShortcutDataBase.class), null, null)).getShortcutDao();
   }
}
