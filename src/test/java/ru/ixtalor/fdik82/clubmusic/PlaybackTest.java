package ru.ixtalor.fdik82.clubmusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.un4seen.bass.BASS;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;

/**
 * Playback: the Turbo service Mss with its NotificationUpdater and equalizer, the
 * standard service plbt with NotificationUpdater2 on a local ICY stream, the notification buttons
 * MssS/MssP/MssD, and the call receiver Mzet.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServerSocket server;
    private volatile String icyTitle = "A - B";
    private volatile String icyEnd = "';";
    private Mp3Stream stream;

    @Before
    public void setUp() throws Exception {
        // These statics are shared by the services and MainActivity; each test starts them from
        // the same values.
        Mss.player = null;
        Mzet.registeredListener = null;
        stream = new Mp3Stream();
        MainActivity.streamUrl = stream.url;
        MainActivity.currentLabel = "Club FM";
        MainActivity.artist = "Artist";
        MainActivity.trackTitle = "Song";
        MainActivity.currentIntent = null;
        MainActivity.loadingBar = new ProgressBar(app);
        MainActivity.infoView = new TextView(app);
    }

    @After
    public void tearDown() throws Exception {
        BASS.BASS_Free();
        if (Mss.player != null) Mss.player.release();
        stream.close();
        if (server != null) server.close();
    }

    private void prefs(String key, Object value) {
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(app).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else e.putString(key, (String) value);
        // commit, not apply, so the value is written before the service reads it.
        e.commit();
    }

    /** Starts a service with the stream, as MainActivity.startPlayback does. */
    private <T extends android.app.Service> ServiceController<T> start(Class<T> type) {
        MainActivity.currentIntent = new Intent(app, type).putExtra("clubmusic1", MainActivity.streamUrl);
        // Flags 0, start id 1; later starts with id 2 on the same controller act as choosing the
        // next station.
        return Robolectric.buildService(type, MainActivity.currentIntent).create().startCommand(0, 1);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Notification shown(android.app.Service service) {
        return shadowOf(service).getLastForegroundNotification();
    }

    /** The notification's own custom view, inflated as the system shows it. */
    private View view(Notification n) {
        // Falls back to the big view when there is no normal content view.
        RemoteViews views = n.contentView != null ? n.contentView : n.bigContentView;
        // Inflated into a parent so ids can be found and clicks performed as on a real view.
        return views.apply(app, new FrameLayout(app));
    }

    private String line(Notification n, int id) {
        return ((TextView) view(n).findViewById(id)).getText().toString();
    }

    private void click(Notification n, int id) {
        assertTrue(view(n).findViewById(id).performClick());
        // Runs the tasks the click posted without moving the clock.
        idle(0);
    }

    private void call(int state, String extra) {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        // The state is set on the TelephonyManager and also broadcast, so both the listener and
        // the receiver see the call.
        shadowOf(tm).setCallState(state);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extra));
        idle(0);
    }

    /** Serves an ICY stream on 127.0.0.1: metaint 16, a StreamTitle block after every 16 bytes. */
    private String serveIcy() throws Exception {
        // Backlog 1: this server takes a single connection.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                for (int m = 0, c; m < 4; ) { // the request, up to its blank line
                    if ((c = in.read()) < 0) return;
                    m = c == "\r\n\r\n".charAt(m) ? m + 1 : c == '\r' ? 1 : 0;
                }
                OutputStream out = socket.getOutputStream();
                // No Content-Length: the player reads until the socket closes.
                out.write("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-metaint: 16\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                // 300 blocks 20 ms apart keep the stream open for about 6 s, then the socket
                // closes.
                for (int i = 0; i < 300; i++) {
                    byte[] meta = ("StreamTitle='" + icyTitle + icyEnd).getBytes(StandardCharsets.UTF_8);
                    int len = (meta.length + 15) / 16;
                    // 16 bytes of audio, as announced by icy-metaint, before every metadata block.
                    out.write(new byte[16]);
                    // The length byte counts 16-byte units, not bytes.
                    out.write(len);
                    // The block is padded with zeros to whole 16-byte units: "StreamTitle='A -
                    // B';" is 20 bytes, so len is 2 and 32 bytes follow the length byte.
                    out.write(Arrays.copyOf(meta, len * 16));
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (Exception end) {
                // closed by the test
            }
        }, "ICY server");
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/live";
    }

    /** Waits for BASS's reader thread to have the title, before the looper runs the updater. */
    private void awaitTag(int handle, String title) throws InterruptedException {
        // At most 500 × 10 ms = 5 s of real time.
        for (int i = 0; i < 500; i++) {
            Object meta = BASS.BASS_ChannelGetTags(handle, 5);
            // The tag is compared with its raw text, so the current icyEnd must be part of it.
            if (("StreamTitle='" + title + icyEnd).equals(meta)) return;
            Thread.sleep(10);
        }
        fail("no StreamTitle '" + title + "' read from the stream");
    }

    @Test
    public void turboServicePlaysAtSavedVolumeAndRefreshesItsNotification() throws Exception {
        prefs("set_sound", "0.4");
        ServiceController<Mss> controller = start(Mss.class);
        Mss service = controller.get();
        // the player is built for the stream, prepared and asked to play at the saved volume
        assertEquals(stream.url, Mss.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(Mss.player.getPlayWhenReady());
        assertEquals(0.4f, Mss.player.getVolume(), 0f);

        Notification n = shown(service);
        assertEquals(817, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Station >> Club FM:", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Artist - Song", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(">> Club FM:", line(n, R.id.tv_natif1));
        assertEquals("Artist - Song", line(n, R.id.tv_natif));

        // NotificationUpdater: first run 1.2 s after the start, then every 1.2 s
        MainActivity.artist = "Moby";
        MainActivity.trackTitle = "Porcelain";
        // 1199 ms leaves the same notification; the next 1 ms pins the first refresh at exactly
        // 1200 ms.
        idle(1199);
        assertSame(n, shown(service));
        idle(1);
        assertEquals("Moby - Porcelain", line(shown(service), R.id.tv_natif));
        MainActivity.trackTitle = "Natural Blues";
        idle(1200);
        assertEquals("Moby - Natural Blues", line(shown(service), R.id.tv_natif));
        assertEquals(817, shadowOf(service).getLastForegroundNotificationId());

        // ready: playing the stream at the saved volume, loading bar hidden
        Mp3Stream.awaitPlaying();
        assertEquals(Player.STATE_READY, Mss.player.getPlaybackState());
        assertTrue(Mss.player.isPlaying());
        assertEquals(0.4f, Mss.player.getVolume(), 0f);
        assertEquals(View.GONE, MainActivity.loadingBar.getVisibility());
        // With no saved equalizer switch, no equalizer is made.
        assertNull(service.equalizer);

        // stopped: the player is released
        controller.destroy();
        // Destroying the service clears the static player.
        assertNull(Mss.player);
    }

    @Test
    public void equalizerIsAppliedOnlyWithItsSwitch() throws Exception {
        prefs("ekv_sw", false);
        String[] levels = {"300", "-200", "0", "150", "700"};
        for (int b = 0; b < 5; b++) prefs("ekv" + (b + 1), levels[b]);
        Mss off = start(Mss.class).get();
        Mp3Stream.awaitPlaying();
        // A full refresh period passes while the switch is off.
        idle(1200);
        assertTrue(Mss.player.isPlaying());
        assertNull(off.equalizer);

        // switched on while playing: the next refresh applies it
        prefs("ekv_sw", true);
        idle(1200);
        assertNotNull(off.equalizer);

        // on at the start: applied when the player is ready, with the saved band levels; the
        // earlier player is released first
        ExoPlayer earlier = Mss.player;
        ServiceController<Mss> controller = start(Mss.class);
        Mss on = controller.get();
        // A released ExoPlayer reports STATE_IDLE.
        assertEquals(Player.STATE_IDLE, earlier.getPlaybackState());
        assertNotSame(earlier, Mss.player);
        Mp3Stream.awaitPlaying();
        assertNotNull(on.equalizer);
        assertTrue(on.equalizer.getEnabled());
        for (short b = 0; b < 5; b++) assertEquals(Short.parseShort(levels[b]), on.equalizer.getBandLevel(b));

        // the next station on the running service releases the equalizer it replaces
        Equalizer replaced = on.equalizer;
        controller.startCommand(0, 2);
        Mp3Stream.awaitPlaying();
        assertNotSame(replaced, on.equalizer);
        assertTrue(on.equalizer.getEnabled());
        // A released Equalizer throws on use, which shows it was released.
        assertThrows(IllegalStateException.class, replaced::getEnabled);
    }

    @Test
    public void standardServiceShowsTheStreamTitleEveryPointFiveSeconds() throws Exception {
        prefs("set_sound", "0.6");
        MainActivity.currentLabel = "Rock FM";
        MainActivity.artist = "";
        MainActivity.trackTitle = "";
        // a stream that can't be opened: no handle, the loading bar stays, the updater runs on
        MainActivity.streamUrl = "http://127.0.0.1:1/live";
        ServiceController<plbt> controller = start(plbt.class);
        plbt service = controller.get();
        assertTrue(BASS.initialised);
        // Handle 0 means no stream was opened.
        assertEquals(0, service.streamHandle);
        assertEquals(View.VISIBLE, MainActivity.loadingBar.getVisibility());
        assertEquals(817, shadowOf(service).getLastForegroundNotificationId());
        idle(1500);
        // Artist and title are empty, so the info line stays empty.
        assertEquals("", MainActivity.infoView.getText().toString());

        // the next start opens the served stream at the saved volume and hides the loading bar
        MainActivity.streamUrl = serveIcy();
        controller.startCommand(0, 2);
        int handle = service.streamHandle;
        assertTrue(BASS.streams.get(handle).playing);
        assertEquals(0.6f, BASS.volume, 0f);
        assertEquals(View.GONE, MainActivity.loadingBar.getVisibility());

        // BASS reads on its own thread in real time; the title must be in before the fake clock
        // moves.
        awaitTag(handle, "A - B");
        // After 1499 ms the info line is still empty; it changes only at 1500 ms.
        idle(1499);
        assertEquals("", MainActivity.infoView.getText().toString());
        idle(1);
        // trim, since the info line may carry surrounding whitespace.
        assertEquals(">> A - B", MainActivity.infoView.getText().toString().trim());
        assertEquals("A - B", MainActivity.artist);
        Notification n = shown(service);
        assertEquals(">> Rock FM:", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A - B", line(n, R.id.tv_natif));

        icyTitle = "C - D";
        awaitTag(handle, "C - D");
        idle(1500);
        assertEquals(">> C - D", MainActivity.infoView.getText().toString().trim());
        assertEquals("C - D", line(shown(service), R.id.tv_natif));

        // a title without its closing "';" is not read; the refresh goes on
        icyEnd = "";
        icyTitle = "E - F";
        awaitTag(handle, "E - F");
        idle(1500);
        // The tag arrived without its closing "';", so the earlier title stays.
        assertEquals(">> C - D", MainActivity.infoView.getText().toString().trim());
        // The closing is restored, so the next title is read again.
        icyEnd = "';";
        icyTitle = "G - H";
        awaitTag(handle, "G - H");
        idle(1500);
        assertEquals(">> G - H", MainActivity.infoView.getText().toString().trim());

        // stopped: BASS is freed
        controller.destroy();
        assertFalse(BASS.initialised);
        assertTrue(BASS.streams.isEmpty());
    }

    @Test
    public void notificationButtonsPauseResumeAndStop() throws Exception {
        ServiceController<Mss> turbo = start(Mss.class);
        Mp3Stream.awaitPlaying();
        Notification n = shown(turbo.get());
        click(n, R.id.img_pause);
        assertFalse(Mss.player.isPlaying());
        click(n, R.id.img_play);
        assertTrue(Mss.player.isPlaying());
        turbo.destroy();

        // standard service: the same buttons pause and restart BASS
        MainActivity.streamUrl = "http://127.0.0.1:1/live";
        plbt standard = start(plbt.class).get();
        n = shown(standard);
        click(n, R.id.img_pause);
        assertTrue(BASS.paused);
        click(n, R.id.img_play);
        assertFalse(BASS.paused);

        // stop: the running service is stopped and the process ended (Robolectric only records
        // the kill; the JVM goes on)
        Intent running = MainActivity.currentIntent;
        click(n, R.id.img_stop);
        // Stop ends the service started with currentIntent.
        assertEquals(running, shadowOf(app).getNextStoppedService());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void callPausesPlaybackAndHangingUpResumesIt() throws Exception {
        // nothing started: a call changes nothing
        call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(BASS.initialised);
        call(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        // The listener is taken after the first broadcast has registered it.
        PhoneStateListener listener = shadowOf(app.getSystemService(TelephonyManager.class)).getListener();

        ServiceController<Mss> turbo = start(Mss.class);
        Mp3Stream.awaitPlaying();
        call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(Mss.player.isPlaying());
        call(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(Mss.player.isPlaying());

        turbo.destroy();

        // standard service: BASS is paused during the call and started again after it
        MainActivity.streamUrl = "http://127.0.0.1:1/live";
        start(plbt.class);
        call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertTrue(BASS.paused);
        call(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(BASS.paused);

        // every broadcast of every call is heard by the one listener the first one registered
        assertSame(listener, shadowOf(app.getSystemService(TelephonyManager.class)).getListener());
    }
}
