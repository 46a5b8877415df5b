/*
 * Writes and reads a ck through a gz in a compact layout. Fields b_3 and c always come first, then
 * a one-bit set whose bit 0 says whether the optional field a follows, then a only when that bit
 * is set. The read side must use the same order and widths.
 */
package b.a;

import java.util.BitSet;

final class cn extends hd {
    private cn() {
    }

    cn(byte unused) {
        this();
    }

    @Override
    public final void a(gs protocol, fs element) throws fx {
        ck struct = (ck) element;
        gz encoder = (gz) protocol;
        encoder.a(struct.b_3);
        encoder.a(struct.c);
        BitSet set = new BitSet();
        boolean b = struct.b();
        if (b) {
            set.set(0);
        }
        // The set is written with width 1, and the reader asks for the same width with b(1).
        encoder.a(set, 1);
        if (struct.b()) {
            encoder.a(struct.a);
        }
    }

    @Override
    public final void b(gs protocol, fs element) throws fx {
        ck struct = (ck) element;
        gz decoder = (gz) protocol;
        struct.b_3 = decoder.n();
        struct.f();
        struct.c = decoder.p();
        ck.h();
        BitSet optBitSet = decoder.b(1);
        // a is read only when the writer set bit 0; otherwise the struct keeps the value it
        // already had.
        if (optBitSet.get(0)) {
            struct.a = decoder.p();
            ck.c();
        }
    }
}
