package app.base;

import app.net.crypt.CryptInterceptor;

import n.v.b.Function2;
import n.v.c.Intrinsics;
import n.v.c.Lambda;

import o.b.c.n.Scope;

public final class InterceptorDefinition extends Lambda implements Function2 {
   public static final InterceptorDefinition INSTANCE = new InterceptorDefinition();

   public InterceptorDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      o.b.c.k.a params = (o.b.c.k.a) parameters;
      Intrinsics.e(scope, "$this$single");
      Intrinsics.e(params, "it");
      return new CryptInterceptor();
   }
}
