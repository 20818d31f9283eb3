package app.base;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eldetec.free.database.ShortcutDataBase;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;
import n.v.c.Reflection;

import o.b.c.n.Scope;

public final class ShortcutDatabaseDefinition extends Lambda implements Function2 {
   public static final ShortcutDatabaseDefinition INSTANCE = new ShortcutDatabaseDefinition();

   public ShortcutDatabaseDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$single");
      Intrinsics.e(params, "it");
      RoomDatabase database = Room.databaseBuilder((Context) scope.a(Reflection.a(Context.class), null, null),
            ShortcutDataBase.class, "shortcut_database").build();
      Intrinsics.d(database, "databaseBuilder(get(), ShortcutDataBase::class.java, \"shortcut_database\")\n            .build()");
      return (ShortcutDataBase) database;
   }
}
