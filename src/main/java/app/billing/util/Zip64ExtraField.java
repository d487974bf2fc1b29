/*
 * Handles one extra-field entry per call and acts only on header ID 1, replacing 32-bit size,
 * offset and disk values with wider ones read from the channel. State is shared across calls
 * through the captured s_2 and v_2 holders, so the repeat check in seenZip64 spans every call on
 * this instance.
 */
package app.billing.util;

import bn.b0_2;

import java.io.IOException;

import jl.l;
import jl.s_2;
import jl.v_2;

// Lambda that processes ZIP64 Extra Field (header ID 0x0001)
public final class Zip64ExtraField extends l implements il.e_2 {
    public final s_2 seenZip64;
    public final long minExtraLength;
    public final v_2 compressedSize;
    public final b0_2 channel;
    public final v_2 localHeaderOffset;
    public final v_2 diskStartNumber;

    public Zip64ExtraField(s_2 seenZip64, long minExtraLength, v_2 compressedSize, b0_2 channel, v_2 localHeaderOffset, v_2 diskStartNumber) {
        super(2);
        this.seenZip64 = seenZip64;
        this.minExtraLength = minExtraLength;
        this.compressedSize = compressedSize;
        this.channel = channel;
        this.localHeaderOffset = localHeaderOffset;
        this.diskStartNumber = diskStartNumber;
    }

    @Override
    public final Object k(Object ob, Object ob2) {
        int headerId = ((Number) ob).intValue();
        long dataSize = ((Number) ob2).longValue();
        if (headerId == 1) {
            if (seenZip64.a) {
                throw sneakyThrow(new IOException("bad zip: zip64 extra repeated"));
            }
            // The flag is set before the length check, so a short entry still marks the block as
            // seen.
            seenZip64.a = true;
            if (dataSize < minExtraLength) {
                throw sneakyThrow(new IOException("bad zip: zip64 extra too short"));
            }
            // Only a holder equal to 4294967295, the largest unsigned 32-bit value, causes a read,
            // and reads happen in the fixed order compressed size, offset, disk number.
            compressedSize.a = compressedSize.a == 4294967295L ? channel.m() : compressedSize.a;
            localHeaderOffset.a = localHeaderOffset.a == 4294967295L ? channel.m() : 0L;
            diskStartNumber.a = diskStartNumber.a == 4294967295L ? channel.m() : 0L;
        }
        return vk.b0_2.a;
    }

    // Rethrows a checked exception from a method that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
