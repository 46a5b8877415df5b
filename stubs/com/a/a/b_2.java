package com.a.a;

import android.content.Context;

/**
 * Stand-in for the analytics service that the main screen reports its resume (b) and pause (a) to;
 * it reports nothing.
 */
public final class b_2 {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
