package com.lanrilor.appwall.image;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for the app-wall service's image loader: it shows an icon that is on the device and
 * fetches none.
 */
public final class ImageLoader {
    public static void load(ImageView view, String icon) {
        if (icon != null) {
            view.setImageURI(Uri.parse(icon));
        }
    }
}
