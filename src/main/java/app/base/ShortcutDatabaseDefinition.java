/*
 * Builds the Room database stored under the name shortcut_database once per process, from the
 * Context that Koin provides.
 */
package app.base;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eldetec.free.database.ShortcutDataBase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ShortcutDatabaseDefinition extends Lambda implements Function2 {
   public static final ShortcutDatabaseDefinition INSTANCE = new ShortcutDatabaseDefinition();

   public ShortcutDatabaseDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // No migrations and no main-thread allowance are added, so Room's defaults apply: a query on
      // the main thread throws, and opening a file with a different schema version fails because
      // no migration exists. build does not open the file; that happens on first access.
      RoomDatabase database = Room.databaseBuilder((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
            ShortcutDataBase.class, "shortcut_database").build();
      Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(get(), ShortcutDataBase::class.java, \"shortcut_database\")\n            .build()");
      return (ShortcutDataBase) database;
   }
}
