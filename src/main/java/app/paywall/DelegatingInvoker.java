/*
 * Adapts the result of a wrapped Function0 according to kind: it casts the result to a
 * ServiceExtension, returns it as is, casts it to a verifier with some failures turned into null,
 * or discards it and returns Unit.
 */
package app.paywall;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DelegatingInvoker extends Lambda implements Function0 {
   public final Function0 delegate;
   /**
    * Values 0 to 3 select a case, and any other value runs the default.
    */
   public final int kind;

   public DelegatingInvoker(int kind, Function0 delegate) {
      super(0);
      this.kind = kind;
      this.delegate = delegate;
   }

   public final Object invoke() {
      int kind = this.kind;
      Function0 delegate = this.delegate;
      switch (kind) {
         case 0:
            return (ServiceExtension)delegate.invoke();
         case 1:
            return delegate.invoke();
         case 2:
            ph.a_2 verifier;
            try {
               // Only IllegalStateException becomes a null verifier; any other exception from
               // delegate still propagates.
               verifier = (ph.a_2)delegate.invoke();
            } catch (IllegalStateException e) {
               Intrinsics.checkNotNullParameter("Error creating signature verifier: " + e.getMessage() + ". Disabling signature verification.", "msg");
               verifier = null;
            }

            return verifier;
         case 3:
            delegate.invoke();
            return Unit.INSTANCE;
         default:
            // Only this branch allows a null delegate; the other cases call it directly.
            if (delegate != null) {
               delegate.invoke();
            }

            return Unit.INSTANCE;
      }
   }
}
