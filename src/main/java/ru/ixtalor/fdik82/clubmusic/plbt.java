/*
 * Runs radio playback as a started foreground service built on the BASS audio library. onCreate
 * reads the saved volume, builds a notification whose layout and buttons depend on the API level,
 * puts the service in the foreground and initializes the BASS output device. Each onStartCommand
 * then takes the stream address and station label from MainActivity's static fields, replaces any
 * earlier stream with a new URL stream, starts it and schedules NotificationUpdater2. The static
 * fields let other classes read the current address, label and volume, and onDestroy releases
 * BASS.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import com.un4seen.bass.BASS;

import androidx.core.app.NotificationCompat;

import app.notify.NotificationUpdater2;

public class plbt extends Service {
    public String trackTitle;
    public SharedPreferences prefs;
    public String shownTitle = "";
    /**
     * Static, so the current stream's address and label are shared by every instance; both are
     * overwritten on each onStartCommand.
     */
    public static String streamUrl = "";
    public static String stationName = "";

    /**
     * Parsed from preferences in onCreate and passed to BASS_SetVolume before each stream is
     * created.
     */
    public static float volume;
    public Handler handler;

    /**
     * BASS handle of the current stream; it is 0 before the first start and whenever stream
     * creation fails.
     */
    public int streamHandle;

    @Override
    public final void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The preference is stored as a string, and Float.parseFloat accepts the 'f' suffix, so
        // the default "1.0f" yields 1.0; a stored value that is not a number throws here and stops
        // onCreate.
        volume = Float.parseFloat(prefs.getString("set_sound", "1.0f"));
        Intent notificationIntent = new Intent(this, MainActivity.class);
        Intent pauseReceive = new Intent(this, MssS.class);
        Intent playReceive = new Intent(this, MssP.class);
        Intent stopReceive = new Intent(this, MssD.class);

        PendingIntent pendingIntent = null;
        // Request codes 2, 3 and 4 differ from each other and from the activity intent's 1, so the
        // system keeps four separate PendingIntents instead of treating them as one.
        PendingIntent piPause = PendingIntent.getBroadcast(this, 2, pauseReceive, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent piPlay = PendingIntent.getBroadcast(this, 3, playReceive, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent piStop = PendingIntent.getBroadcast(this, 4, stopReceive, PendingIntent.FLAG_IMMUTABLE);

        pendingIntent = PendingIntent.getActivity(this, 1,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = null;
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.natif);
        { //Notification Button
            remoteViews.setTextViewText(R.id.tv_natif, trackTitle);
            // onCreate runs before the first onStartCommand, so stationName still holds its
            // earlier static value; in a fresh process it is empty and the label reads ">> :".
            remoteViews.setTextViewText(R.id.tv_natif1, ">> " + stationName + ":");

            remoteViews.setOnClickPendingIntent(R.id.img_pause, piPause);
            remoteViews.setOnClickPendingIntent(R.id.img_play, piPlay);
            remoteViews.setOnClickPendingIntent(R.id.img_stop, piStop);
        }


        // Picks one of four notification shapes by API level: 26 and up use a channel plus the
        // custom big view, 24 and 25 use the custom view through Notification.Builder, 21 to 23
        // use three action buttons, and levels below 20 use the same buttons without the
        // visibility setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "com.technotronic.clubmusic";
            String channelName = "Energy Dance radio channel";
            // IMPORTANCE_LOW with no sound and no vibration keeps this ongoing notification
            // silent; on a later onCreate, the same call with the same id reuses the existing
            // channel.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Energy Dance Music Radio");
            channel.enableVibration(false);
            channel.setSound(null,null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            // The builder is created without a channel and gets the id a few lines below; on API
            // 26 and higher a notification without a valid channel id is not shown.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setSmallIcon(R.drawable.speaker);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.ic_launcher));
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            // title and text are cut to 5120 characters
            // Both texts are capped at 5120 characters; a 6000-character title keeps its first
            // 5120.
            notificationBuilder.setContentTitle(">> " + stationName + ":");
            // Artist and title are read from MainActivity's static fields when this line runs, so
            // this text is fixed at the moment the notification is built.
            notificationBuilder.setContentText(MainActivity.artist + " - " + MainActivity.trackTitle);
            notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            notificationBuilder.setCustomBigContentView(remoteViews);
            notificationBuilder.setContentIntent(pendingIntent);
            notification = notificationBuilder.build();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // These levels have no channels, so PRIORITY_MAX is what sets how high the
                // notification ranks.
                notification = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.speaker)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.ic_launcher))
                        .setVisibility(Notification.VISIBILITY_PUBLIC).setPriority(Notification.PRIORITY_MAX)
                        .setContentTitle(">> " + stationName + ":")
                        .setContentText(MainActivity.artist + " - " + MainActivity.trackTitle)
                        .setStyle(new Notification.DecoratedCustomViewStyle())
                        .setCustomBigContentView(remoteViews)
                        .setContentIntent(pendingIntent).build();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                // DecoratedCustomViewStyle needs API 24, so these levels show pause, play and stop
                // as plain actions that fire the same broadcasts as the custom buttons.
                notification = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.speaker)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.ic_launcher))
                        .setContentTitle(">> " + stationName + ":")
                        .setVisibility(Notification.VISIBILITY_PUBLIC).setPriority(Notification.PRIORITY_MAX)
                        .setContentIntent(pendingIntent)
                        .addAction(R.drawable.player_pause, "", piPause)
                        .addAction(R.drawable.player_play, "", piPlay)
                        .addAction(R.drawable.player_stop, "", piStop)
                        .setContentText(MainActivity.artist + " - " + MainActivity.trackTitle).build();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // Reached only at API 20, because level 21 and above were taken by the branch
                // before; BASS is initialized and onCreate returns without calling
                // startForeground.
                BASS.BASS_Init(-1, 44100, 0);
                return;
            } else {
                // setVisibility is left out here because it needs API 21.
                notification = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.speaker)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.ic_launcher))
                        .setContentTitle(">> " + stationName + ":")
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentIntent(pendingIntent)
                        .addAction(R.drawable.player_pause, "", piPause)
                        .addAction(R.drawable.player_play, "", piPlay)
                        .addAction(R.drawable.player_stop, "", piStop)
                        .setContentText(MainActivity.artist + " - " + MainActivity.trackTitle).build();
            }
        }

        // startForeground needs a notification, and every branch that reaches this line has
        // assigned one.
        startForeground(817, notification);
        // -1 selects the default output device and 44100 is the output rate in Hz; this runs once
        // per service instance, before any stream is created.
        BASS.BASS_Init(-1, 44100, 0);


    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The address set by MainActivity takes precedence; the "clubmusic1" extra is used only
        // when that field is null.
        if (MainActivity.streamUrl != null) {
            streamUrl = MainActivity.streamUrl;
        } else {
            streamUrl = intent.getStringExtra("clubmusic1");
        }
        stationName = MainActivity.currentLabel;

        // A new Handler is made for each start command and earlier posted updaters are not
        // removed, so each start schedules one more NotificationUpdater2 run.
        handler = new Handler();
        try {
            // free previous stream
            BASS.BASS_StreamFree(streamHandle);
            // Config values apply to streams created afterwards, so they are set before
            // BASS_StreamCreateURL.
            BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_PLAYLIST, 1); // enable playlist
            BASS.BASS_SetConfig(60, 0);
            // BASS_CONFIG_BUFFER is in milliseconds, so playback keeps 3.5 s of audio buffered.
            BASS.BASS_SetConfig(BASS.BASS_CONFIG_BUFFER, 3500);
            BASS.BASS_SetVolume(volume);

            // BLOCK downloads the stream in pieces without keeping the whole file, and AUTOFREE
            // frees the stream once playback ends; the null procedure and 0 user value mean no
            // download callback is used, and a return of 0 means creation failed.
            streamHandle = BASS.BASS_StreamCreateURL(streamUrl, 0, BASS.BASS_STREAM_BLOCK
                            | BASS.BASS_STREAM_STATUS | BASS.BASS_STREAM_AUTOFREE,
                    null, 0);

            if (streamHandle != 0) {
                // Passing true restarts from the beginning; the loading bar is hidden only on
                // success, so it stays visible when creation fails.
                BASS.BASS_ChannelPlay(streamHandle, true);
                MainActivity.loadingBar.setVisibility(View.GONE);
            }
            // Everything sits in one try block, so an exception before this line means no updater
            // is scheduled for this start.
            NotificationUpdater2 notificationUpdater = new NotificationUpdater2(this);
            // NotificationUpdater2 first runs 1.5 s after the stream is opened.
            handler.postDelayed(notificationUpdater, 1500);//delay in ms

        } catch (Throwable t) {
            // playback errors are ignored
        }

        // START_STICKY asks the system to recreate the service after it is killed, and the
        // restarted call may receive a null intent.
        return Service.START_STICKY;

    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is driven only through start commands.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // BASS_Free releases the output device and the streams it owns, including streamHandle; a
        // later onCreate calls BASS_Init again.
        BASS.BASS_Free();
    }
}
