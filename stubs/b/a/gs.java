package b.a;

/**
 * Stand-in for the analytics library's protocol base.
 */
public abstract class gs {
}
