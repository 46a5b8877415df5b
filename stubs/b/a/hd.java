package b.a;

/**
 * Stand-in for the analytics library's scheme base: writes (a) and reads (b) one struct.
 */
public abstract class hd {
    public abstract void a(gs protocol, fs element) throws fx;

    public abstract void b(gs protocol, fs element) throws fx;
}
