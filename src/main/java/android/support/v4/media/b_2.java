/*
 * Parcelable creator that rebuilds MediaBrowserCompat$MediaItem objects from a Parcel and makes
 * typed arrays of them for unparceling.
 */
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

final class b_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MediaBrowserCompat$MediaItem(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaBrowserCompat$MediaItem[i];
    }
}
