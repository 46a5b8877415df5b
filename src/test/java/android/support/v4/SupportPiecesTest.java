/*
 * Checks two support-library pieces under Robolectric. A MediaBrowserCompat$MediaItem read from a
 * parcel must write the same int and string back in the same order. The object that a() returns on
 * a new q must answer as an AccessibilityNodeProvider with no nodes to find and no action
 * performed.
 */
package android.support.v4;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.view.a.q;
import android.view.accessibility.AccessibilityNodeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupportPiecesTest {
    @Test
    public void mediaItemComesBackFromItsParcel() {
        Parcel in = Parcel.obtain();
        in.writeInt(2);
        in.writeString("song-7");
        // The write position sits past the data, so it is rewound to 0; without this the creator
        // would start reading at the end of what was just written.
        in.setDataPosition(0);
        Parcelable item = (Parcelable) MediaBrowserCompat$MediaItem.CREATOR.createFromParcel(in);
        assertTrue(item instanceof MediaBrowserCompat$MediaItem);
        Parcel out = Parcel.obtain();
        item.writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals(2, out.readInt());
        assertEquals("song-7", out.readString());
    }

    @Test
    public void nodeProviderAnswersThroughTheCompatProvider() {
        AccessibilityNodeProvider provider = (AccessibilityNodeProvider) new q().a();
        assertNull(provider.findAccessibilityNodeInfosByText("play", 0));
        assertNull(provider.createAccessibilityNodeInfo(0));
        assertFalse(provider.performAction(0, 0, null));
    }
}
