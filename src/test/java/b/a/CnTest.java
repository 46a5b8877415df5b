/*
 * Round-trips a ck through the a and b methods of a cn over one in-memory Thrift buffer. The check
 * is that b_3 and c come back unchanged, and that a stays null until it is set.
 */
package b.a;

import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CnTest {
    private static ck roundTrip(ck struct) throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        cn scheme = new cn((byte) 0);
        // Both gz wrap the one TMemoryBuffer, so the values asserted below can only come back
        // through that buffer.
        scheme.a(new gz(buffer), struct);
        ck read = new ck();
        scheme.b(new gz(buffer), read);
        return read;
    }

    @Test
    public void writesAndReadsBackWithAndWithoutTheOptionalField() throws Exception {
        ck struct = new ck();
        struct.b_3 = 1234567890123L;
        struct.c = "session";
        ck read = roundTrip(struct);
        assertEquals(1234567890123L, read.b_3);
        assertEquals("session", read.c);
        assertNull(read.a);
        struct.a = "extra";
        assertEquals("extra", roundTrip(struct).a);
    }
}
