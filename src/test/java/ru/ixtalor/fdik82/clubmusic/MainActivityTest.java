/*
 * Drives MainActivity on Robolectric through its real views: list taps and long presses, the popup
 * menu, buttons, dialogs and lifecycle steps. It checks what results: started or stopped services
 * and activities, labels, drawables, toasts, the shared preferences and the favourites file
 * "zx.zx". The static fields of MainActivity and Mss.player outlive any activity, so they are
 * reset before each test. Waiting on the AsyncTask queue keeps one test's metadata reads from
 * landing in the next. Metadata comes from a local socket server that speaks the ICY protocol.
 */
package ru.ixtalor.fdik82.clubmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import common.FavoriteItem;
import data.SongData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The main screen, driven through its real views. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The data text of the favourites list's first row, as in SongData.defaultNames.
     */
    private static final String FAV_HEAD = "\u2605\u2605\u2605 F A V O R I T E \u2605\u2605\u2605";
    private ServerSocket server;
    /**
     * Written by the test thread and read by the server thread for each request, so a new title
     * shows on the next read.
     */
    private volatile String icyTitle;
    private Mp3Stream stream;

    @Before
    public void resetStatics() throws Exception {
        // Lets tasks queued by the previous test finish first, so none of them writes into the
        // statics after they are cleared.
        drain();
        MainActivity.currentIntent = null;
        MainActivity.clickCount = 0;
        MainActivity.fallbackIndex = 0;
        MainActivity.streamUrl = "";
        MainActivity.currentLabel = "";
        MainActivity.artist = null;
        MainActivity.trackTitle = null;
        MainActivity.favoriteEntries.clear();
        MainActivity.stationNames.clear();
        MainActivity.stationUrls.clear();
        // Cleared so the volume assertions see only the player started in this test.
        Mss.player = null;
    }

    @After
    public void closeServer() throws Exception {
        if (server != null) server.close();
        if (stream != null) stream.close();
        // Tasks still reading the closed stream are waited for, so they do not run into the next
        // test.
        drain();
    }

    // ---- helpers ----

    private static SharedPreferences prefs() {
        // The activity keeps the chosen list key "list_volue" and the settings here.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static MainActivity start() {
        // setup() runs the activity through create, start and resume, and makes it visible.
        return started(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** The activity, with the start's permission request taken off the started-activity queue. */
    private static MainActivity started(ActivityController<MainActivity> c) {
        // The empty body pops every queued start, so later getNextStartedActivity calls see only
        // what the test itself triggers.
        while (shadowOf(c.get()).getNextStartedActivity() != null) { }
        return c.get();
    }

    private static ListView list(MainActivity a) {
        return a.findViewById(R.id.listView);
    }

    private static String row(ListView l, int i) {
        Object o = l.getAdapter().getItem(i);
        // The favourites adapter holds FavoriteItem rows, the other lists hold plain Strings.
        return o instanceof FavoriteItem ? ((FavoriteItem) o).name : (String) o;
    }

    private static void tap(ListView l, int i) {
        // A fresh row view is built for the click, and the position doubles as the id.
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
    }

    private static boolean longPress(ListView l, int i) {
        // The listener is called directly; its return value says whether the long press was
        // consumed.
        return l.getOnItemLongClickListener().onItemLongClick(l, l.getAdapter().getView(i, null, l), i, i);
    }

    private static ImageView star(ListView l, int i) {
        return l.getAdapter().getView(i, null, l).findViewById(R.id.iv1);
    }

    private static String readFavourites() throws Exception {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().openFileInput("zx.zx")))) {
            // Lines are joined with '|', so "Psy Trance 2|" means the file holds exactly one line.
            for (String l = r.readLine(); l != null; l = r.readLine()) sb.append(l).append('|');
        }
        return sb.toString();
    }

    private static void menu(MainActivity a, int id) {
        a.findViewById(R.id.mlist).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is invoked with the menu item, as a user's choice would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int res(ImageView v) {
        // The resource id the image's drawable was created from, compared against R.drawable
        // values.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Waits for the AsyncTask queue to empty, then delivers what it posted to the main thread. */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this countdown runs only after every task
        // queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Runs the onPostExecute callbacks the finished tasks posted to the main thread.
        shadowOf(getMainLooper()).idle();
    }

    private static void await(BooleanSupplier cond) throws InterruptedException {
        // Polls for up to 500 × 20 ms = 10 s. The main looper is idled on each pass, because the
        // UI update arrives as a message posted there.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Serves an ICY stream on 127.0.0.1: metaint bytes of audio, then the current title's block. */
    private String serveIcy(boolean withMeta) throws Exception {
        // Port 0 takes a free port on the loopback address; the backlog is 5.
        ServerSocket socket = server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(30000);
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    s.setSoTimeout(5000);
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Skips the request headers up to the blank line; the request itself is never
                    // inspected.
                    for (String l = in.readLine(); l != null && !l.isEmpty(); l = in.readLine()) { }
                    OutputStream out = s.getOutputStream();
                    byte[] meta = ("StreamTitle='" + icyTitle + "';").getBytes(StandardCharsets.UTF_8);
                    // The length byte counts 16-byte blocks. "StreamTitle='A - B';" is 20 bytes,
                    // so 2 blocks, padded with zeros.
                    int blocks = (meta.length + 15) / 16;
                    // 16 bytes of silent audio (the metaint), the length byte at index 16, then
                    // the blocks.
                    byte[] body = new byte[16 + 1 + blocks * 16];
                    body[16] = (byte) blocks;
                    System.arraycopy(meta, 0, body, 17, meta.length);
                    out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\n"
                            + (withMeta ? "icy-metaint: 16\r\n" : "") + "\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(body);
                    out.flush();
                } catch (Exception e) {
                    // closed or timed out: stop serving
                    if (socket.isClosed()) return;
                }
            }
        });
        // A daemon thread, so a blocked accept cannot keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/stream";
    }

    // ---- one test per feature ----

    @Test
    public void startShowsSavedListStyledBySettings() throws Exception {
        // A saved favourites file with one name, read back at start.
        try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("zx.zx", Context.MODE_PRIVATE)) {
            out.write("Psy Trance 2\n".getBytes(StandardCharsets.UTF_8));
        }
        MainActivity a = start();
        ListView l = list(a);
        assertSame(a.favoritesAdapter, l.getAdapter());
        // The whole catalogue: 971 stations, 53 section headers and the end row.
        assertEquals(1025, l.getAdapter().getCount());
        assertEquals("* Psychedelic trance *", row(l, 0));
        // Row 1 is Psy Trance 1, so row 2 is the saved Psy Trance 2 and shows the starred icon;
        // row 3 does not.
        assertEquals(R.drawable.favorites, res(star(l, 2)));
        assertEquals(R.drawable.favorites1, res(star(l, 3)));
        assertEquals(R.drawable.plai1, res(a.playButton));
        assertEquals(R.drawable.settings1, res(a.settingsButton));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv11).getVisibility());
        assertEquals(20f, ((TextView) a.findViewById(R.id.textView1)).getTextSize(), 0.01f);
        assertEquals(0xffff0000, ((ColorDrawable) l.getDivider()).getColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // The start asks for this permission; started() has already removed it from the queue.
        assertEquals(Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void menuShowsListAndSavesKey() {
        MainActivity a = start();
        menu(a, R.id.s02);
        // Group A is four sections: 30 + 26 + 20 + 20 stations, four headers and the end row, 101
        // rows.
        assertEquals(SongData.groupANames.length, list(a).getAdapter().getCount());
        assertEquals(SongData.groupANames[1], row(list(a), 1));
        // The key saved is the resource entry name of the chosen menu item.
        assertEquals("s02", prefs().getString("list_volue", null));
    }

    @Test
    public void tapStartsTurboServiceWithStream() {
        MainActivity a = start();
        tap(list(a), 1);
        // With the turbo setting at its default, a tap starts Mss with the station URL under
        // "clubmusic1".
        Intent started = shadowOf(a).getNextStartedService();
        assertEquals(Mss.class.getName(), started.getComponent().getClassName());
        assertEquals(SongData.stationUrls[1], started.getStringExtra("clubmusic1"));
        assertEquals(">>> Psy Trance 1:", text(a, R.id.textView1));
        assertEquals(R.drawable.stop1, res(a.playButton));
    }

    @Test
    public void playButtonStopsThenRestarts() {
        MainActivity a = start();
        tap(list(a), 1);
        Intent running = shadowOf(a).getNextStartedService();
        a.playButton.performClick();
        // Pressing play while a stream runs stops the same service, forgets the intent and
        // restores the idle texts.
        assertEquals(running, shadowOf(a).getNextStoppedService());
        assertNull(MainActivity.currentIntent);
        assertEquals("Internet Music Radio", text(a, R.id.textView1));
        assertEquals("", text(a, R.id.textView2));
        assertEquals(R.drawable.plai1, res(a.playButton));

        a.playButton.performClick();
        // Pressing it again restarts the last chosen station.
        Intent again = shadowOf(a).getNextStartedService();
        assertEquals(SongData.stationUrls[1], again.getStringExtra("clubmusic1"));
        assertEquals(">>> Psy Trance 1:", text(a, R.id.textView1));
        assertEquals(R.drawable.stop1, res(a.playButton));
    }

    @Test
    public void longPressToggleAndFavouritesButton() {
        MainActivity a = start();
        menu(a, R.id.s02);
        // Row 3 of group A is Psy Trance 3; the press is consumed and toasts the name.
        assertTrue(longPress(list(a), 3));
        assertEquals("Added to Favorites - Psy Trance 3", ShadowToast.getTextOfLatestToast());
        a.favoriteButton.performClick();
        ListView l = list(a);
        // Favourites view: the header row, the one starred station and the end row.
        assertEquals(3, l.getAdapter().getCount());
        assertEquals(FAV_HEAD, row(l, 0));
        assertEquals("Psy Trance 3", row(l, 1));
        assertEquals("\u2605\u2605\u2605", row(l, 2));
        a.favoriteButton.performClick();
        // A second press returns to the list that was shown before.
        assertSame(a.listAdapter, list(a).getAdapter());
    }

    @Test
    public void nowPlayingFromStreamMetadata() throws Exception {
        icyTitle = "A - B";
        // MetadataTask reads the station from this static, so it is set before the activity
        // starts.
        MainActivity.streamUrl = serveIcy(true);
        MainActivity a = start();
        await(() -> text(a, R.id.textView2).contains("A - B"));
        assertEquals(">> A - B", text(a, R.id.textView2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.down).getVisibility());

        // StartupRunnable reads it again 1.5 s after start, and every 1.5 s after that: a new
        // song by the same artist shows too
        icyTitle = "A - D";
        // Advances the main looper 1.5 s so the reposted StartupRunnable runs and starts another
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        await(() -> text(a, R.id.textView2).contains("A - D"));

        // a station without metadata clears the line and hides the share icon
        server.close();
        MainActivity.streamUrl = serveIcy(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        await(() -> text(a, R.id.textView2).isEmpty());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.down).getVisibility());
    }

    @Test
    public void shareDialogSearchesGoogle() throws Exception {
        MainActivity a = start();
        // Lets the start's metadata read, which finds no stream, finish first, so it cannot
        // overwrite the artist and title set below.
        drain();
        MainActivity.artist = "A";
        MainActivity.trackTitle = "B";
        a.findViewById(R.id.down).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.findViewById(R.id.dt1).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The query is artist, " - ", title and " download", and spaces are kept as they are.
        assertEquals("https://google.com/search?q=A - B download", view.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void settingsButtonOpensSettings() {
        MainActivity a = start();
        a.settingsButton.performClick();
        assertEquals(settings.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the rules and branches the features rest on ----

    @Test
    public void menuItemsShowTheirListsSaveTheKeyAndTheNextStartReopensIt() {
        // Menu item, names array and URLs array. s11 reuses the arrays of s04, and s27 those of
        // s01.
        Object[][] lists = {
            {R.id.s01, SongData.stationNames, SongData.stationUrls}, {R.id.s02, SongData.groupANames, SongData.groupAUrls},
            {R.id.s03, SongData.groupBNames, SongData.groupBUrls}, {R.id.s04, SongData.names, SongData.urls},
            {R.id.s05, SongData.namesOne, SongData.urlsOne}, {R.id.s06, SongData.namesTwo, SongData.urlsTwo},
            {R.id.s07, SongData.namesThree, SongData.urlsThree}, {R.id.s08, SongData.namesFour, SongData.urlsFour},
            {R.id.s09, SongData.namesFive, SongData.urlsFive}, {R.id.s10, SongData.namesSix, SongData.urlsSix},
            {R.id.s11, SongData.titles, SongData.urls}, {R.id.s12, SongData.titles2, SongData.urls2},
            {R.id.s13, SongData.titles3, SongData.urls3}, {R.id.s14, SongData.titles4, SongData.urls4},
            {R.id.s15, SongData.defaultNames, SongData.defaultUrls}, {R.id.s17, SongData.titles6, SongData.urls6},
            {R.id.s19, SongData.firstNames, SongData.firstUrls}, {R.id.s20, SongData.secondNames, SongData.secondUrls},
            {R.id.s21, SongData.titles5, SongData.urls5}, {R.id.s22, SongData.thirdNames, SongData.thirdUrls},
            {R.id.s23, SongData.fourthNames, SongData.fourthUrls}, {R.id.s24, SongData.fifthNames, SongData.fifthUrls},
            {R.id.s25, SongData.sixthNames, SongData.sixthUrls}, {R.id.s27, SongData.stationNames, SongData.stationUrls},
        };
        MainActivity a = start();
        a.findViewById(R.id.mlist).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu items = popup.getMenu();
        PopupMenu.OnMenuItemClickListener pick = shadowOf(popup).getOnMenuItemClickListener();
        // One more item than the table: s18, Exit.
        assertEquals(lists.length + 1, items.size()); // and s18, Exit
        for (Object[] entry : lists) {
            int id = (Integer) entry[0];
            String[] names = (String[]) entry[1], urls = (String[]) entry[2];
            String key = a.getResources().getResourceEntryName(id);
            pick.onMenuItemClick(items.findItem(id));
            assertEquals(key, prefs().getString("list_volue", null));
            ListView l = list(a);
            assertEquals(names[0], row(l, 0));
            // The favourites list has no station in row 1, so only its first row is checked here.
            if (id == R.id.s15) continue; // the favourites list: checked in its own test
            assertEquals(key, names.length, l.getAdapter().getCount());
            // Reset before each tap so the every-fifth-tap link never fires during the loop.
            MainActivity.clickCount = 0;
            tap(l, 1);
            assertEquals(key, urls[1], shadowOf(a).getNextStartedService().getStringExtra("clubmusic1"));
            assertEquals(key, ">>> " + names[1] + ":", text(a, R.id.textView1));
        }
        menu(a, R.id.s06);
        // A fresh activity reopens the list saved under "list_volue" by the last choice.
        MainActivity next = start();
        assertEquals(SongData.namesTwo.length, list(next).getAdapter().getCount());
        assertEquals(SongData.namesTwo[1], row(list(next), 1));
    }

    @Test
    public void exitStopsTheServiceSavesFavouritesAndEndsTheProcess() throws Exception {
        MainActivity a = start();
        tap(list(a), 1);
        Intent running = shadowOf(a).getNextStartedService();
        // Stars Psy Trance 2 in the catalogue, which the exit then writes to the file.
        star(list(a), 2).performClick();
        menu(a, R.id.s18);
        assertEquals(running, shadowOf(a).getNextStoppedService());
        assertEquals("Psy Trance 2|", readFavourites());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // After exit the saved list key is gone.
        assertNull(prefs().getString("list_volue", null));
    }

    @Test
    public void everyFifthCountedTapOpensTheNextFallbackLink() {
        MainActivity a = start();
        ListView l = list(a);
        tap(l, 0); // a header row of the catalogue is not counted
        assertEquals(0, MainActivity.clickCount);
        // Four counted taps open nothing; the fifth opens the first fallback link.
        for (int i = 0; i < 4; i++) tap(l, 1);
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(l, 1);
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("1", link.getDataString()); // fallbackLinks[0] as loaded: the file could not be read
        // The counter drops to −10, so the next link needs 15 more counted taps: 14 are not
        // enough.
        assertEquals(-10, MainActivity.clickCount);
        assertEquals(1, MainActivity.fallbackIndex);

        // fallbackLinks is a public array, so the test swaps in its own second and third links.
        a.fallbackLinks[1] = "%"; // a bad format: the built-in second link is opened instead
        a.fallbackLinks[2] = "https://third.example/";
        for (int i = 0; i < 14; i++) tap(l, 1);
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(l, 1);
        assertEquals("https://offers.example/link2", shadowOf(a).getNextStartedActivity().getDataString());
        for (int i = 0; i < 15; i++) tap(l, 1);
        assertEquals("https://third.example/", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals(3, MainActivity.fallbackIndex);
        // 30 taps after the third link open nothing.
        for (int i = 0; i < 30; i++) tap(l, 1);
        assertNull(shadowOf(a).getNextStartedActivity()); // no fourth link
    }

    @Test
    public void favouritesSavedOnPauseComeBackAndFormTheFavouritesList() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = started(first);
        ListView catalogue = list(a);
        // Tapping a header's star changes nothing, as the file contents below show.
        star(catalogue, 0).performClick(); // a header has no star
        star(catalogue, 2).performClick();
        assertEquals(R.drawable.favorites, res(star(catalogue, 2)));
        menu(a, R.id.s02);
        longPress(list(a), 5);
        longPress(list(a), 7);
        // The second press unstars Psy Trance 7, so only Psy Trance 2 and 5 are saved.
        longPress(list(a), 7); // toggled off again, though the toast still says added
        assertEquals("Added to Favorites - Psy Trance 7", ShadowToast.getTextOfLatestToast());
        first.pause();
        // Pausing writes the starred names in catalogue order.
        assertEquals("Psy Trance 2|Psy Trance 5|", readFavourites());
        first.stop().destroy();

        MainActivity b = start();
        assertEquals(SongData.groupANames[1], row(list(b), 1)); // the list chosen before
        b.favoriteButton.performClick();
        ListView fav = list(b);
        // The header, the two saved stations and the end row.
        assertEquals(4, fav.getAdapter().getCount());
        assertEquals("Psy Trance 2", row(fav, 1));
        assertEquals("Psy Trance 5", row(fav, 2));
        TextView head = fav.getAdapter().getView(0, null, fav).findViewById(R.id.textView11);
        // The header's view shows a different text from its row data (FAV_HEAD).
        assertEquals("\u2605\u2605\u2605 F A V O R I T E S \u2605\u2605\u2605", head.getText().toString());
        TextView end = fav.getAdapter().getView(3, null, fav).findViewById(R.id.textView11);
        assertEquals("\u2605\u2605\u2605", end.getText().toString());
        tap(fav, 0);
        tap(fav, 3);
        // Both header and end rows carry "+++", so tapping them starts no service.
        assertNull(shadowOf(b).getNextStartedService()); // "+++" rows are skipped
        tap(fav, 2);
        assertEquals(SongData.stationUrls[5], shadowOf(b).getNextStartedService().getStringExtra("clubmusic1"));
        assertEquals(">>> Psy Trance 5:", text(b, R.id.textView1));
        // The view argument may be null; the press is still consumed.
        assertTrue(fav.getOnItemLongClickListener().onItemLongClick(fav, null, 1, 1));
        star(fav, 1).performClick(); // unstars Psy Trance 2 in the catalogue as well
        menu(b, R.id.s01);
        assertEquals(R.drawable.favorites1, res(star(list(b), 2)));
        // The star removed in the favourites view shows up in the catalogue, while Psy Trance 5
        // stays starred.
        assertEquals(R.drawable.favorites, res(star(list(b), 5)));
    }

    @Test
    public void playButtonWithoutATrackShowsOnlyTheStation() throws Exception {
        // A stream without metadata, so no track is known.
        MainActivity.streamUrl = serveIcy(false);
        // Play with no running stream restarts from the saved label, showing only the station.
        MainActivity.currentLabel = "Club";
        MainActivity a = start();
        drain();
        a.playButton.performClick();
        assertEquals(">>> Club:", text(a, R.id.textView1));
        assertEquals("", text(a, R.id.textView2));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.down).getVisibility());
    }

    @Test
    public void turboSettingPicksTheServiceAndOneServiceRunsAtATime() throws Exception {
        // With turbo off, stations play through the plbt service instead of Mss.
        prefs().edit().putBoolean("settings_turbo", false).commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = started(c);
        // No station chosen yet, so play starts nothing and the idle title stays.
        a.playButton.performClick(); // nothing selected yet: nothing starts
        assertNull(shadowOf(a).getNextStartedService());
        assertEquals("Internet Music Radio", text(a, R.id.textView1));

        tap(list(a), 1);
        Intent plbtIntent = shadowOf(a).getNextStartedService();
        assertEquals(plbt.class.getName(), plbtIntent.getComponent().getClassName());
        assertEquals(SongData.stationUrls[1], plbtIntent.getStringExtra("clubmusic1"));

        prefs().edit().putBoolean("settings_turbo", true).commit();
        // onResume re-reads the turbo setting and restores the label of the playing station.
        c.pause().resume();
        assertEquals(">>> Psy Trance 1:", text(a, R.id.textView1)); // restored on return
        tap(list(a), 2);
        // Before the new service starts, the one already running is stopped, so only one plays at
        // a time.
        assertEquals(plbtIntent, shadowOf(a).getNextStoppedService());
        Intent mss = shadowOf(a).getNextStartedService();
        assertEquals(Mss.class.getName(), mss.getComponent().getClassName());
        assertEquals(SongData.stationUrls[2], mss.getStringExtra("clubmusic1"));

        a.playButton.performClick(); // stop
        drain();
        MainActivity.artist = "A";
        MainActivity.trackTitle = "B";
        // With a known artist and title, play shows the track line and the share icon.
        a.playButton.performClick(); // play again, with the known track
        assertEquals(">> A - B", text(a, R.id.textView2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.down).getVisibility());
    }

    @Test
    public void shareAndSearchDialogsWithAndWithoutATrack() throws Exception {
        MainActivity a = start();
        drain(); // no stream: no track is read
        // Items 1 to 3 search on these engines; item 4 copies "artist title" to the clipboard.
        String[] urls = {"https://google.com/search?q=A - B download", "https://bing.com/search?q=A - B download",
            "https://yandex.com/search/?text=A - B download"};
        int[] items = {R.id.dt1, R.id.dt2, R.id.dt3, R.id.dt4};
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        for (boolean track : new boolean[] {false, true}) {
            if (track) {
                MainActivity.artist = "A";
                MainActivity.trackTitle = "B";
            }
            for (int opener : new int[] {R.id.down, R.id.textView2}) {
                for (int i = 0; i < 4; i++) {
                    a.findViewById(opener).performClick();
                    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                    assertTrue(d.isShowing());
                    d.findViewById(items[i]).performClick();
                    assertFalse(d.isShowing());
                    Intent view = shadowOf(a).getNextStartedActivity();
                    if (!track) {
                        // Without a track, every item only toasts and starts nothing, whichever
                        // opener was clicked.
                        assertNull(view);
                        assertEquals("No have song name", ShadowToast.getTextOfLatestToast());
                    } else if (i < 3) {
                        assertEquals(Intent.ACTION_VIEW, view.getAction());
                        assertEquals(urls[i], view.getDataString());
                    } else {
                        assertEquals("A B", clip.getPrimaryClip().getItemAt(0).getText().toString());
                        assertEquals("Copied: A B", ShadowToast.getTextOfLatestToast());
                    }
                }
            }
        }

        // an &, # or + in the track stays part of the searched text
        MainActivity.artist = "A&B";
        MainActivity.trackTitle = "C#1+2";
        for (int opener : new int[] {R.id.down, R.id.textView2}) {
            for (int i = 0; i < 3; i++) {
                a.findViewById(opener).performClick();
                ShadowAlertDialog.getLatestAlertDialog().findViewById(items[i]).performClick();
                Uri search = Uri.parse(shadowOf(a).getNextStartedActivity().getDataString());
                // The query parameter read back must equal the raw text, so these characters
                // cannot split or alter the query.
                assertEquals("A&B - C#1+2 download", search.getQueryParameter(i < 2 ? "q" : "text"));
            }
        }
    }

    @Test
    public void onResumeAppliesSettingsAndTheVolumeToTheRunningPlayer() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = started(c);
        tap(list(a), 1);
        Intent started = shadowOf(a).getNextStartedService();
        // the station's stream, served locally
        MainActivity.streamUrl = (stream = new Mp3Stream()).url;
        // The service is built from the intent the tap started and is run through create and one
        // start command.
        ServiceController<Mss> service = Robolectric.buildService(Mss.class, started).create().startCommand(0, 1);
        assertEquals(1f, Mss.player.getVolume(), 0f);

        prefs().edit().putString("settings_size", "30").putBoolean("settings_line", false)
                .putBoolean("settings_orient", false).putString("settings_list", "ik3")
                .putString("settings_back", "bbb1").putString("settings_font", "tff3")
                .putString("set_sound", "0.4").putBoolean("ekv_sw", true).commit();
        c.pause().resume();
        // set_sound "0.4" becomes the running player's volume on resume.
        assertEquals(0.4f, Mss.player.getVolume(), 0f);
        // Size setting 30 gives 32 for the station line and 27 for the track line.
        assertEquals(32f, ((TextView) a.findViewById(R.id.textView1)).getTextSize(), 0.01f);
        assertEquals(27f, ((TextView) a.findViewById(R.id.textView2)).getTextSize(), 0.01f);
        assertEquals(0, ((ColorDrawable) list(a).getDivider()).getColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // A stream is running, so the stop icon of the new style is shown.
        assertEquals(R.drawable.stop2, res(a.playButton)); // a stream is running
        assertEquals(R.drawable.settings2, res(a.settingsButton));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv11).getVisibility());
        assertEquals(R.drawable.nebula, shadowOf(a.findViewById(R.id.relativeLayout1).getBackground()).getCreatedFromResId());
        assertEquals(android.media.AudioManager.STREAM_MUSIC, a.getVolumeControlStream());
        // Destroys the service, which releases its player before the stream is closed after the
        // test.
        service.destroy();
    }
}
