/*
 * Encodes a UUID as its canonical string and decodes text with `UUID.fromString`. A single shared
 * instance and a descriptor named "UUID" are created in the static block.
 */
package app.serializers;

import java.util.UUID;

import jm.u0_2;

public final class UuidSerializer implements fm.a_2 {
    public static final UuidSerializer INSTANCE;
    public static final u0_2 descriptor;

    static {
        INSTANCE = new UuidSerializer();
        descriptor = oi.c_2.b("UUID", hm.c_2.j);
    }

    @Override  // fm.a_2
    public Object c(im.c_2 decoder) {
        // Malformed text makes `fromString` throw IllegalArgumentException, which propagates to
        // the caller.
        UUID uuid = UUID.fromString(decoder.q());
        jl.k_2.f(uuid, "fromString(decoder.decodeString())");
        return uuid;
    }

    @Override
    public hm.e_2 d() {
        return UuidSerializer.descriptor;
    }

    @Override
    public void e(im.d_2 encoder, Object value) {
        jl.k_2.g(((UUID)value), "value");
        String s = ((UUID)value).toString();
        jl.k_2.f(s, "value.toString()");
        encoder.F(s);
    }
}
