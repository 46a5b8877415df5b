/*
 * Implements ac by delegating to q's static methods, and holds the u and q passed in. b() turns
 * the list from q.d() into a new list holding each element's a() value, and returns null when that
 * list is null.
 */
package android.support.v4.view.a;

import java.util.ArrayList;
import java.util.List;

final class v implements ac {
    final u b;
    final q a;

    v(u impl, q provider) {
        b = impl;
        a = provider;
    }

    @Override
    public final boolean a() {
        return q.c();
    }

    @Override
    public final List b() {
        List infos = q.d();
        if (infos == null) {
            return null;
        }
        List arrayList = new ArrayList();
        int size = infos.size();
        // Each element must be an f, or the cast throws ClassCastException.
        for (int i = 0; i < size; i++) {
            arrayList.add(((f) infos.get(i)).a());
        }
        return arrayList;
    }

    @Override
    public final Object c() {
        q.b();
        return null;
    }
}
