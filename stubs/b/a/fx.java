package b.a;

/**
 * Stand-in for the analytics library's protocol exception.
 */
public class fx extends Exception {
    public fx(Throwable cause) {
        super(cause);
    }
}
