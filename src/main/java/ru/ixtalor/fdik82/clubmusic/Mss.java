/*
 * Runs a foreground service that plays one internet radio stream with ExoPlayer and shows a
 * notification with pause, play and stop controls. onCreate reads the five equalizer band levels
 * and the volume from default shared preferences, builds the notification for the running Android
 * version and calls startForeground. Each onStartCommand picks the stream URL, releases any
 * earlier player, builds and starts a new one, and posts a NotificationUpdater on the handler
 * after 1200 ms. A player listener hides the loading bar and, while playing with "ekv_sw" on,
 * calls applyEqualizer; onDestroy releases the player and the equalizer.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.notify.NotificationUpdater;

public class Mss extends Service {

    /**
     * Current effect on the player's session; each applyEqualizer call replaces it, and onDestroy
     * releases it.
     */
    public Equalizer equalizer;
    /**
     * Band levels are read in onCreate from preferences "ekv1" to "ekv5" (default 1), in that
     * order; applyEqualizer passes them to bands 0 to 4.
     */
    public int band0Level;
    public int band1Level;
    public int band2Level;
    public int band3Level;
    public int band4Level;
    /**
     * settings and equalizerSettings both hold the default shared preferences of the same context;
     * settings is read for the "ekv_sw" switch.
     */
    public SharedPreferences settings;
    public SharedPreferences equalizerSettings;
    /**
     * Player volume from preference "set_sound"; the default "1.0f" parses to 1.0, since
     * parseFloat accepts a trailing f.
     */
    public float volume;
    /**
     * Created in onCreate on the main thread's looper; onStartCommand posts the notification
     * updater on it, which relies on onCreate having run first.
     */
    public Handler handler;

    /**
     * Static, so the player outlives a single service instance; onStartCommand and onDestroy
     * release it and set it to null, so at most one player is live.
     */
    public static ExoPlayer player;
    /**
     * URL and label of the station being played; both are copied from MainActivity when it has a
     * URL, otherwise the URL comes from the start intent.
     */
    public static String streamUrl;
    public static String stationName;

    public Mss() {
    }

    /**
     * Builds a new Equalizer on the player's audio session, in place of the one before, and
     * applies the five stored band levels. The levels are narrowed to short, so values outside
     * the short range wrap.
     */
    public final void applyEqualizer() {
        if (equalizer != null) equalizer.release();
        // Needs a non-null player; the effect is bound to this session id, so it shapes only this
        // player's output. The first argument is the effect priority, 0.
        int audioSessionId = player.getAudioSessionId();
        equalizer = new Equalizer(0, audioSessionId);
        equalizer.setEnabled(true);
        equalizer.setBandLevel((short) 0, (short) band0Level);
        equalizer.setBandLevel((short) 1, (short) band1Level);
        equalizer.setBandLevel((short) 2, (short) band2Level);
        equalizer.setBandLevel((short) 3, (short) band3Level);
        equalizer.setBandLevel((short) 4, (short) band4Level);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported: a bindService call reaches this and throws, so the service
        // works only when it is started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onDestroy() {
        if (player != null) {
            // Stop only while the player is actually playing
            if (player.isPlaying()) {
                player.stop();
            }
            // Release frees the player's resources; setting the static field to null lets
            // onStartCommand and this method see that no player is live.
            player.release();
            player = null;
        }
        if (equalizer != null) {
            // The effect is turned off before its resources are freed.
            equalizer.setEnabled(false);
            equalizer.release();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // The URL held by MainActivity wins over the intent extra "clubmusic1". Only in that case
        // is stationName refreshed; with the extra, stationName keeps its earlier value.
        if (MainActivity.streamUrl != null) {
            streamUrl = MainActivity.streamUrl;
            stationName = MainActivity.currentLabel;
        } else streamUrl = intent.getStringExtra("clubmusic1");

        try {
            // The earlier player is stopped and released before a new one is built, so starting
            // another station does not leave two streams playing.
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }
            // The loading bar shows from here until the listener's first state change hides it.
            MainActivity.loadingBar.setVisibility(View.VISIBLE);
            // The builder may be used once; build() checks that it wasn't built before.
            player = new ExoPlayer.Builder(this).build();
            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
            mediaItemBuilder.setUri(streamUrl != null ? Uri.parse(streamUrl) : null);
            MediaItem mediaItem = mediaItemBuilder.build();
            player.setMediaItem(mediaItem);
            // prepare starts loading the stream; with playWhenReady set to true, playback begins
            // as soon as the player is ready.
            player.prepare();
            player.setVolume(volume);
            player.setPlayWhenReady(true);
            // Only onPlaybackStateChanged does any work: it hides the loading bar and, when
            // playing and "ekv_sw" is on, applies the equalizer.
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    MainActivity.loadingBar.setVisibility(View.GONE);
                    // Checked on every state change, so each change that finds the player playing
                    // with the switch on rebuilds the equalizer.
                    if (player.isPlaying()) {
                        if (settings.getBoolean("ekv_sw", false)) {
                            applyEqualizer();
                        }
                    }
                }
            });
        } catch (NullPointerException e) {
        }

        NotificationUpdater notificationUpdater = new NotificationUpdater(this);
        // The updater runs once, 1200 ms from now, on the handler's thread; each start command
        // posts one more.
        handler.postDelayed(notificationUpdater, 1200L);

        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Copied here as well, so the notification built below shows the current stationName.
        if (MainActivity.streamUrl != null) {
            streamUrl = MainActivity.streamUrl;
            stationName = MainActivity.currentLabel;
        }

        equalizerSettings = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        // Each stored string must parse as a short (-32768 to 32767), so "-300" gives -300; a
        // non-numeric string makes parseShort throw and ends onCreate at this point.
        band0Level = Short.parseShort(equalizerSettings.getString("ekv1", "1"));
        band1Level = Short.parseShort(equalizerSettings.getString("ekv2", "1"));
        band2Level = Short.parseShort(equalizerSettings.getString("ekv3", "1"));
        band3Level = Short.parseShort(equalizerSettings.getString("ekv4", "1"));
        band4Level = Short.parseShort(equalizerSettings.getString("ekv5", "1"));
        settings = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        volume = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("set_sound", "1.0f"));

        handler = new Handler();

        // Create a PendingIntent that opens the app in the notification
        Intent iMain = new Intent(this, MainActivity.class);
        // The four PendingIntents use distinct request codes 1 to 4; FLAG_IMMUTABLE stops the
        // receiving side from filling in the intent.
        PendingIntent piMain = PendingIntent.getActivity(this, 1, iMain, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Pause, play and stop go out as broadcasts to the receivers MssS, MssP and MssD.
        Intent iPause = new Intent(this, MssS.class);
        PendingIntent piPause = PendingIntent.getBroadcast(this, 2, iPause, PendingIntent.FLAG_IMMUTABLE);

        Intent iPlay = new Intent(this, MssP.class);
        PendingIntent piPlay = PendingIntent.getBroadcast(this, 3, iPlay, PendingIntent.FLAG_IMMUTABLE);

        Intent iStop = new Intent(this, MssD.class);
        PendingIntent piStop = PendingIntent.getBroadcast(this, 4, iStop, PendingIntent.FLAG_IMMUTABLE);

        // The custom layout shows the station and the track and wires the three buttons; only the
        // API 24 and later branches use it, while older versions get plain action buttons.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.natif);
        remoteViews.setTextViewText(R.id.tv_natif1, ">> " + stationName + ":");
        // A null artist or trackTitle shows as the text "null" through string concatenation.
        remoteViews.setTextViewText(R.id.tv_natif, MainActivity.artist + " - " + MainActivity.trackTitle);
        remoteViews.setOnClickPendingIntent(R.id.img_pause, piPause);
        remoteViews.setOnClickPendingIntent(R.id.img_play, piPlay);
        remoteViews.setOnClickPendingIntent(R.id.img_stop, piStop);

        Notification mNotification;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Branches by API level: 26 and up need a channel, 24 and 25 use the platform decorated
        // custom view, 21 to 23 and below 20 use three action buttons; exactly 20 (KITKAT_WATCH)
        // matches none and returns without calling startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String CHANNEL_ID = "com.example.clubmusic";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Energy Dance radio channel",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Energy Dance Music Radio");
            channel.enableVibration(false);
            // Low importance with no sound and no vibration keeps each notification update silent.
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(channel);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.drawable.imusic);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
            mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
            mBuilder.setChannelId(CHANNEL_ID);
            mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            // Title and text are capped at 5120 characters
            // A title of 6000 characters is cut to its first 5120.
            mBuilder.setContentTitle("Station >> " + stationName + ":");
            mBuilder.setContentText(MainActivity.artist + " - " + MainActivity.trackTitle);
            mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            mBuilder.setCustomContentView(remoteViews);
            mBuilder.setContentIntent(piMain);
            mNotification = mBuilder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Notification.Builder mBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.imusic)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle("Station >> " + stationName + ":")
                .setContentText(MainActivity.artist + " - " + MainActivity.trackTitle)
                .setStyle(new Notification.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .setContentIntent(piMain);
            mNotification = mBuilder.build();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // Reached for API 21 to 23, since 24 and up were taken by the branches above.
            Notification.Builder mBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.imusic)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setContentTitle("Station >> " + stationName + ":")
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_MAX)
                .addAction(R.drawable.player_pause, "", piPause)
                .addAction(R.drawable.player_play, "", piPlay)
                .addAction(R.drawable.player_stop, "", piStop)
                .setContentText(MainActivity.artist + " - " + MainActivity.trackTitle)
                .setContentIntent(piMain);
            mNotification = mBuilder.build();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            // Below API 21 setVisibility is left out, since it is only available from API 21.
            Notification.Builder mBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.imusic)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setContentTitle("Station >> " + stationName + ":")
                .setPriority(Notification.PRIORITY_MAX)
                .addAction(R.drawable.player_pause, "", piPause)
                .addAction(R.drawable.player_play, "", piPlay)
                .addAction(R.drawable.player_stop, "", piStop)
                .setContentText(MainActivity.artist + " - " + MainActivity.trackTitle)
                .setContentIntent(piMain);
            mNotification = mBuilder.build();
        } else
            return;

        // Notification id 817 is fixed; startForeground makes this a foreground service, so the
        // system is far less likely to kill it while the stream plays.
        startForeground(817, mNotification);
    }
}
