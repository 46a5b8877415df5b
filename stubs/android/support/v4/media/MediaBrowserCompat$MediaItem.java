package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the support library's media item: its flags and media id, read from and written to
 * a parcel in that order.
 */
public class MediaBrowserCompat$MediaItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new b_2();
    private final int flags;
    private final String mediaId;

    MediaBrowserCompat$MediaItem(Parcel parcel, byte unused) {
        this.flags = parcel.readInt();
        // The support library reads a MediaDescriptionCompat after the flags; this stub reads a
        // string.
        this.mediaId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.flags);
        parcel.writeString(this.mediaId);
    }
}
