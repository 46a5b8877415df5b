package b.a;

/**
 * Stand-in for the analytics library's struct type: what a scheme reads and writes.
 */
public interface fs {
}
