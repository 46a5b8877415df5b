package android.support.v4.view.a;

/**
 * Stand-in for the support library's accessibility-provider implementation type, which q picks by
 * API level.
 */
interface r {
    /**
     * The platform provider for the given compat provider, or null where the platform has none.
     */
    Object a(q provider);
}
