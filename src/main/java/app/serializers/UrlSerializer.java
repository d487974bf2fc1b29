/*
 * Turns a URL into its `toString()` text when encoding, and parses text back into a URL when
 * decoding. The descriptor is named "URL" and is built once in the static block. `INSTANCE` is
 * shared.
 */
package app.serializers;

import java.net.URL;

import jm.u0_2;

public final class UrlSerializer implements fm.a_2 {
    public static final UrlSerializer INSTANCE;
    public static final u0_2 descriptor;

    static {
        INSTANCE = new UrlSerializer();
        descriptor = oi.c_2.b("URL", hm.c_2.j);
    }

    @Override  // fm.a_2
    public Object c(im.c_2 decoder) {
        try {
            return new URL(decoder.q());
        } catch (Throwable thrown) {
            // A malformed string leaves the constructor as MalformedURLException, which is
            // rethrown as is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public hm.e_2 d() {
        return UrlSerializer.descriptor;
    }

    @Override
    public void e(im.d_2 encoder, Object value) {
        jl.k_2.g(((URL)value), "value");
        String s = ((URL)value).toString();
        jl.k_2.f(s, "value.toString()");
        encoder.F(s);
    }

    // Rethrows checked exceptions such as MalformedURLException unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
