package android.support.v4.view.a;

/**
 * Stand-in for the support library's implementation for API 16 to 18; this host is newer, so it
 * answers no provider.
 */
class s implements r {
    @Override
    public Object a(q provider) {
        return null;
    }
}
