package android.support.v4.view.a;

/**
 * Stand-in for the support library's implementation before API 16, where the platform has no
 * node providers.
 */
class w implements r {
    @Override
    public Object a(q provider) {
        return null;
    }
}
