package com.lanrilor.appwall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the app-wall service's view: it shows the last message it was given.
 */
public class AppWallView extends TextView {
    private AppWallStore store;

    public AppWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AppWallStore store) {
        this.store = store;
    }

    public void showMessage(String message) {
        setText(message);
    }
}
