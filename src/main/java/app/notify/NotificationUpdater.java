/*
 * Rebuilds the playback service's foreground notification from the current station and track, then
 * schedules itself to run again. Each run may apply the equalizer, builds four PendingIntents,
 * fills the natif RemoteViews layout and picks a builder path by SDK level before calling
 * startForeground. The first intent opens MainActivity; the other three are broadcasts to MssS,
 * MssP and MssD from the pause, play and stop controls. The text comes from static state written
 * elsewhere (Mss.stationName, MainActivity.artist, MainActivity.trackTitle), so changes appear on
 * the next tick. The loop continues by posting a new instance to the service's handler 1200 ms
 * later.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import ru.ixtalor.fdik82.clubmusic.MainActivity;
import ru.ixtalor.fdik82.clubmusic.Mss;
import ru.ixtalor.fdik82.clubmusic.MssD;
import ru.ixtalor.fdik82.clubmusic.MssP;
import ru.ixtalor.fdik82.clubmusic.MssS;
import ru.ixtalor.fdik82.clubmusic.R;

/**
 * Each instance does one refresh and hands off to a fresh instance, so nothing carries between
 * ticks except the service's fields and the static track fields.
 */
public final class NotificationUpdater implements Runnable {
    public final Mss service;

    public NotificationUpdater(Mss service) {
        this.service = service;
    }

    @Override
    public void run() {
        Mss playbackService = service;
        SharedPreferences preferences = playbackService.settings;

        // Checked on every tick, so the equalizer is applied whenever the ekv_sw setting is on and
        // the service's equalizer field is null, not only once at start.
        if (preferences.getBoolean("ekv_sw", false) && playbackService.equalizer == null)
            playbackService.applyEqualizer();

        String pack = playbackService.getPackageName();
        // FLAG_IMMUTABLE sets the mutability flag that apps targeting Android 12 or later must
        // specify on every PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(playbackService, 1, new Intent(playbackService, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pauseintent;
        // Request codes 2, 3 and 4 keep the three control broadcasts apart from each other and
        // from the content intent, which uses 1.
        pauseintent = PendingIntent.getBroadcast(
                playbackService, 2, new Intent(playbackService, MssS.class),
                PendingIntent.FLAG_IMMUTABLE);
        PendingIntent playintent = PendingIntent.getBroadcast(
                playbackService, 3, new Intent(playbackService, MssP.class),
                PendingIntent.FLAG_IMMUTABLE);
        PendingIntent stopintent = PendingIntent.getBroadcast(
                playbackService, 4, new Intent(playbackService, MssD.class),
                PendingIntent.FLAG_IMMUTABLE);
        // The custom layout is attached only on API 24 and later; the older branches show the same
        // three controls as standard action buttons.
        RemoteViews natif = new RemoteViews(pack, R.layout.natif);
        natif.setTextViewText(R.id.tv_natif1, ">> " + Mss.stationName + ":");
        natif.setTextViewText(R.id.tv_natif, MainActivity.artist + " - " + MainActivity.trackTitle);
        natif.setOnClickPendingIntent(R.id.img_pause, pauseintent);
        natif.setOnClickPendingIntent(R.id.img_play, playintent);
        natif.setOnClickPendingIntent(R.id.img_stop, stopintent);
        NotificationManager nm;
        nm = (NotificationManager) playbackService.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android 8.0; creating a channel with the same id again
        // on later ticks adds no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new
                    NotificationChannel("com.technotronic.clubmusic", "Energy Dance radio channel", importance);
            notificationChannel.setDescription("Energy Dance Music Radio");
            notificationChannel.enableVibration(false);
            // No sound and no vibration, so a notification rebuilt every 1.2 seconds does not
            // alert the user each time.
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            nm.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(playbackService);
            compatBuilder.setSmallIcon(R.drawable.imusic);
            compatBuilder.setLargeIcon(BitmapFactory.decodeResource(playbackService.getResources(), R.drawable.llc));
            compatBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
            compatBuilder.setChannelId("com.technotronic.clubmusic");
            compatBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            // title and text are cut to at most 5120 characters
            compatBuilder.setContentTitle("Station >> " + Mss.stationName + ":");
            compatBuilder.setContentText(MainActivity.artist + " - " + MainActivity.trackTitle);
            compatBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            compatBuilder.setCustomContentView(natif);
            compatBuilder.setContentIntent(contentIntent);
            Notification notification = compatBuilder.build();

            // The id 817 is the same in every branch and on every tick, so the existing
            // notification is replaced rather than a new one added.
            playbackService.startForeground(817, notification);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Notification notification = new Notification.Builder(playbackService)
                    .setSmallIcon(R.drawable.imusic)
                    .setLargeIcon(BitmapFactory.decodeResource(playbackService.getResources(), R.drawable.llc))
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentTitle("Station >> " + Mss.stationName + ":")
                    .setContentText(MainActivity.artist + " - " + MainActivity.trackTitle)
                    .setStyle(new Notification.DecoratedCustomViewStyle())
                    .setCustomContentView(natif)
                    .setContentIntent(contentIntent).build();
            playbackService.startForeground(817, notification);
        } else if (Build.VERSION.SDK_INT > 20) {
            Notification.Builder notificationBuilder = new Notification.Builder(playbackService)
                    .setSmallIcon(R.drawable.imusic)
                    .setLargeIcon(BitmapFactory.decodeResource(playbackService.getResources(), R.drawable.llc))
                    .setContentTitle("Station >> " + Mss.stationName + ":")
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setPriority(Notification.PRIORITY_MAX)
                    .addAction(R.drawable.ic_pause_24dp, "", pauseintent)
                    .addAction(R.drawable.ic_play_24dp, "", playintent)
                    .addAction(R.drawable.ic_stop_24dp, "", stopintent)
                    .setContentText(MainActivity.artist + " - " + MainActivity.trackTitle)
                    .setContentIntent(contentIntent);
            Notification notification = notificationBuilder.build();


            playbackService.startForeground(817, notification);

        } else if (Build.VERSION.SDK_INT < 20) {
            Notification.Builder notificationBuilder = new Notification.Builder(playbackService)
                    .setSmallIcon(R.drawable.imusic)
                    .setLargeIcon(BitmapFactory.decodeResource(playbackService.getResources(), R.drawable.llc))
                    .setContentTitle("Station >> " + Mss.stationName + ":")
                    .setPriority(Notification.PRIORITY_MAX)
                    .addAction(R.drawable.ic_pause_24dp, "", pauseintent)
                    .addAction(R.drawable.ic_play_24dp, "", playintent)
                    .addAction(R.drawable.ic_stop_24dp, "", stopintent)
                    .setContentText(MainActivity.artist + " - " + MainActivity.trackTitle)
                    .setContentIntent(contentIntent);

            Notification notification = notificationBuilder.build();


            playbackService.startForeground(817, notification);

        }


        // A fresh updater posted 1200 ms later keeps the notification in step with the static
        // track fields.
        final Runnable r = new NotificationUpdater(playbackService);
        playbackService.handler.postDelayed(r, 1200);

    }
}
