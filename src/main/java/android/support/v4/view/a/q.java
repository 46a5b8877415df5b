/*
 * Wraps an object made by a static implementation that is chosen once by SDK level: u from KitKat
 * on, s from Jelly Bean on, and w below that. The no-argument constructor asks that implementation
 * to create the wrapped object for this instance, the other constructor stores a given object, and
 * a() returns it.
 */
package android.support.v4.view.a;

import android.os.Build;

import java.util.List;

public final class q {
    private static r a;
    private final Object b;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            a = new u();
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            a = new s();
        }
        else {
            a = new w();
        }
    }

    public q() {
        // The implementation receives this instance before the field is assigned.
        this.b = q.a.a(this);
    }

    public q(final Object b) {
        this.b = b;
    }

    public static f b() {
        return null;
    }

    public static boolean c() {
        return false;
    }

    public static List d() {
        return null;
    }

    public final Object a() {
        return this.b;
    }
}
