package b.a;

/**
 * Stand-in for the analytics library's struct that cn reads and writes: two required fields, b_3
 * and c, and the optional a.
 */
public class ck implements fs {
    public long b_3;
    public String c;
    public String a;
    private boolean b_3Set;

    /**
     * Whether the optional field is set.
     */
    public boolean b() {
        return this.a != null;
    }

    /**
     * Marks b_3 as set.
     */
    public void f() {
        this.b_3Set = true;
    }

    /**
     * Marks c as set; an object field is set when it is not null, so there is nothing to mark.
     */
    public static void h() {
    }

    /**
     * Marks a as set; as with c, there is nothing to mark.
     */
    public static void c() {
    }
}
