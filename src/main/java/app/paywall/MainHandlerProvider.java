/*
 * Supplies a new Handler bound to the main thread's Looper on every invoke; INSTANCE is a shared
 * instance created with arity 0.
 */
package app.paywall;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerProvider extends Lambda implements Function0 {
   public static final MainHandlerProvider INSTANCE = new MainHandlerProvider(0);

   public MainHandlerProvider(int arity) {
      super(arity);
   }

   public final Object invoke() {
      return new Handler(Looper.getMainLooper());
   }
}
