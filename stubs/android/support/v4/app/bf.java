package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Stand-in for the support library's notification builder, under the shortened member names the
 * app calls; it builds through the platform's Notification.Builder.
 */
public class bf {
    private final Context context;
    private final Notification.Builder builder;

    public bf(Context context) {
        this.context = context;
        this.builder = new Notification.Builder(context);
    }

    /**
     * The custom content view.
     */
    public bf a(RemoteViews views) {
        this.builder.setContent(views);
        return this;
    }

    /**
     * What a tap on the notification opens.
     */
    public bf a(PendingIntent intent) {
        this.builder.setContentIntent(intent);
        return this;
    }

    /**
     * The time shown.
     */
    public bf a(long when) {
        this.builder.setWhen(when);
        return this;
    }

    public bf a(CharSequence title) {
        this.builder.setContentTitle(title);
        return this;
    }

    /**
     * Ongoing: the user cannot swipe it away.
     */
    public bf c() {
        this.builder.setOngoing(true);
        return this;
    }

    /**
     * The app's icon as the small icon.
     */
    public bf b() {
        this.builder.setSmallIcon(this.context.getApplicationInfo().icon);
        return this;
    }

    /**
     * Shown without sound or vibration when it is updated.
     */
    public bf a() {
        this.builder.setOnlyAlertOnce(true);
        return this;
    }

    public Notification d() {
        return this.builder.build();
    }
}
