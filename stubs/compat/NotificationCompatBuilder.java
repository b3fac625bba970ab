// Stand-in for the AndroidX NotificationCompat.Builder: public fields set by the services, built
// into a real android.app.Notification through android.app.Notification.Builder on the channel.
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

public class NotificationCompatBuilder {
    public final Context context;
    /** Only its icon (the small icon) is used. */
    public final Notification notification = new Notification();
    public Bitmap largeIcon;
    public int visibility, priority, color;
    public String channelId;
    public CharSequence contentTitle, contentText;
    public Notification.Style style;
    public RemoteViews contentView, bigContentView;
    public PendingIntent contentIntent;

    public NotificationCompatBuilder(Context context) {
        this.context = context;
    }

    public void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public void setStyle(Notification.Style style) {
        this.style = style;
    }

    public Notification build() {
        return new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setVisibility(visibility)
                .setPriority(priority)
                .setColor(color)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setStyle(style)
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setContentIntent(contentIntent)
                .build();
    }
}
