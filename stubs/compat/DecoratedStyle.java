// Stand-in for the AndroidX NotificationCompat.DecoratedCustomViewStyle: the platform style.
package compat;

import android.app.Notification;

public class DecoratedStyle extends Notification.DecoratedCustomViewStyle {
}
