package android.support.v4.view.a;

import java.util.List;

/**
 * Stand-in for the support library's bridge from a platform provider to the compat provider.
 */
interface ac {
    /**
     * Performs an action.
     */
    boolean a();

    /**
     * Finds nodes by text.
     */
    List b();

    /**
     * Creates a node.
     */
    Object c();
}
