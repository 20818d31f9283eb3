package app.base;

import com.eldetec.free.database.ShortcutDataBase;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;
import n.v.c.Reflection;

import o.b.c.n.Scope;

public final class ShortcutDaoDefinition extends Lambda implements Function2 {
   public static final ShortcutDaoDefinition INSTANCE = new ShortcutDaoDefinition();

   public ShortcutDaoDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$single");
      Intrinsics.e(params, "it");
      return ((ShortcutDataBase) scope.a(Reflection.a(ShortcutDataBase.class), null, null)).getShortcutDao();
   }
}
