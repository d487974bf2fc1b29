/*
 * Returns the single shared WebViewEnvelopeSerializer instance as the envelope's serializer.
 */
package webview;

import fm.a_2;

public final class WebViewEnvelopeCompanion {
   public final a_2 serializer() {
      return WebViewEnvelopeSerializer.INSTANCE;
   }
}
