/*
 * Creates a ServerListViewModel for the view-model factory registered in AppModule, and is called
 * each time a new one must be made.
 */
package app.base;

import app.shortcut.vm.ServerListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ServerListViewModelDefinition extends Lambda implements Function2 {
   public static final ServerListViewModelDefinition INSTANCE = new ServerListViewModelDefinition();

   public ServerListViewModelDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(params, "it");
      // The constructor takes nothing from the scope or the parameters, so the view model receives
      // no collaborators through its constructor.
      return new ServerListViewModel();
   }
}
