package android.support.v4.view.a;

/**
 * Stand-in for the support library's accessibility node wrapper.
 */
public class f {
    private final Object node;

    public f(Object node) {
        this.node = node;
    }

    /**
     * The platform node.
     */
    public Object a() {
        return this.node;
    }
}
