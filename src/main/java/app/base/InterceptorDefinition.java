/*
 * Registers one CryptInterceptor for the whole process; OkHttpClientDefinition adds it after the
 * logging interceptor.
 */
package app.base;

import app.net.crypt.CryptInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class InterceptorDefinition extends Lambda implements Function2 {
   public static final InterceptorDefinition INSTANCE = new InterceptorDefinition();

   public InterceptorDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      DefinitionParameters params = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(params, "it");
      // Built with nothing from the scope, and as a single the same object serves every call the
      // client makes.
      return new CryptInterceptor();
   }
}
