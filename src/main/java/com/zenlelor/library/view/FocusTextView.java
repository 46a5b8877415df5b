/*
 * TextView subclass with the two inflation constructors, changed only by the isFocused override
 * below.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocusTextView extends TextView {
    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // always reports focus so that marquee text keeps scrolling
    @Override
    public boolean isFocused() {
        return true;
    }
}
