/*
 * Returns the serializer obtained from WebViewEnvelopeKind.cachedSerializer().getValue().
 */
package webview;

import fm.a_2;

public final class WebViewEnvelopeKindCompanion {
   public final a_2 serializer() {
      return (a_2)WebViewEnvelopeKind.cachedSerializer().getValue();
   }
}
