/*
 * Reads and writes WebViewEnvelope as eight named fields in a fixed order: channel,
 * protocol_version, kind, component_id, then type, id, payload and error. The descriptor built
 * once in the static block fixes the names and indexes that b, c and e all rely on, so the three
 * must change together. c collects fields in whatever order the input yields them and records
 * which ones arrived in a bit mask; e writes the first four every time and the last four only when
 * needed.
 */
package webview;

import fm.a_2;

import jm.a1_2;
import jm.o0_2;
import jm.q0_2;

public final class WebViewEnvelopeSerializer implements jm.z_2 {
   public static final WebViewEnvelopeSerializer INSTANCE = new WebViewEnvelopeSerializer();
   private static final q0_2 descriptor;

   static {
      q0_2 descriptorBuilder = new q0_2("com.revenuecat.purchases.ui.revenuecatui.components.webview.WebViewEnvelope", INSTANCE, 8);
      // The flag is false for the four fields e always writes and true for the four it may skip.
      descriptorBuilder.l("channel", false);
      descriptorBuilder.l("protocol_version", false);
      descriptorBuilder.l("kind", false);
      descriptorBuilder.l("component_id", false);
      descriptorBuilder.l("type", true);
      descriptorBuilder.l("id", true);
      descriptorBuilder.l("payload", true);
      descriptorBuilder.l("error", true);
      descriptor = descriptorBuilder;
   }

   public final a_2[] a() {
      return o0_2.b;
   }

   public final a_2[] b() {
      a_2[] fields = WebViewEnvelope.childSerializers;
      a1_2 stringSerializer = a1_2.a;
      // The kind serializer comes from WebViewEnvelope.childSerializers at index 2, the same entry
      // c and e use.
      a_2 kindSerializer = fields[2];
      a_2 typeSerializer = wd.b_2.Q(stringSerializer);
      a_2 idSerializer = wd.b_2.Q(stringSerializer);
      a_2 payloadSerializer = wd.b_2.Q(km.b0_2.a);
      a_2 errorSerializer = wd.b_2.Q(stringSerializer);
      return new a_2[]{stringSerializer, jm.e0_2.a, kindSerializer, stringSerializer, typeSerializer, idSerializer, payloadSerializer, errorSerializer};
   }

   public final Object c(im.c_2 decoder) {
      q0_2 descriptor = WebViewEnvelopeSerializer.descriptor;
      im.a_2 input = decoder.a(descriptor);
      a_2[] fields = WebViewEnvelope.childSerializers;
      String channel = null;
      WebViewEnvelopeKind kind = null;
      String componentId = null;
      String type = null;
      String id = null;
      km.y_2 payload = null;
      String error = null;
      // Bit n is set when field n is read: channel, protocol_version, kind, component_id and id
      // give 1+2+4+8+32 = 47. The mask goes to the WebViewEnvelope constructor, with fields never
      // read still null or 0.
      int seenMask = 0;
      int protocolVersion = 0;
      boolean reading = true;
      while(reading) {
         // Indexes arrive in input order until -1 ends the loop; an index outside 0 to 7 throws
         // fm.g_2.
         int index = input.z(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            channel = input.p(descriptor, 0);
            seenMask |= 1;
            break;
         case 1:
            protocolVersion = input.o(descriptor, 1);
            seenMask |= 2;
            break;
         case 2:
            kind = (WebViewEnvelopeKind)input.t(descriptor, 2, fields[2], kind);
            seenMask |= 4;
            break;
         case 3:
            componentId = input.p(descriptor, 3);
            seenMask |= 8;
            break;
         case 4:
            type = (String)input.y(descriptor, 4, a1_2.a, type);
            seenMask |= 16;
            break;
         case 5:
            id = (String)input.y(descriptor, 5, a1_2.a, id);
            seenMask |= 32;
            break;
         case 6:
            payload = (km.y_2)input.y(descriptor, 6, km.b0_2.a, payload);
            seenMask |= 64;
            break;
         case 7:
            error = (String)input.y(descriptor, 7, a1_2.a, error);
            seenMask |= 128;
            break;
         default:
            throw new fm.g_2(index);
         }
      }

      input.c(descriptor);
      return new WebViewEnvelope(seenMask, channel, protocolVersion, kind, componentId, type, id, payload, error);
   }

   public final hm.e_2 d() {
      return descriptor;
   }

   public final void e(im.d_2 encoder, Object value) {
      WebViewEnvelope envelope = (WebViewEnvelope)value;
      jl.k_2.g(envelope, "value");
      q0_2 descriptor = WebViewEnvelopeSerializer.descriptor;
      im.b_2 output = encoder.a(descriptor);
      a_2[] fields = WebViewEnvelope.childSerializers;
      String channel = envelope.channel;
      String error = envelope.error;
      km.y_2 payload = envelope.payload;
      String id = envelope.id;
      String type = envelope.type;
      output.y(descriptor, 0, channel);
      output.g(1, envelope.protocolVersion, descriptor);
      output.D(descriptor, 2, fields[2], envelope.kind);
      output.y(descriptor, 3, envelope.componentId);
      // Optional fields are written only when they differ from their default
      if(output.q(descriptor) || type != null) {
         // When output.q returns true the field is written even if null; otherwise a null value is
         // left out of the output.
         output.l(descriptor, 4, a1_2.a, type);
      }

      if(output.q(descriptor) || id != null) {
         output.l(descriptor, 5, a1_2.a, id);
      }

      if(output.q(descriptor) || payload != null) {
         output.l(descriptor, 6, km.b0_2.a, payload);
      }

      if(output.q(descriptor) || error != null) {
         output.l(descriptor, 7, a1_2.a, error);
      }

      output.c(descriptor);
   }
}
