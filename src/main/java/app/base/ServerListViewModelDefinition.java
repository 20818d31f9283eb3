package app.base;

import app.shortcut.vm.ServerListViewModel;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;

import o.b.c.n.Scope;

public final class ServerListViewModelDefinition extends Lambda implements Function2 {
   public static final ServerListViewModelDefinition INSTANCE = new ServerListViewModelDefinition();

   public ServerListViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$viewModel");
      Intrinsics.e(params, "it");
      return new ServerListViewModel();
   }
}
