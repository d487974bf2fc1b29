/*
 * Encodes and decodes PresentedOfferingContext as three indexed elements: 0 is the offering
 * identifier, 1 is the nullable placement and 2 is the nullable targeting context. Decoding loops
 * over the indexes reported by the composite decoder until -1, then builds the object. Encoding
 * writes all three elements in index order. INSTANCE is the shared instance, and the element
 * serializers and descriptor are built once in the static block.
 */
package app.model;

import serial.SerialUtils;
import views.ViewHelper;

public final class PresentedOfferingContextSerializer implements fm.a_2 {
    public static final PresentedOfferingContextSerializer INSTANCE;

    /**
     * Used for index 1 both when reading and when writing, so both directions treat placement the
     * same way.
     */
    public static final fm.a_2 nullableStringSerializer;

    public static final fm.a_2 targetingContextSerializer;

    public static final hm.f_2 descriptor;

    static {
        INSTANCE = new PresentedOfferingContextSerializer();
        nullableStringSerializer = ViewHelper.nullable(jm.a1_2.a);
        targetingContextSerializer = ViewHelper.nullable(TargetingContextSerializer.INSTANCE);
        descriptor = SerialUtils.buildDescriptor("PresentedOfferingContext", new hm.e_2[0], DescriptorLambda.presentedOfferingContext);
    }

    public PresentedOfferingContextSerializer() {
    }

    @Override
    public Object c(im.c_2 decoder) {
        hm.f_2 serialDescriptor = descriptor;
        // Starts non-null, so if index 0 never arrives the constructor's null check still passes.
        String offeringIdentifier = "";

        im.a_2 composite = decoder.a(serialDescriptor);
        // Stays null unless index 1 or 2 is read.
        String placementIdentifier = null;
        TargetingContext targetingContext = null;
        while (true) {
            // The returned index picks which field to fill. Elements may arrive in any order, and
            // -1 ends decoding.
            int index = composite.z(serialDescriptor);
            switch (index) {
                case -1:
                    // Built from whatever fields were read, before composite.c is called on the
                    // descriptor.
                    PresentedOfferingContext presentedOfferingContext = new PresentedOfferingContext(offeringIdentifier, placementIdentifier, targetingContext);
                    composite.c(serialDescriptor);
                    return presentedOfferingContext;
                case 0:
                    offeringIdentifier = composite.p(serialDescriptor, 0);
                    continue;
                case 1:
                    placementIdentifier = (String) composite.t(serialDescriptor, 1, nullableStringSerializer, null);
                    continue;
                case 2:
                    targetingContext = (TargetingContext) composite.t(serialDescriptor, 2, targetingContextSerializer, null);
                    continue;
                default:
                    // Any index other than -1, 0, 1 or 2 aborts decoding with its value in the
                    // message.
                    throw new IllegalStateException(("Unexpected index: " + index).toString());
            }
        }
    }

    @Override
    public hm.e_2 d() {
        return descriptor;
    }

    @Override
    public void e(im.d_2 encoder, Object obj) {
        PresentedOfferingContext value = (PresentedOfferingContext) obj;
        jl.k_2.g(value, "value");
        hm.f_2 serialDescriptor = descriptor;

        im.b_2 composite = encoder.a(serialDescriptor);

        // Index 0 is written directly as a string. Indexes 1 and 2 go through the same wrapped
        // serializers decoding uses, so written output matches what c reads back.
        composite.y(serialDescriptor, 0, value.offeringIdentifier);
        composite.D(serialDescriptor, 1, nullableStringSerializer, value.placementIdentifier);
        composite.D(serialDescriptor, 2, targetingContextSerializer, value.targetingContext);
        composite.c(serialDescriptor);
    }
}
