/*
 * Converts Feature to and from a serial form with three elements, title, content and icon_id,
 * using one shared INSTANCE and a descriptor built once in the static block. Decoding accepts
 * elements in any order, records in a bit mask which ones were seen, and passes that mask to
 * Feature's mask constructor. Encoding writes the title first and then each optional field.
 */
package app.paywall;

import jm.a1_2;
import jm.q0_2;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureSerializer implements jm.z_2 {

    public static final FeatureSerializer INSTANCE;

    private static final q0_2 descriptor;

    static {
        FeatureSerializer featureSerializer = new FeatureSerializer();
        INSTANCE = featureSerializer;
        q0_2 pluginGeneratedSerialDescriptor =
                new q0_2("com.revenuecat.purchases.paywalls.PaywallData.LocalizedConfiguration.Feature", featureSerializer, 3);
        // title is registered with false and both later elements with true, matching the required
        // bit 0 and the optional bits that Feature checks.
        pluginGeneratedSerialDescriptor.l("title", false);
        pluginGeneratedSerialDescriptor.l("content", true);
        pluginGeneratedSerialDescriptor.l("icon_id", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final fm.a_2[] a() {
        return jm.o0_2.b;
    }

    @Override
    public final fm.a_2[] b() {
        a1_2 stringSerializer = a1_2.a;
        // The order matches the descriptor; the two optional fields wrap the string serializer
        // with wd.b_2.Q.
        return new fm.a_2[] {
            stringSerializer, wd.b_2.Q(stringSerializer), wd.b_2.Q(stringSerializer)
        };
    }

    @Override
    public final Object c(im.c_2 decoder) {
        q0_2 desc = descriptor;
        im.a_2 composite = decoder.a(desc);
        String title = null;
        boolean reading = true;
        int mask = 0;
        String content = null;
        String iconID = null;
        while (reading) {
            // Each index sets its own mask bit, so a payload with only title and icon_id gives
            // mask 5; -1 ends the loop, and any index above 2 throws fm.g_2.
            int index = composite.z(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                title = composite.p(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                content = (String)
                        composite.y(desc, 1, a1_2.a, content);
                mask |= 2;
            } else {
                if (index != 2) {
                    throw new fm.g_2(index);
                }
                iconID = (String)
                        composite.y(desc, 2, a1_2.a, iconID);
                mask |= 4;
            }
        }
        composite.c(desc);
        return new Feature(title, mask, content, iconID);
    }

    @Override
    public final hm.e_2 d() {
        return descriptor;
    }

    @Override
    public final void e(im.d_2 encoder, Object obj) {
        Feature value = (Feature) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        q0_2 desc = descriptor;
        im.b_2 output = encoder.a(desc);
        String title = value.title;
        String iconID = value.iconId;
        String content = value.content;
        output.y(desc, 0, title);
        // Optional fields are left out when null, unless output.q(desc) returns true.
        if (output.q(desc) || content != null) {
            output.l(desc, 1, a1_2.a, content);
        }
        if (output.q(desc) || iconID != null) {
            output.l(desc, 2, a1_2.a, iconID);
        }
        output.c(desc);
    }
}
