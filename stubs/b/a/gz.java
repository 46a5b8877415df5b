/*
 * Every read and write goes straight to Thrift's TTupleProtocol, and any TException is rethrown
 * wrapped in fx.
 */
package b.a;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TTransport;

import java.util.BitSet;

/**
 * Stand-in for the analytics library's tuple protocol, under the shortened member names its
 * schemes call; the encoding is Thrift's TTupleProtocol.
 */
public class gz extends gs {
    private final TTupleProtocol protocol;

    public gz(TTransport transport) {
        this.protocol = new TTupleProtocol(transport);
    }

    public void a(long value) throws fx {
        try {
            this.protocol.writeI64(value);
        } catch (TException e) {
            throw new fx(e);
        }
    }

    public void a(String value) throws fx {
        try {
            this.protocol.writeString(value);
        } catch (TException e) {
            throw new fx(e);
        }
    }

    public void a(BitSet bits, int size) throws fx {
        try {
            this.protocol.writeBitSet(bits, size);
        } catch (TException e) {
            throw new fx(e);
        }
    }

    public long n() throws fx {
        try {
            return this.protocol.readI64();
        } catch (TException e) {
            throw new fx(e);
        }
    }

    public String p() throws fx {
        try {
            return this.protocol.readString();
        } catch (TException e) {
            throw new fx(e);
        }
    }

    public BitSet b(int size) throws fx {
        try {
            return this.protocol.readBitSet(size);
        } catch (TException e) {
            throw new fx(e);
        }
    }
}
