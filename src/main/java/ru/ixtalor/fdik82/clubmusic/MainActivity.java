/*
 * Runs a radio station picker: it fills one ListView from a stored choice of station arrays, and
 * tapping a row copies that row's stream address and name into static fields and starts a playback
 * service with the address as an extra. Favorite flags live on FavoriteItem objects used by three
 * adapters; they are restored in onCreate from the private file zx.zx and written back to it in
 * onPause. On each resume a background task reads five lines of links over HTTPS and the current
 * track of the stream, and its result step shows that track under the station label. The play
 * button, the list handlers and onResume all treat a non-null currentIntent as "playing", and
 * every list handler needs themeKey, set by applyThemeIcons, before the first tap. Preferences
 * pick the icon set, font, text size, colors, background, divider, orientation and which service
 * class plays.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.Manifest;
import android.app.UiModeManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.ExoPlayer;

import app.notify.StationMenuListener;
import com.un4seen.bass.BASS;
import common.FavoriteItem;
import data.SongData;
import res.DrawableHelper;
import text.HtmlUtil;
import ui.WindowStyler;
import util.ToastUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import javax.net.ssl.HttpsURLConnection;

/**
 * Most state the handlers use is static: currentIntent, streamUrl, the track fields and the main
 * views outlive a recreated activity, so the play button of a new instance can still stop a
 * service started by an older one. The adapters and MetadataTask are inner classes, so they read
 * this instance's fonts, preferences and adapter fields directly.
 */
public class MainActivity extends ComponentActivity {

    /**
     * Holds five lines read from the link file, one per slot; each starts as "1" and is
     * replaced only when that file is read. A short file leaves null in the slots past its last
     * line.
     */
    public final String[] fallbackLinks = new String[]{"1", "1", "1", "1", "1"};
    /**
     * Address of the chosen stream, written by every list tap before startPlayback. startPlayback
     * hands it to the service, the play button restarts only when it is non-empty, and
     * MetadataTask opens it again to read the current track. While it is still empty, new URL("")
     * throws in the task and the track line is cleared.
     */
    public static String streamUrl = "";
    /**
     * Name of the row last picked. It is drawn in nowPlayingView after a red arrow prefix and with
     * a trailing colon, for example "Radio X:", and onResume redraws it while a service is
     * tracked.
     */
    public static String currentLabel = "";

    /**
     * Found again in each onCreate, so they always point at the newest layout. MetadataTask writes
     * infoView and coverView from its result step; nowPlayingView holds the station label and
     * infoView the "artist - title" line.
     */
    public static TextView nowPlayingView;
    public static TextView infoView;
    /**
     * Made visible only while a track line is on screen; tapping it runs the share listener set in
     * onCreate.
     */
    public static ImageView coverView;
    /**
     * Shows picture backgrounds on a black layout. applyPreferences hides it for the keys that put
     * the picture on rootLayout itself.
     */
    public static ImageView backgroundImage;

    /**
     * Player level parsed from a preference string. With the default "1.0f", Float.parseFloat
     * accepts the trailing f and gives 1.0. onResume passes it to whichever player is active.
     */
    public static float soundVolume;
    /**
     * Starts true because onCreate shows the stored list. The star button flips it before acting,
     * so its first tap opens loadFavoritesList and its second returns to loadSelectedList.
     */
    public boolean showingSelectedList = true;
    /**
     * Intent of the last service started by startPlayback, or null once the play button or a new
     * start has stopped it. The play/stop icon, the label redraw and the volume step in onResume
     * all test it for null rather than asking the service.
     */
    public static Intent currentIntent;
    /**
     * Counts list taps for tryFallbackLink. onCreate sets it to 0, and every link that is opened
     * sets it to -10.
     */
    public static int clickCount;
    /**
     * Which of the first three link slots tryFallbackLink opens next, 0 to 2. onCreate sets it
     * back to 0 for each new instance.
     */
    public static int fallbackIndex;
    /**
     * Chooses the service class in startPlayback. onResume and applyPreferences both write it from
     * the same setting with default true, so the value in force is the one read at the last
     * resume.
     */
    public static boolean useTurboPlayer;

    public SharedPreferences.Editor editor;
    /**
     * Reassigned to the default shared preferences by applyPreferences and by every adapter row
     * bind; no code relies on an earlier value.
     */
    public SharedPreferences prefs;

    /**
     * Current track parts written by MetadataTask on its worker thread and read on the main thread
     * to build the "artist - title" line. lastShownTitle is the line last put on screen, kept so
     * the same line is not redrawn.
     */
    public static String artist, trackTitle, lastShownTitle;
    /**
     * Created in onCreate on the main thread and used only to post StartupRunnable after a delay.
     */
    public Handler handler;

    /**
     * The single list on screen. Every show method looks it up again and swaps its adapter and
     * listeners. It stays null until loadSelectedList or loadFavoritesList has assigned it, and
     * onResume reads it to set the divider.
     */
    public ListView listView;
    public RelativeLayout rootLayout;

    /* Избранное */
    public final ArrayList<FavoriteItem> favorites = new ArrayList<>();
    /**
     * Rows of TrackListAdapter. onCreate fills it with separate copies of the flagged stations,
     * and loadFavoritesList refills it with a first default row, the checked stations and a
     * footer. Its objects are not those in favorites, so the two are kept in step by name.
     */
    public static final ArrayList<FavoriteItem> favoriteEntries = new ArrayList<>();
    /**
     * Parallel lists: index i of one pairs with index i of the other. onCreate borrows
     * stationNames as a buffer for names read from zx.zx and clears it afterwards;
     * loadFavoritesList then fills both with the rows it shows, and its tap handler reads them by
     * position.
     */
    public static final ArrayList<String> stationNames = new ArrayList<>();
    public static final ArrayList<String> stationUrls = new ArrayList<>();
    /**
     * favoritesAdapter wraps favorites, which holds one FavoriteItem per station of
     * SongData.favoriteNames with its saved flag; historyAdapter wraps favoriteEntries;
     * listAdapter wraps whichever string array is on screen. All three exist from onCreate on.
     * showFavorites replaces favoritesAdapter and loadFavoritesList replaces historyAdapter, each
     * with a new instance over the same list.
     */
    public FavoritesAdapter  favoritesAdapter;
    public TrackListAdapter historyAdapter;
    public StringArrayAdapter listAdapter;

    /**
     * Loaded from assets once in onCreate and read by applyPreferences and by every row of the
     * three adapters, so a font change only swaps references. Keys map to fields, for example
     * "tff13" and "tff22" both select bodyFont and "tff20" reuses fontTff2 at a smaller size.
     */
    public Typeface fontBold,
            fontTff1,
            fontTff2,
            fontTff3,
            fontTff4,
            fontTff5,
            fontTff7,
            fontTff8,
            fontTff9,
            fontTff10,
            fontTff11,
            fontTff12,
            fontTff15,
            fontTff17,
            fontTff18,
            fontTff19,
            bodyFont,
            fontTff24,
            fontTff25,
            fontTff27,
            fontTff28,
            fontTff29,
            fontTff14,
            fontTff21,
            fontTff23,
            fontTff30,
            fontTff34,
            fontTff35,
            fontTff37;

    public SharedPreferences listPrefs, colorPrefs, prefsTheme;
    public ImageButton playButton, settingsButton, favoriteButton, listButton;
    /**
     * Icon set key from the settings_list preference, default "ik2", written by applyThemeIcons.
     * Play and stop icons share a suffix per set: ik1 uses plai and stop, ik2 plai1 and stop1, ik3
     * plai2 and stop2, ik4 plai3 and stop3, ik5 plai5 and stop5.
     */
    public String themeKey;
    /**
     * Hidden in onCreate and again when the play button stops playback.
     */
    public static ProgressBar loadingBar;
    public ClipboardManager clipboard;

    /**
     * List divider height in pixels, passed to setDividerHeight in onResume; the constructor fixes
     * it at 1.
     */
    public final int dividerHeight;

    public MainActivity() {
        dividerHeight = 1;
    }

    /**
     * Static so any list handler can call it with the activity as context. Stopping the old
     * service first keeps at most one tracked intent; without it currentIntent would be
     * overwritten and the earlier service could no longer be stopped from here.
     */
    public static void startPlayback(MainActivity activity) {
        if (currentIntent != null) {
            // Остановка текущей службы перед запуском новой
            activity.stopService(currentIntent);
            currentIntent = null;
        }
        // useTurboPlayer picks the service class: Mss when true, plbt otherwise. Both receive the
        // stream under the "clubmusic1" extra.
        if (useTurboPlayer) {
            // startForegroundService exists only from API 26, the first level above 25, so older
            // devices use startService. Both branches build the same intent with the same extra.
            if (Build.VERSION.SDK_INT <= 25) {
                currentIntent = new Intent(activity, Mss.class);
                currentIntent.putExtra("clubmusic1", streamUrl);
                activity.startService(currentIntent);
            } else {
                currentIntent = new Intent(activity, Mss.class);
                currentIntent.putExtra("clubmusic1", streamUrl);
                activity.startForegroundService(currentIntent);
            }
        } else {
            if (Build.VERSION.SDK_INT <= 25) {
                currentIntent = new Intent(activity, plbt.class);
                currentIntent.putExtra("clubmusic1", streamUrl);
                activity.startService(currentIntent);
            } else {
                currentIntent = new Intent(activity, plbt.class);
                currentIntent.putExtra("clubmusic1", streamUrl);
                activity.startForegroundService(currentIntent);
            }
        }
    }

    /**
     * Order matters here: the buttons are found before applyThemeIcons sets their icons and
     * themeKey, the fonts are loaded before any adapter draws a row, and the three adapters exist
     * before loadSelectedList, because the list handlers and onResume use them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // WindowStyler is applied only from API 21 through API 34; on 35 and later the window
        // keeps its default styling.
        if (android.os.Build.VERSION.SDK_INT > 20 && android.os.Build.VERSION.SDK_INT < 35){
        WindowStyler.apply(getWindow());}

        // Для Android 12L+ запрашиваем доступ к NotificationPolicy, если его ещё нет
        if (Build.VERSION.SDK_INT >= 32) {
            // checkSelfPermission returns 0 when granted, so the request runs only when the
            // permission is missing. registerForActivityResult has to be called before the
            // activity is started, which calling it from onCreate satisfies. The result callback
            // ignores the answer.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_NOTIFICATION_POLICY) != 0) {
                registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                        isGranted -> {}).launch(Manifest.permission.ACCESS_NOTIFICATION_POLICY);
            }
        }

        // These static fields outlive a recreated activity, so they are reset here. "1" in
        // lastShownTitle can't equal any built "A - B" line, so the first track read after start
        // is always drawn.
        artist= "";
        trackTitle= "";
        lastShownTitle="1";
        // StartupRunnable receives this activity and runs on the main thread 1500 ms after this
        // call.
        handler = new Handler();
        handler.postDelayed(new StartupRunnable(this), 1500);

        // Both counters of tryFallbackLink start over with each new activity instance, even though
        // the fields are static.
        clickCount = 0;
        fallbackIndex = 0;

        rootLayout = findViewById(R.id.relativeLayout1);
        backgroundImage = findViewById(R.id.iv11);

        // All fonts are created up front, so later preference changes and row binds only pick
        // among these fields instead of reading assets again.
        fontBold = Typeface.createFromAsset(getAssets(), "rm.ttf");
        fontTff1 = Typeface.createFromAsset(getAssets(), "cx.ttf");
        fontTff2 = Typeface.createFromAsset(getAssets(), "cx1.ttf");
        fontTff3 = Typeface.createFromAsset(getAssets(), "ant.ttf");
        fontTff4 = Typeface.createFromAsset(getAssets(), "cx3.ttf");
        fontTff5 = Typeface.createFromAsset(getAssets(), "cx4.ttf");
        fontTff7 = Typeface.createFromAsset(getAssets(), "cx2.ttf");

        fontTff8 = Typeface.createFromAsset(getAssets(), "cx7.ttf");
        fontTff9 = Typeface.createFromAsset(getAssets(), "dotmatrix.ttf");
        fontTff10 = Typeface.createFromAsset(getAssets(), "dotmatrix1.ttf");
        fontTff11 = Typeface.createFromAsset(getAssets(), "trance.otf");
        fontTff12 = Typeface.createFromAsset(getAssets(), "cx9.ttf");
        fontTff15 = Typeface.createFromAsset(getAssets(), "got.ttf");

        fontTff17 = Typeface.createFromAsset(getAssets(), "brush.ttf");
        fontTff18 = Typeface.createFromAsset(getAssets(), "army.ttf");
        fontTff19 = Typeface.createFromAsset(getAssets(), "B52.ttf");

        bodyFont = Typeface.createFromAsset(getAssets(), "rocker.ttf");
        fontTff23 = Typeface.createFromAsset(getAssets(), "graffiti.ttf");
        fontTff24 = Typeface.createFromAsset(getAssets(), "Verdana.ttf");
        fontTff25 = Typeface.createFromAsset(getAssets(), "vint.ttf");

        fontTff27 = Typeface.createFromAsset(getAssets(), "cx91.ttf");
        fontTff28 = Typeface.createFromAsset(getAssets(), "ms.ttf");

        fontTff29 = Typeface.createFromAsset(getAssets(), "elt.ttf");

        fontTff14 = Typeface.createFromAsset(getAssets(), "skat.ttf");
        fontTff21 = Typeface.createFromAsset(getAssets(), "disco.ttf");

        fontTff30 = Typeface.createFromAsset(getAssets(), "dizzy.ttf");

        fontTff34 = Typeface.createFromAsset(getAssets(), "london.otf");

        fontTff35 = Typeface.createFromAsset(getAssets(), "zx.ttf");

        fontTff37 = Typeface.createFromAsset(getAssets(), "rbcp.ttf");

        // Label and track-line views; other code reaches them through these static fields.
        nowPlayingView = findViewById(R.id.textView1);
        infoView = findViewById(R.id.textView2);

        loadingBar = findViewById(R.id.progr);
        loadingBar.setVisibility(View.INVISIBLE);

        playButton =findViewById(R.id.imageButton);
        settingsButton = findViewById(R.id.imgsett);
        listButton = findViewById(R.id.mlist);
        favoriteButton = findViewById(R.id.img_f);

        // Must run after the four buttons are found: it sets their icons and also fills themeKey,
        // which the play button and every list tap read.
        applyThemeIcons();

        // Читаем сохранённые названия избранного
        ArrayList<String> tempNames = stationNames;
        // tempNames is the static stationNames list under another name, so the lines read here go
        // straight into it. Anything an earlier instance left in that list also counts as a saved
        // name below.
        try {
            // Reads zx.zx, the private file saveFavorites writes, one station name per line. On a
            // first run the file does not exist; FileNotFoundException is an IOException, so it is
            // printed and the list stays empty.
            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput("zx" + ".zx")));
            String line;
            while ((line = br.readLine()) != null) tempNames.add(line);
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An empty list gets one "-" entry. Only a station named exactly "-" would then be
        // flagged; any other name is not, so the loop below marks nothing.
        if (tempNames.size() == 0) tempNames.add("-");

        favoriteEntries.clear();
        // Walks the first 1025 entries of SongData.favoriteNames and favoriteUrls, which must have
        // at least that many. Each entry scans all saved names, so the cost is 1025 times their
        // count. Example: if the file holds "X" and station 10 is "X", favorites gets a flagged
        // item at index 10 and favoriteEntries a second, separate flagged item for X.
        for (int i = 0; i < 1025; ++i) {
            boolean found = false;

            for (int j = 0; j < tempNames.size(); ++j) {
                // equals needs an exact match, so case and spaces in the saved line must match the
                // station name; a line with a trailing space flags nothing.
                if (tempNames.get(j).equals(SongData.favoriteNames[i])) {
                    found = true;

                }
            }

            if (found)
             {favoriteEntries.add(new FavoriteItem(SongData.favoriteNames[i], SongData.favoriteUrls[i], true));
              favorites.add(new FavoriteItem(SongData.favoriteNames[i], SongData.favoriteUrls[i], true));
            } else
            {favorites.add(new FavoriteItem(SongData.favoriteNames[i], SongData.favoriteUrls[i], false));
            }

        }

        // Empties the borrowed list so the names read from the file do not reappear as rows of
        // loadFavoritesList.
        tempNames.clear();

        // кнопка Три Звезды
        favoriteButton.setOnClickListener((v) -> {
            // Each toggle swaps the adapter and listeners of the same listView between the stored
            // list and the favorites-only list.
            showingSelectedList = !showingSelectedList;
            if (showingSelectedList) {
                loadSelectedList();
            } else {
                loadFavoritesList();
            }
        });

        // Hidden at start; MetadataTask and the play button show it only together with a track
        // line.
        coverView = findViewById(R.id.down);
        coverView.setVisibility(View.INVISIBLE);

        // Built before any list is shown because every long-press and star handler calls
        // favoritesAdapter and historyAdapter, and onResume notifies all three.
        favoritesAdapter = new FavoritesAdapter(this, favorites);
        listAdapter = new StringArrayAdapter(MainActivity.this, SongData.names);
        historyAdapter = new TrackListAdapter(MainActivity.this, favoriteEntries);

        //кнопка Меню
        listButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(MainActivity.this, v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_main, popupMenu.getMenu());

                popupMenu.show();
                // The listener is attached after show; it is consulted only when an item is
                // picked, so the order has no effect.
                popupMenu.setOnMenuItemClickListener(new StationMenuListener(MainActivity.this));
            }
        });
        // sharing
        coverView.setOnClickListener(new ShareMenuClickListener(this));
        // search
        infoView.setOnClickListener(new SearchMenuClickListener(this));

        // One button stops or starts. A non-null currentIntent means a service was started, so the
        // tap stops it and resets the screen; otherwise it restarts the last picked stream, if
        // there is one.
        playButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (currentIntent != null) {
                    stopService(currentIntent);
                    currentIntent = null;

                    // Resets the label to the idle text and clears the track line. artist and
                    // trackTitle stay as they were, so the next start shows the old track again
                    // until MetadataTask runs.
                    nowPlayingView.setText("Internet Music Radio");
                    infoView.setText("");
                    loadingBar.setVisibility(View.INVISIBLE);
                    coverView.setVisibility(View.INVISIBLE);

                    // themeKey must be set before the first click, since equals on a null key throws.
                    // Any value other than ik1 to ik5 leaves the icon unchanged.
                    if (themeKey.equals("ik1")){
                        playButton.setImageResource(R.drawable.plai);
                    }  else if (themeKey.equals("ik2")){
                        playButton.setImageResource(R.drawable.plai1);
                    } else if (themeKey.equals("ik3")){
                        playButton.setImageResource(R.drawable.plai2);
                    }  else if (themeKey.equals("ik4")){
                        playButton.setImageResource(R.drawable.plai3);
                    }  else if (themeKey.equals("ik5")){
                        playButton.setImageResource(R.drawable.plai5);
                    }

                } else {
                    // streamUrl stays empty until some row is picked, so a tap before any pick
                    // changes nothing.
                    if (streamUrl != "") {
                        startPlayback(MainActivity.this);
                        // Example: with currentLabel "Radio X" this renders a red ">>> " followed
                        // by "Radio X:" in cyan. Below API 24 this handler uses the one-argument
                        // Html.fromHtml.
                        String label = "<font color=#ee0000>>>> </font><font color=#00cccc>" + currentLabel + ":</font>";
                        Spanned styledLabel = Build.VERSION.SDK_INT >= 24 ? HtmlUtil.fromHtml(label)
                                : Html.fromHtml(label);
                        nowPlayingView.setText(styledLabel);
                        // Artist and track title are shown as "artist - title", for example "A -
                        // B". The cover view is revealed only with them.
                        if (artist != null && !artist.isEmpty()) {

                        Spanned styledTrack = Build.VERSION.SDK_INT >= 24 ? HtmlUtil.fromHtml("<font color=#555555> >> </font><font color=#00dd00>" + artist + " - " + trackTitle+ "</font>")
                                : ToastUtil.buildHtml(new StringBuilder("<font color=#555555> >> </font><font color=#00dd00>").append(artist).append(" - "), trackTitle, "</font>");
                        infoView.setText(styledTrack);
                            coverView.setVisibility(View.VISIBLE);
                    }
                    // The stop icon is set whether or not a track line was shown, since the artist
                    // check above only decides that line.
                    if (themeKey.equals("ik1")){
                         playButton.setImageResource(R.drawable.stop);
                         }
                         else if (themeKey.equals("ik2")){
                         playButton.setImageResource(R.drawable.stop1);
                        }
                        else if (themeKey.equals("ik3")){
                        playButton.setImageResource(R.drawable.stop2);
                         }
                        else if (themeKey.equals("ik4")){
                        playButton.setImageResource(R.drawable.stop3);
                         }
                        else if (themeKey.equals("ik5")){
                        playButton.setImageResource(R.drawable.stop5);
                        }
                    }
                }
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Opens the settings screen; its changes reach this activity through onResume,
                // which rereads the preferences on return.
                Intent intent = new Intent(MainActivity.this, settings.class);
                startActivity(intent);
            }
        });
        // Float.parseFloat accepts the default "1.0f" because it allows the f suffix and returns
        // 1.0; a stored value that is not a number throws NumberFormatException and ends onCreate.
        String volumeSetting = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_sound), "1.0f");
        soundVolume = Float.parseFloat(volumeSetting);

        // Shows the list chosen in settings and assigns listView, which onResume needs before it
        // sets the divider.
        loadSelectedList();

        // Sets sizes, background, font and useTurboPlayer; onResume runs it again, so settings
        // changed meanwhile are applied on return.
        applyPreferences();

    }

    /**
     * Rereads every setting each time the activity comes to the foreground, and starts a new
     * MetadataTask so the track line and the link slots are refreshed.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // This relies on onCreate having built all three adapters. The divider code below also
        // needs listView, which setupListView assigns.
        favoritesAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();

        // A new task each time, because an AsyncTask instance can run only once. Its result
        // reaches infoView after both network reads have finished or failed.
        new MetadataTask().execute();

        // When ekv_sw is on, the hardware volume keys adjust the music stream while this activity
        // is in front.
        if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("ekv_sw", false)) {
          setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);}

        if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean(getString(R.string.settings_turbo), true))
        {useTurboPlayer = true;
        } else {useTurboPlayer = false;}

        // While a service is tracked the label is redrawn, so a recreated activity whose views
        // were just inflated names the station again.
        if (currentIntent !=null) {
            Spanned styledLabel = Build.VERSION.SDK_INT >= 24 ? HtmlUtil.fromHtml("<font color=#ee0000>>>> </font><font color=#00cccc>" + currentLabel + ":</font>")
                    : ToastUtil.buildHtml(new StringBuilder("<font color=#ee0000>>>> </font><font color=#00cccc>"), currentLabel, ":</font>");
            nowPlayingView.setText(styledLabel);
        }

        // The size set here (default 19) is overwritten by applyPreferences at the end of this
        // method, which reads the same key with default 21 and adds font offsets. For a stored
        // "20" and font tff24 the label ends at 19 and the track line at 17.
        float textSize = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_size), "19"));
        nowPlayingView.setTextSize(textSize);
        infoView.setTextSize(textSize - 3f);

        // The level for the running player is read from the "set_sound" key here.
        soundVolume = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("set_sound", "1.0f"));

        // Only while a service is tracked. Mss.player is read as a static field; when it is null
        // the BASS path is taken, and the level reaches BASS only on the branch where BASS_Init
        // returns false.
        if (currentIntent !=null){
            ExoPlayer player = Mss.player;
            if(player != null) {player.setVolume(soundVolume);
            }else if(!BASS.BASS_Init(-1, 44100, 0)){
                    BASS.BASS_SetVolume(soundVolume);
            }
        }

        prefsTheme = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        ColorDrawable noDivider = new ColorDrawable(Color.TRANSPARENT);

        // setDivider takes its height from the drawable, and a ColorDrawable has no size of its
        // own, so the height is set after it. With the setting off the transparent drawable leaves
        // no visible line.
        if (prefsTheme.getBoolean(getString(R.string.settings_line), true)) {
            ColorDrawable redDivider = new ColorDrawable(Color.parseColor("#ff0000"));
            listView.setDivider(redDivider);
            listView.setDividerHeight(dividerHeight);
        } else {
            listView.setDivider(noDivider);
        }

        // A TV ui mode always gets landscape; elsewhere the setting picks portrait (default true)
        // or landscape.
        if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean(getString(R.string.settings_orient), true)
                && ((UiModeManager) getSystemService(UI_MODE_SERVICE)).getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Called after the icon setting may have changed, so icons and themeKey match the current
        // set before the next tap.
        applyThemeIcons();
        applyPreferences();
    }

    /**
     * Key "s04". Names come from SongData.names and streams from SongData.urls at the tapped
     * position, so the two arrays must keep the same order; a tap on a row past the end of urls
     * throws ArrayIndexOutOfBoundsException.
     */
    public final void setupListView() {
        listView = findViewById(R.id.listView);
        // A new adapter replaces the one built in onCreate over the same array.
        listAdapter = new StringArrayAdapter(this, SongData.names);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            String selectedUrl = SongData.urls[position];
            if (selectedUrl != "") {
                streamUrl = selectedUrl;
                currentLabel = SongData.names[position];

                startPlayback(MainActivity.this);
                Spanned styledLabel = Build.VERSION.SDK_INT >= 24 ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font><font color=#00dddd>" + currentLabel + ":</font>")
                        : ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font><font color=#00dddd>"), currentLabel, ":</font>");
                nowPlayingView.setText(styledLabel);

                if (themeKey.equals("ik1")){

                playButton.setImageResource(R.drawable.stop);
                     }  else if (themeKey.equals("ik2")){

                    playButton.setImageResource(R.drawable.stop1);
                } else if (themeKey.equals("ik3")){

                    playButton.setImageResource(R.drawable.stop2);
                }  else if (themeKey.equals("ik4")){

                    playButton.setImageResource(R.drawable.stop3);
                }  else if (themeKey.equals("ik5")){

                    playButton.setImageResource(R.drawable.stop5);
                }
            }

            // Counted on every tap, including rows whose URL is empty. tryFallbackLink runs after
            // playback has started, so an opened link comes up over the screen that just started
            // the stream.
            clickCount++;
            tryFallbackLink();
        });

        //  удаления и добавления в Избранное
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Long press flips the star of every station in favorites with this exact name and
            // redraws both starred lists. Returning true consumes the press, so no short tap
            // follows it.
            favoritesAdapter.toggleFavorite(SongData.names[position]);
            historyAdapter.notifyDataSetChanged(); // Обновляем исторический список
            favoritesAdapter.notifyDataSetChanged(); // Обновляем адаптер избранных треков

            ToastUtil.showToast(new StringBuilder("Added to Favorites - "), SongData.names[position], getApplicationContext(), Toast.LENGTH_SHORT);
            return true;
        });

    }


	public SharedPreferences.Editor prefsEditor;
	public SharedPreferences prefs_list;

    /**
     * Key "s05". Names come from SongData.namesOne and streams from SongData.urlsOne at the tapped
     * position; tapping row 2 plays urlsOne[2] under the label namesOne[2]. The steps match
     * setupListView: store the stream, start the service, draw the label, show the stop icon, then
     * count the tap.
     */
    public final void showListOne() {
		listView = findViewById(R.id.listView);
		listAdapter = new StringArrayAdapter(this, SongData.namesOne);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String url = SongData.urlsOne[position];
				// A row whose URL is empty starts nothing, but the tap is still counted below and
				// can still open a link.
				if (url != "") {
					streamUrl = url;
					currentLabel = SongData.namesOne[position];

					startPlayback(MainActivity.this);
					Spanned styled;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						styled = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>" + currentLabel
								+ ":</font>");
					} else {
						styled = ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>"), currentLabel,
								":</font>");
					}
					nowPlayingView.setText(styled);
					if (themeKey.equals("ik1")) {
						playButton.setImageResource(R.drawable.stop);
					} else if (themeKey.equals("ik2")) {
						playButton.setImageResource(R.drawable.stop1);
					} else if (themeKey.equals("ik3")) {
						playButton.setImageResource(R.drawable.stop2);
					} else if (themeKey.equals("ik4")) {
						playButton.setImageResource(R.drawable.stop3);
					} else if (themeKey.equals("ik5")) {
						playButton.setImageResource(R.drawable.stop5);
					}

				}
				clickCount++;
				tryFallbackLink();
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					favoritesAdapter.toggleFavorite(SongData.namesOne[position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
					SongData.namesOne[position], getApplicationContext(), Toast.LENGTH_SHORT);

					return true;
				}}
		);
    }
    /**
     * Key "s06", pairing SongData.namesTwo with SongData.urlsTwo. Long press changes a flag only
     * if favorites holds a station with exactly this name, because toggleFavorite matches by name;
     * a name missing there still gets the toast but no star.
     */
    public final void showListTwo() {
		listView = findViewById(R.id.listView);
		listAdapter = new StringArrayAdapter(this, SongData.namesTwo);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String url = SongData.urlsTwo[position];
				if (url != "") {
					streamUrl = url;
					currentLabel = SongData.namesTwo[position];

					startPlayback(MainActivity.this);
					Spanned styled;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						styled = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>" + currentLabel
								+ ":</font>");
					} else {
						styled = ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>"), currentLabel,
								":</font>");
					}
					nowPlayingView.setText(styled);
					if (themeKey.equals("ik1")) {
						playButton.setImageResource(R.drawable.stop);
					} else if (themeKey.equals("ik2")) {
						playButton.setImageResource(R.drawable.stop1);
					} else if (themeKey.equals("ik3")) {
						playButton.setImageResource(R.drawable.stop2);
					} else if (themeKey.equals("ik4")) {
						playButton.setImageResource(R.drawable.stop3);
					} else if (themeKey.equals("ik5")) {
						playButton.setImageResource(R.drawable.stop5);
					}
				}
				clickCount++;
				tryFallbackLink();
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					favoritesAdapter.toggleFavorite(SongData.namesTwo[position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
					SongData.namesTwo[position], getApplicationContext(), Toast.LENGTH_SHORT);

					return true;
				}}
		);
    }
    /**
     * Key "s07", pairing SongData.namesThree with SongData.urlsThree. The label is built by
     * HtmlUtil.fromHtml from API N and by ToastUtil.buildHtml below it, which receives the prefix,
     * the label and the closing part as three pieces.
     */
    public final void showListThree() {
		listView = findViewById(R.id.listView);
		listAdapter = new StringArrayAdapter(this, SongData.namesThree);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String url = SongData.urlsThree[position];
				if (url != "") {
					streamUrl = url;
					currentLabel = SongData.namesThree[position];

					startPlayback(MainActivity.this);
					Spanned styled;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						styled = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>" + currentLabel
								+ ":</font>");
					} else {
						styled = ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>"), currentLabel,
								":</font>");
					}
					nowPlayingView.setText(styled);
					if (themeKey.equals("ik1")) {
						playButton.setImageResource(R.drawable.stop);
					} else if (themeKey.equals("ik2")) {
						playButton.setImageResource(R.drawable.stop1);
					} else if (themeKey.equals("ik3")) {
						playButton.setImageResource(R.drawable.stop2);
					} else if (themeKey.equals("ik4")) {
						playButton.setImageResource(R.drawable.stop3);
					} else if (themeKey.equals("ik5")) {
						playButton.setImageResource(R.drawable.stop5);
					}
				}
				clickCount++;
				tryFallbackLink();
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					favoritesAdapter.toggleFavorite(SongData.namesThree[position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
					SongData.namesThree[position], getApplicationContext(), Toast.LENGTH_SHORT);

					return true;
				}}
		);
    }
    /**
     * Key "s08", pairing SongData.namesFour with SongData.urlsFour. startPlayback runs before the
     * label is redrawn, so if starting the service throws, the label still names the station shown
     * before.
     */
    public final void showListFour() {
		listView = findViewById(R.id.listView);
		listAdapter = new StringArrayAdapter(this, SongData.namesFour);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String url = SongData.urlsFour[position];
				if (url != "") {
					streamUrl = url;
					currentLabel = SongData.namesFour[position];

					startPlayback(MainActivity.this);
					Spanned styled;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						styled = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>" + currentLabel
								+ ":</font>");
					} else {
						styled = ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>"), currentLabel,
								":</font>");
					}
					nowPlayingView.setText(styled);
					if (themeKey.equals("ik1")) {
						playButton.setImageResource(R.drawable.stop);
					} else if (themeKey.equals("ik2")) {
						playButton.setImageResource(R.drawable.stop1);
					} else if (themeKey.equals("ik3")) {
						playButton.setImageResource(R.drawable.stop2);
					} else if (themeKey.equals("ik4")) {
						playButton.setImageResource(R.drawable.stop3);
					} else if (themeKey.equals("ik5")) {
						playButton.setImageResource(R.drawable.stop5);
					}
				}
				clickCount++;
				tryFallbackLink();
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					favoritesAdapter.toggleFavorite(SongData.namesFour[position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
					SongData.namesFour[position], getApplicationContext(), Toast.LENGTH_SHORT);

					return true;
				}}
		);
    }
    /**
     * Key "s09", pairing SongData.namesFive with SongData.urlsFive. Each call installs new
     * anonymous listeners on the shared listView, replacing whatever the previous list had set.
     */
    public final void showListFive() {
		listView = findViewById(R.id.listView);
		listAdapter = new StringArrayAdapter(this, SongData.namesFive);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String url = SongData.urlsFive[position];
				if (url != "") {
					streamUrl = url;
					currentLabel = SongData.namesFive[position];

					startPlayback(MainActivity.this);
					Spanned styled;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						styled = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>" + currentLabel
								+ ":</font>");
					} else {
						styled = ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>"), currentLabel,
								":</font>");
					}
					nowPlayingView.setText(styled);
					if (themeKey.equals("ik1")) {
						playButton.setImageResource(R.drawable.stop);
					} else if (themeKey.equals("ik2")) {
						playButton.setImageResource(R.drawable.stop1);
					} else if (themeKey.equals("ik3")) {
						playButton.setImageResource(R.drawable.stop2);
					} else if (themeKey.equals("ik4")) {
						playButton.setImageResource(R.drawable.stop3);
					} else if (themeKey.equals("ik5")) {
						playButton.setImageResource(R.drawable.stop5);
					}
				}
				clickCount++;
				tryFallbackLink();

			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						favoritesAdapter.toggleFavorite(SongData.namesFive[position]);
						historyAdapter.notifyDataSetChanged();
						favoritesAdapter.notifyDataSetChanged();
						ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
						SongData.namesFive[position], getApplicationContext(), Toast.LENGTH_SHORT);

						return true;
					}}
		);
	}
    /**
     * Key "s10", pairing SongData.namesSix with SongData.urlsSix. As in the other lists, the
     * handler writes the static streamUrl and currentLabel, which MetadataTask and the play button
     * read later.
     */
    public final void showListSix() {
		listView = findViewById(R.id.listView);
		listAdapter = new StringArrayAdapter(this, SongData.namesSix);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String url = SongData.urlsSix[position];
				if (url != "") {
					streamUrl = url;
					currentLabel = SongData.namesSix[position];
					startPlayback(MainActivity.this);
					Spanned styled;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						styled = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>" + currentLabel
								+ ":</font>");
					} else {
						styled = ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>"), currentLabel,
								":</font>");
					}
					nowPlayingView.setText(styled);
					if (themeKey.equals("ik1")) {
						playButton.setImageResource(R.drawable.stop);
					} else if (themeKey.equals("ik2")) {
						playButton.setImageResource(R.drawable.stop1);
					} else if (themeKey.equals("ik3")) {
						playButton.setImageResource(R.drawable.stop2);
					} else if (themeKey.equals("ik4")) {
						playButton.setImageResource(R.drawable.stop3);
					} else if (themeKey.equals("ik5")) {
						playButton.setImageResource(R.drawable.stop5);
					}
				}
				clickCount++;
				tryFallbackLink();
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						favoritesAdapter.toggleFavorite(SongData.namesSix[position]);
						historyAdapter.notifyDataSetChanged();
						favoritesAdapter.notifyDataSetChanged();
						ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
						SongData.namesSix[position], getApplicationContext(), Toast.LENGTH_SHORT);

						return true;
					}}
		);
	}

    /**
     * Key "s11". Titles come from SongData.titles but streams from SongData.urls, the same array
     * setupListView plays, so titles must line up with urls. This group builds the label with
     * Html.fromHtml itself instead of HtmlUtil.
     */
    public final void showFirstPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.titles);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tempUrl = SongData.urls[position];
                if (tempUrl != ""){
                    streamUrl = tempUrl;
                    currentLabel = SongData.titles[position];
                    startPlayback(MainActivity.this);

                    String htmlString = "<font color=#ff0000>>>> </font><font color=#00dddd>" + currentLabel + ":</font>";
                    Spanned text;

                    // The two-argument fromHtml and FROM_HTML_MODE_COMPACT exist only from API 24,
                    // so older levels take the one-argument call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
                    } else {
                        text = Html.fromHtml(htmlString);
                    }
                    nowPlayingView.setText(text);
                    if(themeKey.equals("ik1")) playButton.setImageResource(R.drawable.stop);
                    else if(themeKey.equals("ik2")) playButton.setImageResource(R.drawable.stop1);
                    else if(themeKey.equals("ik3")) playButton.setImageResource(R.drawable.stop2);
                    else if(themeKey.equals("ik4")) playButton.setImageResource(R.drawable.stop3);
                    else if (themeKey.equals("ik5")) playButton.setImageResource(R.drawable.stop5);
                }
                clickCount++;
                tryFallbackLink();
            }
        });

        // Логика долгого нажатия
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                favoritesAdapter.toggleFavorite(SongData.titles[position]);
                historyAdapter.notifyDataSetChanged();
                favoritesAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(),"Added to Favorites - " + SongData.titles[position], Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }

    /**
     * Key "s12", pairing SongData.titles2 with SongData.urls2. The stop icon is picked from
     * themeKey just as in the play button, ending with stop5 for ik5.
     */
    public final void showSecondPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.titles2);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tempUrl = SongData.urls2[position];
                if (tempUrl != ""){
                    streamUrl = tempUrl;
                    currentLabel = SongData.titles2[position];
                    startPlayback(MainActivity.this);

                    String htmlString = "<font color=#ff0000>>>> </font><font color=#00dddd>" + currentLabel + ":</font>";
                    Spanned text;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
                    } else {
                        text = Html.fromHtml(htmlString);
                    }
                    nowPlayingView.setText(text);
                    if(themeKey.equals("ik1")) playButton.setImageResource(R.drawable.stop);
                    else if(themeKey.equals("ik2")) playButton.setImageResource(R.drawable.stop1);
                    else if(themeKey.equals("ik3")) playButton.setImageResource(R.drawable.stop2);
                    else if(themeKey.equals("ik4")) playButton.setImageResource(R.drawable.stop3);
                    else if (themeKey.equals("ik5")) playButton.setImageResource(R.drawable.stop5);
                }
                clickCount++;
                tryFallbackLink();
            }
        });

        // Логика долгого нажатия
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                favoritesAdapter.toggleFavorite(SongData.titles2[position]);
                historyAdapter.notifyDataSetChanged();
                favoritesAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(),"Added to Favorites - " + SongData.titles2[position], Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }

    /**
     * Key "s13", pairing SongData.titles3 with SongData.urls3. currentLabel is set before
     * startPlayback runs, but the service intent carries only the stream address.
     */
    public final void showThirdPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.titles3);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tempUrl = SongData.urls3[position];
                if (tempUrl != ""){
                    streamUrl = tempUrl;
                    currentLabel = SongData.titles3[position];
                    startPlayback(MainActivity.this);


                    String htmlString = "<font color=#ff0000>>>> </font><font color=#00dddd>" + currentLabel + ":</font>";
                    Spanned text;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
                    } else {
                        text = Html.fromHtml(htmlString);
                    }
                    nowPlayingView.setText(text);
                    if(themeKey.equals("ik1")) playButton.setImageResource(R.drawable.stop);
                    else if(themeKey.equals("ik2")) playButton.setImageResource(R.drawable.stop1);
                    else if(themeKey.equals("ik3")) playButton.setImageResource(R.drawable.stop2);
                    else if(themeKey.equals("ik4")) playButton.setImageResource(R.drawable.stop3);
                    else if (themeKey.equals("ik5")) playButton.setImageResource(R.drawable.stop5);
                }
                clickCount++;
                tryFallbackLink();
            }
        });

        // Логика долгого нажатия
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                favoritesAdapter.toggleFavorite(SongData.titles3[position]);
                historyAdapter.notifyDataSetChanged();
                favoritesAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(),"Added to Favorites - " + SongData.titles3[position], Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }

    /**
     * Key "s14", pairing SongData.titles4 with SongData.urls4. Like the rest of this group, long
     * press shows its toast through Toast.makeText directly instead of ToastUtil.
     */
    public final void showFourthPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.titles4);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tempUrl = SongData.urls4[position];
                if (tempUrl != ""){
                    streamUrl = tempUrl;
                    currentLabel = SongData.titles4[position];
                    startPlayback(MainActivity.this);


                    String htmlString = "<font color=#ff0000>>>> </font><font color=#00dddd>" + currentLabel + ":</font>";
                    Spanned text;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
                    } else {
                        text = Html.fromHtml(htmlString);
                    }
                    nowPlayingView.setText(text);

                    if(themeKey.equals("ik1")) playButton.setImageResource(R.drawable.stop);
                    else if(themeKey.equals("ik2")) playButton.setImageResource(R.drawable.stop1);
                    else if(themeKey.equals("ik3")) playButton.setImageResource(R.drawable.stop2);
                    else if(themeKey.equals("ik4")) playButton.setImageResource(R.drawable.stop3);
                    else if (themeKey.equals("ik5")) playButton.setImageResource(R.drawable.stop5);
                }
                clickCount++;
                tryFallbackLink();
            }
        });

        // Логика долгого нажатия
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                favoritesAdapter.toggleFavorite(SongData.titles4[position]);
                historyAdapter.notifyDataSetChanged();
                favoritesAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(),"Added to Favorites - " + SongData.titles4[position], Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }

    /**
     * Reached by key "s21", not by a key between s14 and s17; pairs SongData.titles5 with
     * SongData.urls5.
     */
    public final void showFifthPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.titles5);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tempUrl = SongData.urls5[position];
                if (tempUrl != ""){
                    streamUrl = tempUrl;
                    currentLabel = SongData.titles5[position];
                    startPlayback(MainActivity.this);


                    String htmlString = "<font color=#ff0000>>>> </font><font color=#00dddd>" + currentLabel + ":</font>";
                    Spanned text;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
                    } else {
                        text = Html.fromHtml(htmlString);
                    }
                    nowPlayingView.setText(text);

                    if(themeKey.equals("ik1")) playButton.setImageResource(R.drawable.stop);
                    else if(themeKey.equals("ik2")) playButton.setImageResource(R.drawable.stop1);
                    else if(themeKey.equals("ik3")) playButton.setImageResource(R.drawable.stop2);
                    else if(themeKey.equals("ik4")) playButton.setImageResource(R.drawable.stop3);
                    else if (themeKey.equals("ik5")) playButton.setImageResource(R.drawable.stop5);
                }
                clickCount++;
                tryFallbackLink();
            }
        });

        // Логика долгого нажатия
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                favoritesAdapter.toggleFavorite(SongData.titles5[position]);
                historyAdapter.notifyDataSetChanged();
                favoritesAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(),"Added to Favorites - " + SongData.titles5[position], Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }

    /**
     * Key "s17", pairing SongData.titles6 with SongData.urls6. Tapping row 0 plays urls6[0] under
     * the name titles6[0]; a urls6 shorter than titles6 throws ArrayIndexOutOfBoundsException for
     * rows past its end.
     */
    public final void showSixthPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.titles6);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tempUrl = SongData.urls6[position];
                if (tempUrl != ""){
                    streamUrl = tempUrl;
                    currentLabel = SongData.titles6[position];
                    startPlayback(MainActivity.this);


                    String htmlString = "<font color=#ff0000>>>> </font><font color=#00dddd>" + currentLabel + ":</font>";
                    Spanned text;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
                    } else {
                        text = Html.fromHtml(htmlString);
                    }
                    nowPlayingView.setText(text);

                    if(themeKey.equals("ik1")) playButton.setImageResource(R.drawable.stop);
                    else if(themeKey.equals("ik2")) playButton.setImageResource(R.drawable.stop1);
                    else if(themeKey.equals("ik3")) playButton.setImageResource(R.drawable.stop2);
                    else if(themeKey.equals("ik4")) playButton.setImageResource(R.drawable.stop3);
                    else if (themeKey.equals("ik5")) playButton.setImageResource(R.drawable.stop5);
                }
                clickCount++;
                tryFallbackLink();
            }
        });

        // Логика долгого нажатия
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                favoritesAdapter.toggleFavorite(SongData.titles6[position]);
                historyAdapter.notifyDataSetChanged();
                favoritesAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(),"Added to Favorites - " + SongData.titles6[position], Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }


    /**
     * Key "s19", pairing SongData.firstNames with SongData.firstUrls. This group reaches the
     * adapters through MainActivity.this, which names the same fields the shorter forms above use.
     */
    public final void showFirstPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.firstNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                String url = SongData.firstUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.firstNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>"), currentLabel, ":</font>");
                    nowPlayingView.setText(spanned);
                    // Show the stop icon of the chosen icon set
                    if (themeKey.equals("ik1")) {
                        playButton.setImageResource(R.drawable.stop);
                    } else if (themeKey.equals("ik2")) {
                        playButton.setImageResource(R.drawable.stop1);
                    } else if (themeKey.equals("ik3")) {
                        playButton.setImageResource(R.drawable.stop2);
                    } else if (themeKey.equals("ik4")) {
                        playButton.setImageResource(R.drawable.stop3);
                    } else if (themeKey.equals("ik5")) {
                        playButton.setImageResource(R.drawable.stop5);
                    }
                }
                clickCount++;
                tryFallbackLink();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                // Add the station to favorites
                MainActivity.this.favoritesAdapter.toggleFavorite(SongData.firstNames[position]);
                // Refresh both adapters so UI reflects the change
                MainActivity.this.historyAdapter.notifyDataSetChanged();
                MainActivity.this.favoritesAdapter.notifyDataSetChanged();
                // Show toast confirmation
                Context context = MainActivity.this.getApplicationContext();
                // The final argument is passed through as the toast duration.
                ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
                        SongData.firstNames[position], context, Toast.LENGTH_SHORT);
                return true;
            }
        });
    }

    /**
     * Key "s20", pairing SongData.secondNames with SongData.secondUrls. Long press flips the star
     * by name and redraws both starred lists before the toast.
     */
    public final void showSecondPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.secondNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                String url = SongData.secondUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.secondNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>"), currentLabel, ":</font>");
                    nowPlayingView.setText(spanned);
                    // Show the stop icon of the chosen icon set
                    if (themeKey.equals("ik1")) {
                        playButton.setImageResource(R.drawable.stop);
                    } else if (themeKey.equals("ik2")) {
                        playButton.setImageResource(R.drawable.stop1);
                    } else if (themeKey.equals("ik3")) {
                        playButton.setImageResource(R.drawable.stop2);
                    } else if (themeKey.equals("ik4")) {
                        playButton.setImageResource(R.drawable.stop3);
                    } else if (themeKey.equals("ik5")) {
                        playButton.setImageResource(R.drawable.stop5);
                    }
                }
                clickCount++;
                tryFallbackLink();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                // Add the station to favorites
                MainActivity.this.favoritesAdapter.toggleFavorite(SongData.secondNames[position]);
                // Refresh both adapters so UI reflects the change
                MainActivity.this.historyAdapter.notifyDataSetChanged();
                MainActivity.this.favoritesAdapter.notifyDataSetChanged();
                // Show toast confirmation
                Context context = MainActivity.this.getApplicationContext();
                ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
                        SongData.secondNames[position], context, Toast.LENGTH_SHORT);
                return true;
            }
        });
    }

    /**
     * Key "s22", pairing SongData.thirdNames with SongData.thirdUrls; key s21 between this and the
     * previous one opens showFifthPlaylist instead.
     */
    public final void showThirdPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.thirdNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                String url = SongData.thirdUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.thirdNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>"), currentLabel, ":</font>");
                    nowPlayingView.setText(spanned);
                    // Show the stop icon of the chosen icon set
                    if (themeKey.equals("ik1")) {
                        playButton.setImageResource(R.drawable.stop);
                    } else if (themeKey.equals("ik2")) {
                        playButton.setImageResource(R.drawable.stop1);
                    } else if (themeKey.equals("ik3")) {
                        playButton.setImageResource(R.drawable.stop2);
                    } else if (themeKey.equals("ik4")) {
                        playButton.setImageResource(R.drawable.stop3);
                    } else if (themeKey.equals("ik5")) {
                        playButton.setImageResource(R.drawable.stop5);
                    }
                }
                clickCount++;
                tryFallbackLink();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                // Add the station to favorites
                MainActivity.this.favoritesAdapter.toggleFavorite(SongData.thirdNames[position]);
                // Refresh both adapters so UI reflects the change
                MainActivity.this.historyAdapter.notifyDataSetChanged();
                MainActivity.this.favoritesAdapter.notifyDataSetChanged();
                // Show toast confirmation
                Context context = MainActivity.this.getApplicationContext();
                ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
                        SongData.thirdNames[position], context, Toast.LENGTH_SHORT);
                return true;
            }
        });
    }

    /**
     * Key "s23", pairing SongData.fourthNames with SongData.fourthUrls. The tap counter advances
     * after the playback branch whether or not a stream started.
     */
    public final void showFourthPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.fourthNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                String url = SongData.fourthUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.fourthNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>"), currentLabel, ":</font>");
                    nowPlayingView.setText(spanned);
                    // Show the stop icon of the chosen icon set
                    if (themeKey.equals("ik1")) {
                        playButton.setImageResource(R.drawable.stop);
                    } else if (themeKey.equals("ik2")) {
                        playButton.setImageResource(R.drawable.stop1);
                    } else if (themeKey.equals("ik3")) {
                        playButton.setImageResource(R.drawable.stop2);
                    } else if (themeKey.equals("ik4")) {
                        playButton.setImageResource(R.drawable.stop3);
                    } else if (themeKey.equals("ik5")) {
                        playButton.setImageResource(R.drawable.stop5);
                    }
                }
                clickCount++;
                tryFallbackLink();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                // Add the station to favorites
                MainActivity.this.favoritesAdapter.toggleFavorite(SongData.fourthNames[position]);
                // Refresh both adapters so UI reflects the change
                MainActivity.this.historyAdapter.notifyDataSetChanged();
                MainActivity.this.favoritesAdapter.notifyDataSetChanged();
                // Show toast confirmation
                Context context = MainActivity.this.getApplicationContext();
                ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
                        SongData.fourthNames[position], context, Toast.LENGTH_SHORT);
                return true;
            }
        });
    }

    /**
     * Key "s24", pairing SongData.fifthNames with SongData.fifthUrls. Row text and label come from
     * the same array, so the label always matches the tapped row's name.
     */
    public final void showFifthPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.fifthNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                String url = SongData.fifthUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.fifthNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>"), currentLabel, ":</font>");
                    nowPlayingView.setText(spanned);
                    // Show the stop icon of the chosen icon set
                    if (themeKey.equals("ik1")) {
                        playButton.setImageResource(R.drawable.stop);
                    } else if (themeKey.equals("ik2")) {
                        playButton.setImageResource(R.drawable.stop1);
                    } else if (themeKey.equals("ik3")) {
                        playButton.setImageResource(R.drawable.stop2);
                    } else if (themeKey.equals("ik4")) {
                        playButton.setImageResource(R.drawable.stop3);
                    } else if (themeKey.equals("ik5")) {
                        playButton.setImageResource(R.drawable.stop5);
                    }
                }
                clickCount++;
                tryFallbackLink();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                // Add the station to favorites
                MainActivity.this.favoritesAdapter.toggleFavorite(SongData.fifthNames[position]);
                // Refresh both adapters so UI reflects the change
                MainActivity.this.historyAdapter.notifyDataSetChanged();
                MainActivity.this.favoritesAdapter.notifyDataSetChanged();
                // Show toast confirmation
                Context context = MainActivity.this.getApplicationContext();
                ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
                        SongData.fifthNames[position], context, Toast.LENGTH_SHORT);
                return true;
            }
        });
    }

    /**
     * Key "s25", pairing SongData.sixthNames with SongData.sixthUrls, the last of the six lists in
     * this group.
     */
    public final void showSixthPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.sixthNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                String url = SongData.sixthUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.sixthNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>"), currentLabel, ":</font>");
                    nowPlayingView.setText(spanned);
                    // Show the stop icon of the chosen icon set
                    if (themeKey.equals("ik1")) {
                        playButton.setImageResource(R.drawable.stop);
                    } else if (themeKey.equals("ik2")) {
                        playButton.setImageResource(R.drawable.stop1);
                    } else if (themeKey.equals("ik3")) {
                        playButton.setImageResource(R.drawable.stop2);
                    } else if (themeKey.equals("ik4")) {
                        playButton.setImageResource(R.drawable.stop3);
                    } else if (themeKey.equals("ik5")) {
                        playButton.setImageResource(R.drawable.stop5);
                    }
                }
                clickCount++;
                tryFallbackLink();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                // Add the station to favorites
                MainActivity.this.favoritesAdapter.toggleFavorite(SongData.sixthNames[position]);
                // Refresh both adapters so UI reflects the change
                MainActivity.this.historyAdapter.notifyDataSetChanged();
                MainActivity.this.favoritesAdapter.notifyDataSetChanged();
                // Show toast confirmation
                Context context = MainActivity.this.getApplicationContext();
                ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
                        SongData.sixthNames[position], context, Toast.LENGTH_SHORT);
                return true;
            }
        });
    }

	/**
	 * Key "s27". It shows the SongData.stationNames and SongData.stationUrls arrays, which are
	 * distinct from this class's static lists of the same names; showFavorites plays from the same
	 * two arrays.
	 */
	public final void initStationList()
	{
		listView=findViewById(R.id.listView);
		MainActivity.this.listAdapter=new StringArrayAdapter(this,
			SongData.stationNames);
		MainActivity.this.listView.setAdapter(MainActivity.this.listAdapter);

		MainActivity.this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View v,int index,long id)
			{
				String selectedUrl;
				selectedUrl=SongData.stationUrls[index];

				if(selectedUrl!=""){
					// The static fields are written through the class name; they are the same
					// fields every other list sets.
					MainActivity.streamUrl=selectedUrl;
					MainActivity.currentLabel=SongData.stationNames[index];
					MainActivity.startPlayback(MainActivity.this);

					Spanned msg;
					if(Build.VERSION.SDK_INT>=24){
						msg=HtmlUtil.fromHtml("<font color=#ff0000>"
																					 +">>>"+" "
																					 + "</font>"
																					 +
																					 "<font color=#00dddd>"
																					 +MainActivity.currentLabel+":"
																					 +"</font>");
					}else{ // api < 24
						msg=ToastUtil.buildHtml(new StringBuilder(
																					 "<font color=#ff0000>>>> </font><font color=#00dddd>"),
																					 MainActivity.currentLabel,
																					 ":</font>");
					}

					MainActivity.nowPlayingView.setText(msg);
					// Theme-based play button icon
					if(MainActivity.this.themeKey.equals("ik1"))
						MainActivity.this.playButton.setImageResource(R.drawable.stop);
					else if(MainActivity.this.themeKey.equals("ik2"))
						MainActivity.this.playButton.setImageResource(R.drawable.stop1);
					else if(MainActivity.this.themeKey.equals("ik3"))
						MainActivity.this.playButton.setImageResource(R.drawable.stop2);
					else if(MainActivity.this.themeKey.equals("ik4"))
						MainActivity.this.playButton.setImageResource(R.drawable.stop3);
					else if(MainActivity.this.themeKey.equals("ik5"))
						MainActivity.this.playButton.setImageResource(R.drawable.stop5);								
				}				

				MainActivity.clickCount++;
				MainActivity.this.tryFallbackLink();

			} // END of onItemClick()

		});

			MainActivity.this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
					View v,
					int index,
					long id)
				{
					MainActivity.this.favoritesAdapter.toggleFavorite(
						SongData.stationNames[index]);
					MainActivity.this.historyAdapter.notifyDataSetChanged();
					MainActivity.this.favoritesAdapter.notifyDataSetChanged();
					Context appContext=getApplicationContext();
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
						SongData.stationNames[index],appContext,Toast.LENGTH_SHORT);
					return true;
				}
			}); // END of OnLongClickListener()

	}

	/**
	 * Key "s15" and the star button. Rebuilds the favorites-only view: the first default station,
	 * then every flagged station of favorites in list order, then a "★★★" footer whose URL "+++"
	 * marks it as not playable. The rows match the flags at call time; stars changed later show in
	 * this list only after the next call.
	 */
	public final void loadFavoritesList()
	{

			stationNames.clear();
			stationUrls.clear();
			stationNames.clear();
			stationUrls.clear();

			// Index 0 always holds SongData.defaultNames[0] and defaultUrls[0], so with no
			// favorites the list has two rows: that station and the footer.
			stationUrls.add(SongData.defaultUrls[0]);
			stationNames.add(SongData.defaultNames[0]);
			java.util.Iterator<FavoriteItem> iterator=
				favoritesAdapter.getCheckedItems().iterator();
			while(iterator.hasNext()){
				FavoriteItem favoriteItem=iterator.next();
				// Each checked item supplies its own name and URL, so this list plays the URL
				// stored in the FavoriteItem rather than looking it up in a SongData array.
				stationNames.add(favoriteItem.name);
				stationUrls.add(favoriteItem.url);
			}
			stationNames.add("★★★");
			stationUrls.add("+++");

			MainActivity.favoriteEntries.clear();
			// favoriteEntries mirrors the two lists one to one; every entry is created flagged, so
			// its star shows as set.
			for(int i=0;i<stationNames.size();i++){
				MainActivity.favoriteEntries.add(new FavoriteItem(
					stationNames.get(i),
					stationUrls.get(i),
					true));
			}

			listView=findViewById(R.id.listView);
			// A new TrackListAdapter over the rebuilt list replaces the one from onCreate, so
			// later notify calls on historyAdapter reach this one.
			historyAdapter=new TrackListAdapter(this,MainActivity.favoriteEntries);
			listView.setAdapter(MainActivity.this.historyAdapter);

			MainActivity.this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent,View v,int index,long id) {


					// As in showFavorites, the count and tryFallbackLink sit inside this branch,
					// so tapping the footer adds nothing to clickCount.
					if(MainActivity.stationUrls.get(index)!="+++") {
						MainActivity.streamUrl= MainActivity.stationUrls.get(index);
						MainActivity.currentLabel=MainActivity.stationNames.get(index);
 
						MainActivity.startPlayback(MainActivity.this);
						
						Spanned msg;
						if(Build.VERSION.SDK_INT>=24){
							msg=HtmlUtil.fromHtml("<font color=#ff0000>"
																						 +">>>"+" "
																						 + "</font>"
																						 +
																						 "<font color=#00dddd>"
																						 +MainActivity.currentLabel+":"
																						 +"</font>");
						}else{ // api < 24
							msg=ToastUtil.buildHtml(new StringBuilder(
																						 "<font color=#ff0000>>>> </font><font color=#00dddd>"),
																						 MainActivity.currentLabel,
																						 ":</font>");
						}
						MainActivity.nowPlayingView.setText(msg);
						// Theme-based play button icon
						if(MainActivity.this.themeKey.equals("ik1"))
							MainActivity.this.playButton.setImageResource(R.drawable.stop);
						else if(MainActivity.this.themeKey.equals("ik2"))
							MainActivity.this.playButton.setImageResource(R.drawable.stop1);
						else if(MainActivity.this.themeKey.equals("ik3"))
							MainActivity.this.playButton.setImageResource(R.drawable.stop2);
						else if(MainActivity.this.themeKey.equals("ik4"))
							MainActivity.this.playButton.setImageResource(R.drawable.stop3);
						else if(MainActivity.this.themeKey.equals("ik5"))
							MainActivity.this.playButton.setImageResource(R.drawable.stop5);															

						MainActivity.clickCount++;
						MainActivity.this.tryFallbackLink();
					}
				}
			}); // END of OnClickListener()

			MainActivity.this.listView.setOnItemLongClickListener(
				new NoOpItemLongClickListener());

	} // END of loadFavoritesList()	

	@Override
	public final void onBackPressed() {
	    super.onBackPressed();
	}

	@Override
	public final void onDestroy() {
	    super.onDestroy();
	}

	/**
	 * Writing here stores the flags each time the activity leaves the foreground, so a process
	 * ended later still keeps them; onCreate reads the same file back.
	 */
	@Override
	public final void onPause() {
	    super.onPause();
	    saveFavorites();
	}

	/**
	 * Applies size, background, font and player choice from the default preferences. A background
	 * key outside the known ones falls to plain black, and a font key outside them keeps whatever
	 * typeface the label already had.
	 */
	public final void applyPreferences() {
		 // Default "21" here; infoView is always 3 smaller, for example 21 and 18, and only the
		 // label gets font offsets below.
		 float nowPlayingSize = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_size), "21"));
		 nowPlayingView.setTextSize(nowPlayingSize);
		 infoView.setTextSize(nowPlayingSize - 3);

		 // Default "bbb20". Two styles: keys such as bbb1 put the picture on rootLayout itself and
		 // hide backgroundImage, while keys such as bbb4 paint rootLayout black and show the
		 // picture in backgroundImage. bbb14, ccc1 and ccc2 are plain black. Only www15 sets a
		 // scale type, CENTER_CROP, and it stays on the view when a later resume picks another
		 // picture.
		 String backKey = String.valueOf(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_back), "bbb20"));
			if (backKey.equals("bbb1")) {
				Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.nebula,null);
				backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(background);
			} else if (backKey.equals("bbb2")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.nissangtr,null); backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(background);
			} else if (backKey.equals("bbb3")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.rosa,null); backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(background);
			} else if (backKey.equals("bbb4")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.semla,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background); 			
			} else if (backKey.equals("bbb5")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.cybergirl1,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background);  
			} else if (backKey.equals("bbb7")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.taps,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background);  
			} else if (backKey.equals("bbb8")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.mount,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background); 
			} else if (backKey.equals("bbb9")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.cybergirl2,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background);  
			} else if (backKey.equals("bbb10")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.skull,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background);  
			} else if (backKey.equals("bbb11")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.ncl,null); backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(background);
			} else if (backKey.equals("bbb12")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.nebula1,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background);
			} else if (backKey.equals("bbb13")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.dg,null); backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(background);
			} else if (backKey.equals("bbb14")) {rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.INVISIBLE);
			} else if (backKey.equals("bbb15")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.palm1,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background);
			} else if (backKey.equals("bbb17")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.synth,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background);
			} else if (backKey.equals("bbb18")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.breakbeat,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background); 
			} else if (backKey.equals("bbb19")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.ms,null); backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(background);
			} else if (backKey.equals("bbb20")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.retro,null); rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background); 
			} else if (backKey.equals("ccc1")) {rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.INVISIBLE);
			} else if (backKey.equals("ccc2")) {rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.INVISIBLE);
			} else if (backKey.equals("www15")) {Drawable background = DrawableHelper.getDrawable(getResources(),R.drawable.minion,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(background);  backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.INVISIBLE);
			};
		
		// The assignment inside the expression also stores the preferences in the prefs field. The
		// default "tff24" gives fontTff24 at one below the base, so base 21 becomes 20. Keys tff0
		// and tff22, which the adapters know, match no branch here; tff37 adds 7, so base 21
		// becomes 28.
		String fontKey = String.valueOf((prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext())).getString(getString(R.string.settings_font), "tff24"));
			if (fontKey.equals("tff1")) {nowPlayingView.setTypeface(fontTff1);
			} else if (fontKey.equals("tff2")) {nowPlayingView.setTypeface(fontTff2);
			} else if (fontKey.equals("tff3")) {nowPlayingView.setTypeface(fontTff3);nowPlayingView.setTextSize(nowPlayingSize + 2);
			} else if (fontKey.equals("tff4")) {nowPlayingView.setTypeface(fontTff4);
			} else if (fontKey.equals("tff5")) {nowPlayingView.setTypeface(fontTff5);
			} else if (fontKey.equals("tff7")) {nowPlayingView.setTypeface(fontTff7); nowPlayingView.setTextSize(nowPlayingSize + 1);
			} else if (fontKey.equals("tff8")) {nowPlayingView.setTypeface(fontTff8);	
			} else if (fontKey.equals("tff9")) {nowPlayingView.setTypeface(fontTff9);	
			} else if (fontKey.equals("tff10")) {nowPlayingView.setTypeface(fontTff10);
			} else if (fontKey.equals("tff11")) {nowPlayingView.setTypeface(fontTff11);	
			} else if (fontKey.equals("tff12")) {nowPlayingView.setTypeface(fontTff12);	
			} else if (fontKey.equals("tff13")) {nowPlayingView.setTypeface(bodyFont);						
			} else if (fontKey.equals("tff14")) {nowPlayingView.setTypeface(fontTff14);	 nowPlayingView.setTextSize(nowPlayingSize - 1);
			} else if (fontKey.equals("tff15")) {nowPlayingView.setTypeface(fontTff15); nowPlayingView.setTextSize(nowPlayingSize + 5);				
			} else if (fontKey.equals("tff17")) {nowPlayingView.setTypeface(fontTff17);	 
			} else if (fontKey.equals("tff18")) {nowPlayingView.setTypeface(fontTff18);	
			} else if (fontKey.equals("tff19")) {nowPlayingView.setTypeface(fontTff19); nowPlayingView.setTextSize(nowPlayingSize - 3);	
			} else if (fontKey.equals("tff20")) {nowPlayingView.setTypeface(fontTff2);	 nowPlayingView.setTextSize(nowPlayingSize - 3);	
			} else if (fontKey.equals("tff23")) {nowPlayingView.setTypeface(fontTff23); nowPlayingView.setTypeface(bodyFont); nowPlayingView.setTextSize(nowPlayingSize);				
			} else if (fontKey.equals("tff24")) {nowPlayingView.setTypeface(fontTff24); nowPlayingView.setTextSize(nowPlayingSize - 1);			
			} else if (fontKey.equals("tff25")) {nowPlayingView.setTypeface(fontTff25);	 nowPlayingView.setTextSize(nowPlayingSize + 3);	
			} else if (fontKey.equals("tff27")) {nowPlayingView.setTypeface(fontTff27);	 nowPlayingView.setTextSize(nowPlayingSize);	
			} else if (fontKey.equals("tff28")) {nowPlayingView.setTypeface(fontTff28); nowPlayingView.setTextSize(nowPlayingSize + 3);				
			} else if (fontKey.equals("tff29")) {nowPlayingView.setTypeface(fontTff29);	 nowPlayingView.setTextSize(nowPlayingSize);	
			} else if (fontKey.equals("tff30")) {nowPlayingView.setTypeface(fontTff30);	 nowPlayingView.setTextSize(nowPlayingSize - 2);	
			} else if (fontKey.equals("tff34")) {nowPlayingView.setTypeface(fontTff34); nowPlayingView.setTextSize(nowPlayingSize + 2);				
			} else if (fontKey.equals("tff35")) {nowPlayingView.setTypeface(fontTff35);	 nowPlayingView.setTextSize(nowPlayingSize - 5);
			} else if (fontKey.equals("tff37")) {nowPlayingView.setTypeface(fontTff37);	 nowPlayingView.setTextSize(nowPlayingSize + 7);
			};

		 // Sets the static useTurboPlayer straight from the turbo setting, default true.
		 boolean valueTurbo = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean(getString(R.string.settings_turbo), true);
		 if (valueTurbo) {useTurboPlayer = true;
			} else {useTurboPlayer = false;
			};
	}	  

	/**
	 * Maps the stored key "list_volue" to one show method; the default "s01" shows every station
	 * with stars. Keys with no branch, such as s16, s18 or s26, install nothing and leave listView
	 * as it was.
	 */
	public final void loadSelectedList() {
		// 1. Читаем сохранённый выбор
		prefs_list = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		String selectedList = prefs_list.getString("list_volue", "s01");
		// 2. Вызываем соответствующий метод
		if (selectedList.equals("s01")) {
			showFavorites();
		} else if (selectedList.equals("s02")) {
			showStationGroupA();
		} else if (selectedList.equals("s03")) {
			showStationGroupB();
		} else if (selectedList.equals("s04")) {
			setupListView();
		} else if (selectedList.equals("s05")) {
			showListOne();
		} else if (selectedList.equals("s06")) {
			showListTwo();
		} else if (selectedList.equals("s07")) {
			showListThree();
		} else if (selectedList.equals("s08")) {
			showListFour();
		} else if (selectedList.equals("s09")) {
			showListFive();
		} else if (selectedList.equals("s10")) {
			showListSix();
		} else if (selectedList.equals("s11")) {
			showFirstPlaylist();
		} else if (selectedList.equals("s12")) {
			showSecondPlaylist();
		} else if (selectedList.equals("s13")) {
			showThirdPlaylist();
		} else if (selectedList.equals("s14")) {
			showFourthPlaylist();
		} else if (selectedList.equals("s15")) {
			loadFavoritesList();
		} else if (selectedList.equals("s17")) {
			showSixthPlaylist();
		} else if (selectedList.equals("s19")) {
			showFirstPlaylist2();
		} else if (selectedList.equals("s20")) {
			showSecondPlaylist2();
		} else if (selectedList.equals("s21")) {
			showFifthPlaylist();
		} else if (selectedList.equals("s22")) {
			showThirdPlaylist2();
		} else if (selectedList.equals("s23")) {
			showFourthPlaylist2();
		} else if (selectedList.equals("s24")) {
			showFifthPlaylist2();
		} else if (selectedList.equals("s25")) {
			showSixthPlaylist2();
		} else if (selectedList.equals("s27")) {
			initStationList();
		}
	}

/**
 * openFileOutput in MODE_PRIVATE replaces the file, so it ends up holding exactly the checked
 * names, one per line, in favorites order. With nothing checked the file becomes empty, and the
 * next onCreate turns that into a single "-" entry.
 */
public final void saveFavorites() {
		try {

BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(openFileOutput("zx.zx", MODE_PRIVATE)));
			for (FavoriteItem item : favoritesAdapter.getCheckedItems()) {
				    writer.write(item.name +"\n");
			}
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
}

	/**
	 * Default "ik2". Any other stored key still becomes themeKey but changes no icon, and the tap
	 * handlers then leave the play icon as it is too.
	 */
	public final void applyThemeIcons() {
		String key = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_list), "ik2");
		themeKey = String.valueOf(key);
		// The play icon depends on currentIntent, so a resumed activity shows stop while a service
		// started earlier is still tracked.
		if (themeKey.equals("ik1")) {
			if (currentIntent == null) {
				playButton.setImageResource(R.drawable.plai);
			} else {
				playButton.setImageResource(R.drawable.stop);
			}
			settingsButton.setImageResource(R.drawable.settings);
			listButton.setImageResource(R.drawable.list);
			favoriteButton.setImageResource(R.drawable.favorites3);

		} else if (themeKey.equals("ik2")) {
			if (currentIntent == null) {
				playButton.setImageResource(R.drawable.plai1);
			} else {
				playButton.setImageResource(R.drawable.stop1);
			}
			settingsButton.setImageResource(R.drawable.settings1);
			listButton.setImageResource(R.drawable.list1);
			favoriteButton.setImageResource(R.drawable.favorites31);

		} else if (themeKey.equals("ik3")) {
			if (currentIntent == null) {
				playButton.setImageResource(R.drawable.plai2);
			} else {
				playButton.setImageResource(R.drawable.stop2);
			}
			settingsButton.setImageResource(R.drawable.settings2);
			listButton.setImageResource(R.drawable.list2);
			favoriteButton.setImageResource(R.drawable.favorites32);

		} else if (themeKey.equals("ik4")) {
			if (currentIntent == null) {
				playButton.setImageResource(R.drawable.plai3);
			} else {
				playButton.setImageResource(R.drawable.stop3);
			}
			settingsButton.setImageResource(R.drawable.settings3);
			listButton.setImageResource(R.drawable.list3);
			favoriteButton.setImageResource(R.drawable.favorites33);

		} else if (themeKey.equals("ik5")) {
			if (currentIntent == null) {
				playButton.setImageResource(R.drawable.plai5);
			} else {
				playButton.setImageResource(R.drawable.stop5);
			}
			settingsButton.setImageResource(R.drawable.settings5);
			listButton.setImageResource(R.drawable.list5);
			favoriteButton.setImageResource(R.drawable.favorites35);
		}
	}

	/**
	 * Key "s01". Shows every station with its star through a new FavoritesAdapter over favorites,
	 * then plays by position from SongData.stationUrls and SongData.stationNames. Those arrays
	 * must keep the order of SongData.favoriteNames, which built favorites, or a tap plays a
	 * different station than the row shows.
	 */
	public final void showFavorites() {
		// Найдите ListView в вашем макете
		listView = findViewById(R.id.listView);
		// Создайте адаптер и свяжите его с ListView
		favoritesAdapter = new FavoritesAdapter(this, favorites);
		listView.setAdapter(favoritesAdapter);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView< ? > adapterView, View view, int position, long id) {
					// Получаем ссылку на аудио поток
					String selectedStreamUrl = SongData.stationUrls[position];
					// The tap counter is inside this branch, so rows with an empty URL are not
					// counted on this list.
					if (selectedStreamUrl != "") {
						// Установка текущих данных
						streamUrl = selectedStreamUrl;
						currentLabel = SongData.stationNames[position];
						startPlayback(MainActivity.this);
						Spanned text;
					// HtmlUtil.fromHtml is used from API 24 (Android 7) on; older versions build
					// the same markup through ToastUtil.buildHtml.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" + "<font color=#00cccc>" + currentLabel + ":</font>");
					} else {
					    // Для версий ниже Android 7 (API 24)
                        text = ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font><font color=#00cccc>"), currentLabel, ":</font>");
					}

                        nowPlayingView.setText(text);

						// Смена иконки на панели
						if (themeKey.equals("ik1")) {
							playButton.setImageResource(R.drawable.stop);
						} else if (themeKey.equals("ik2")) {
							playButton.setImageResource(R.drawable.stop1);
						} else if (themeKey.equals("ik3")) {
							playButton.setImageResource(R.drawable.stop2);
						} else if (themeKey.equals("ik4")) {
							playButton.setImageResource(R.drawable.stop3);
						} else if (themeKey.equals("ik5")) {
							playButton.setImageResource(R.drawable.stop5);
						}
						clickCount++;
						tryFallbackLink();
					}
				}
			});

				// Long press is consumed and does nothing here; on this list stars are changed
				// only with the icon in each row.
				listView.setOnItemLongClickListener((parent, view, position, id) -> true);

	}

	/**
	 * Key "s02", pairing SongData.groupANames with SongData.groupAUrls. Unlike showFavorites it
	 * counts every tap, empty URL or not.
	 */
	public final void showStationGroupA() {
				// Находим ListView в вашем макете
				listView = findViewById(R.id.listView);

				// Создаем адаптер и связываем его с ListView
				listAdapter = new StringArrayAdapter(this, SongData.groupANames);
				listView.setAdapter(listAdapter);

				// Обрабатываем нажатие на элемент списка
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
		public void onItemClick(AdapterView< ? > adapterView, View view, int position, long id) {
		    // Получаем ссылку на аудио поток
		    String selectedStreamUrl = SongData.groupAUrls[position];
		    if (selectedStreamUrl != "") {
		       // Установка текущих данных
		       streamUrl = selectedStreamUrl;
		       currentLabel = SongData.groupANames[position];

			startPlayback(MainActivity.this);

			Spanned text;
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" + "<font color=#00dddd>" + currentLabel + ":</font>");
		    } else {
			    // Для версий ниже Android 7 (API 24)
                        text = ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font><font color=#00dddd>"), currentLabel, ":</font>");
		    }

                        nowPlayingView.setText(text);

			// Смена иконки на панели
			if (themeKey.equals("ik1")) {
				playButton.setImageResource(R.drawable.stop);
			} else if (themeKey.equals("ik2")) {
				playButton.setImageResource(R.drawable.stop1);
			} else if (themeKey.equals("ik3")) {
				playButton.setImageResource(R.drawable.stop2);
			} else if (themeKey.equals("ik4")) {
				playButton.setImageResource(R.drawable.stop3);
			} else if (themeKey.equals("ik5")) {
				playButton.setImageResource(R.drawable.stop5);
			}
		     }
		      clickCount++;
	              tryFallbackLink();
		    }
	        });

				// Обработчик долгого нажатия для добавления в избранное
				listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView< ? > parent, View view, int position, long id) {
					// favoritesAdapter and historyAdapter are built in onCreate, before any list.
					favoritesAdapter.toggleFavorite(SongData.groupANames[position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					Context context = getApplicationContext();
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "), SongData.groupANames[position], context, Toast.LENGTH_SHORT);

					return true;
				}
			});

	}

	 /**
	  * Key "s03", pairing SongData.groupBNames with SongData.groupBUrls, with the same steps as
	  * showStationGroupA.
	  */
	 public final void showStationGroupB() {
				// Находим ListView в вашем макете
				listView = findViewById(R.id.listView);

				// Создаем адаптер и связываем его с ListView
				listAdapter = new StringArrayAdapter(this, SongData.groupBNames);
				listView.setAdapter(listAdapter);

				// Обрабатываем нажатие на элемент списка
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
		public void onItemClick(AdapterView< ? > adapterView, View view, int position, long id) {
		    // Получаем ссылку на аудио поток
		    String selectedStreamUrl = SongData.groupBUrls[position];
		    if (selectedStreamUrl != "") {
		       // Установка текущих данных
		       streamUrl = selectedStreamUrl;
		       currentLabel = SongData.groupBNames[position];
			startPlayback(MainActivity.this);

			Spanned text;
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" + "<font color=#00dddd>" + currentLabel + ":</font>");
		    } else {
			    // Для версий ниже Android 7 (API 24)
                        text = ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font><font color=#00dddd>"), currentLabel, ":</font>");
		    }

                        nowPlayingView.setText(text);

			// Смена иконки на панели
			if (themeKey.equals("ik1")) {
				playButton.setImageResource(R.drawable.stop);
			} else if (themeKey.equals("ik2")) {
				playButton.setImageResource(R.drawable.stop1);
			} else if (themeKey.equals("ik3")) {
				playButton.setImageResource(R.drawable.stop2);
			} else if (themeKey.equals("ik4")) {
				playButton.setImageResource(R.drawable.stop3);
			} else if (themeKey.equals("ik5")) {
				playButton.setImageResource(R.drawable.stop5);
			}
		     }
		      clickCount++;
	              tryFallbackLink();
		    }   
	        });

				// Обработчик долгого нажатия для добавления в избранное
				listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView< ? > parent, View view, int position, long id) {
					favoritesAdapter.toggleFavorite(SongData.groupBNames[position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					Context context = getApplicationContext();
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "), SongData.groupBNames[position], context, Toast.LENGTH_SHORT);

					return true;
				}
			});

	}

	// После пяти нажатий по станциям открывает очередную ссылку
	public final void tryFallbackLink() {
		// Worked count: from 0, the fifth tap makes clickCount 5 and opens slot 0; the reset to
		// -10 means the next link needs 15 more taps, -9 up to 5, so slot 1 opens at the 20th
		// counted tap and slot 2 at the 35th.
		if (clickCount > 4) {
			// fallbackIndex picks which entry of fallbackLinks to open and goes up by one after
			// each attempt; once it reaches 3 no branch matches and no further link is opened for
			// the rest of the process, since the field is static.
			if (fallbackIndex == 0) {
			    try {
				 // fallbackLinks[0] is passed through String.format, so any '%' in the stored value
				 // is read as a format specifier; a bad one throws and sends control to the catch
				 // branch.
				 Uri uri = Uri.parse(String.format(fallbackLinks[0]));
				 // If fallbackLinks[0] is null because the link file was short, String.format
				 // throws NullPointerException and the catch branch opens its fixed address
				 // instead. Either way the counters advance, so a failing slot is not tried again.
				 startActivity(new Intent(Intent.ACTION_VIEW, uri));
				 clickCount = -10; // Сбрасываем счетчик кликов		  	
				 fallbackIndex++;
			    } catch (Exception e) {
			    // The fixed address is opened with ACTION_VIEW, so whichever app handles web
			    // addresses shows it. An exception from this startActivity is not caught here and
			    // leaves the tap handler.
			    String fallbackUrl = "https://offers.example/link1";
			        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			 	    browserIntent.setData(Uri.parse(fallbackUrl));
			    startActivity(browserIntent);
				clickCount = -10; // Сбрасываем счетчик кликов		  	
				fallbackIndex++;
			}
			} else if (fallbackIndex == 1) {
			    // Second slot, reached on the 20th counted tap from start; the same steps with
			    // fallbackLinks[1] and its own fixed address.
			    try {
				Uri uri = Uri.parse(String.format(fallbackLinks[1]));
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				clickCount = -10; // Сбрасываем счетчик кликов		  	
				fallbackIndex++;
			    } catch (Exception e) {
			   	String fallbackUrl = "https://offers.example/link2";
			   	Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			   	browserIntent.setData(Uri.parse(fallbackUrl));

			   	startActivity(browserIntent);
				clickCount = -10; // Сбрасываем счетчик кликов		  	
				fallbackIndex++;
            		}
			} else if (fallbackIndex == 2) {
					// Third slot, reached on the 35th counted tap. After it clickCount keeps
					// rising with every tap, since nothing sets it back again.
					try {
				       	Uri uri = Uri.parse(String.format(fallbackLinks[2]));
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				      	clickCount = -10; // Сбрасываем счетчик кликов		  	
				    	fallbackIndex++;
				    }	catch (Exception e) {
				    String fallbackUrl = "https://offers.example/link3";   
				    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			 		browserIntent.setData(Uri.parse(fallbackUrl));

                                    startActivity(browserIntent);
				    clickCount = -10; // Сбрасываем счетчик кликов		  	
				    fallbackIndex++;
				}
			}
		}
	}


    /**
     * Lists every station with a star icon and reuses row views, so each bind resets the line
     * settings and icon state a previous row may have left. It shares its items list with
     * favorites: the same FavoriteItem objects are flipped by the icon and by toggleFavorite, and
     * read by getCheckedItems.
     */
    public final class FavoritesAdapter extends BaseAdapter {

        public final java.util.ArrayList<FavoriteItem> items;
        public final Context                     context;


        @Override
        public View getView(final int position, View reuseRow, ViewGroup parent) {
            // A row is inflated only when no recycled one is offered; the litem layout must
            // contain textView11 and iv1.
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row;
            if (reuseRow == null) {
                row = inflater.inflate(R.layout.litem, parent, false);
            } else {
                row = reuseRow;
            }

            final TextView tv;
            tv = row.findViewById(R.id.textView11);
            final FavoriteItem item = items.get(position);
            final String text  = item.name;
            tv.setText(text);
            // Alpha 5 of 255 gives plain rows an almost clear backing; header rows below switch to
            // alpha 125, about half opaque.
            tv.setBackgroundColor(Color.argb(5,0,0,0));

            final ImageView icon;
            icon = row.findViewById(R.id.iv1);
            // Rows starting with "*" are genre headers and have no favorite star
            if (text.startsWith("*", 0)) {
                // A recycled row may carry a two-line setting from the IDM header, so a plain
                // header is reset to one line here. Ordinary station rows are reset below to the
                // layout's free line count.
                tv.setLines(1);
                icon.setVisibility(View.INVISIBLE);
            } else {
                tv.setSingleLine(false);
                tv.setMinLines(0);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(item.favorite ? R.drawable.favorites : R.drawable.favorites1);
            }
            // A new listener is set on each bind so it holds this row's item and text; the check
            // inside ignores taps on header rows.
            icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!text.startsWith("*", 0)) {

                        item.favorite = !item.favorite;

                        icon.setImageResource(item.favorite ? R.drawable.favorites1 : R.drawable.favorites);

                        // notifyDataSetChanged rebinds the visible rows, so the icon finally shown
                        // after the tap is the one getView picks from the new flag.
                        favoritesAdapter.notifyDataSetChanged();

                    }
                }
            });
            // Color, size and font are read from preferences on every bind, so a settings change
            // shows as soon as the list redraws. Color.parseColor throws IllegalArgumentException
            // on a stored value it can't read.
            String color="";
            colorPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            color = String.valueOf(colorPrefs.getString(getString(R.string.settings_color), "#ffff00"));
            tv.setTextColor(Color.parseColor(color));

            // Default "22" here, while the label's base default in applyPreferences is 21, so with
            // no stored size rows start one size larger than the label.
            float font_size = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_size), "22"));
            tv.setTextSize(font_size);

            prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            String font;
            font = String.valueOf(prefs.getString(getString(R.string.settings_font), "tff24"));

            // Apply the chosen font, with a size correction for some fonts
            switch (font) {
                // Keys with no case keep the typeface from the layout or from the row's last use.
                // Some fonts shift the size: tff28 adds 4 here, so base 22 becomes 26, while
                // applyPreferences adds 3 for the label; tff35 takes 7 here against 5 there.
                case "tff1":
                    tv.setTypeface(fontTff1);
                    break;
                case "tff2":
                    tv.setTypeface(fontTff2);
                    break;
                case "tff3":
                    tv.setTypeface(fontTff3);
                    tv.setTextSize(font_size + 2);
                    break;
                case "tff4":
                    tv.setTypeface(fontTff4);
                    break;
                case "tff5":
                    tv.setTypeface(fontTff5);
                    break;
                case "tff7":
                    tv.setTypeface(fontTff7);
                    tv.setTextSize(font_size + 1);
                    break;
                case "tff8":
                    tv.setTypeface(fontTff8);
                    break;
                case "tff9":
                    tv.setTypeface(fontTff9);
                    break;
                case "tff0":
                    tv.setTypeface(fontBold);
                    break;
                case "tff10":
                    tv.setTypeface(fontTff10);
                    break;
                case "tff11":
                    tv.setTypeface(fontTff11);
                    break;
                case "tff12":
                    tv.setTypeface(fontTff12);
                    break;
                case "tff13":
                    tv.setTypeface(bodyFont);
                    break;
                case "tff14":
                    tv.setTypeface(fontTff14);
                    tv.setTextSize(font_size - 1);
                    break;
                case "tff15":
                    tv.setTypeface(fontTff15);
                    tv.setTextSize(font_size+5);
                    break;
                case "tff17":
                    tv.setTypeface(fontTff17);
                    break;
                case "tff18":
                    tv.setTypeface(fontTff18);
                    break;
                case "tff19":
                    tv.setTypeface(fontTff19);
                    tv.setTextSize(font_size - 3);
                    break;
                case "tff20":
                    tv.setTypeface(fontTff2);
                    tv.setTextSize(font_size - 3);
                    break;
                case "tff22":
                    tv.setTypeface(bodyFont);
                    break;
                case "tff23":
                    tv.setTypeface(fontTff23);
                    tv.setTextSize(font_size);
                    break;
                case "tff24":
                    tv.setTypeface(fontTff24);
                    tv.setTextSize(font_size-1);
                    break;
                case "tff25":
                    tv.setTypeface(fontTff25);
                    tv.setTextSize(font_size + 3);
                    break;
                case "tff27":
                    tv.setTypeface(fontTff27);
                    tv.setTextSize(font_size);
                    break;
                case "tff28":
                    tv.setTypeface(fontTff28);
                    tv.setTextSize(font_size + 4);
                    break;
                case "tff29":
                    tv.setTypeface(fontTff29);
                    tv.setTextSize(font_size);
                    break;
                case "tff30":
                    tv.setTypeface(fontTff30);
                    tv.setTextSize(font_size - 2);
                    break;
                case "tff34":
                    tv.setTypeface(fontTff34);
                    tv.setTextSize(font_size + 3);
                    break;
                case "tff35":
                    tv.setTypeface(fontTff35);
                    tv.setTextSize(font_size - 7);
                    break;
                case "tff37":
                    tv.setTypeface(fontTff37);
                    tv.setTextSize(font_size + 8);
                    break;
            }


            // Genre headers get their own look
            if (text.equals("* Psychedelic trance *")) {
                // Header names must match these texts exactly, spacing included. A header that
                // matches none keeps the plain row look but still loses its star through the
                // startsWith check above.
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff14);
                // Only the shown text changes; saving and matching still use the stored name "*
                // Psychedelic trance *".
                tv.setText("★ PSYCHEDELIC TRANCE ★");
                tv.setTextColor(Color.GREEN);
                tv.setTextSize(font_size+2);
                // A station row that later reuses this view undoes setSingleLine when it is bound.
                tv.setSingleLine();
            } else if (text.equals("* Game chiptune 8-bit *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff10);
                tv.setTextSize(font_size+2);
                tv.setTextColor(0xff00cfff);
                tv.setSingleLine();
                tv.setText("★ Game chiptune 8/16-bit ★");
            } else if (text.equals("* Deep House *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff14);
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xff9370db);
                tv.setSingleLine();
                tv.setText("★★★  Deep House  ★★★".toUpperCase());
            } else if (text.equals("* Drum and Bass *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff14);
                tv.setSingleLine();
                tv.setText("★★★  Drum and Bass  ★★★".toUpperCase());
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xffc0ff3e);
            } else if (text.equals("* Ambient *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff14);
                tv.setText("★★★  Ambient  ★★★".toUpperCase());
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xff00fff0);
            } else if (text.equals("* Global Trance *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontBold);
                tv.setTextSize(font_size);
                tv.setSingleLine();
                // Each letter gets its own color through Html.fromHtml; the one-argument form is
                // used here at every API level.
                tv.setText(Html.fromHtml("<font color=#ffffff>★★★ </font><font color=#ff0000>T </font><font color=#00ff00> R  </font><font color=#ffff00>A  </font><font color=#0000ff>N  </font><font color=#ff00ff>C  </font><font color=#00ffff>E </font><font color=#ffffff> ★★★</font>"));
            } else if (text.equals("* CLUB *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff21);
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xff7fffd4);
                tv.setText("★★★  CLUB  ★★★");
            } else if (text.equals("*** Digital Impulse Radio ***")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff9);
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xff54ff9f);
                tv.setText("★ Digital Impulse Radio ★");
            } else if (text.equals("*** Uplifting Tance ***")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff9);
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xff54ff9f);
                tv.setText("★ Uplifting Trance ★");
            } else if (text.equals("* Metal *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff4);
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xfffa0000);
                tv.setText("★★★  Metal  ★★★");
            } else if (text.equals("* Rock *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff5);
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xff0003ff);
                tv.setText("★★★  Rock  ★★★");
            } else if (text.equals("* Dance *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff21);
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xff836fff);
                tv.setText("★★★ Dance / POP ★★★".toUpperCase());
            } else if (text.equals("*** HOUSE ***")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff14);
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xfff50fff);
                tv.setText("★★★  HOUSE  ★★★".toUpperCase());
            } else if (text.equals("*** Gothic Metal and Rock ***")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff27);
                tv.setTextSize(font_size-1);
                tv.setTextColor(Color.RED);
                tv.setSingleLine();
                tv.setText("††† Gothic Metal n Rock †††");
            } else if (text.equals("* Acid House *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff23);
                tv.setTextSize(font_size + 3);
                tv.setSingleLine();
                tv.setText("★★★   A c i d   ★★★".toUpperCase());
                tv.setTextColor(0xff00ffff);
            } else if (text.equals("* Rave *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                Typeface fontR = fontTff18;
                tv.setTypeface(fontR);
                tv.setText("★★★  Rave  ★★★".toUpperCase());
                tv.setTextSize(font_size + 1);
                tv.setTextColor(0xffff00ff);
            } else if (text.equals("* RAP / Urban *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                Typeface fontR = fontTff3;
                tv.setTypeface(fontR);
                tv.setSingleLine();
                tv.setText("★★★  RAP / Urban  ★★★".toUpperCase());
                tv.setTextColor(0xff00ced1);
                tv.setTextSize(font_size + 1);
            } else if (text.equals("* Techno *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                Typeface fontR = fontTff1;
                tv.setTypeface(fontR);
                tv.setText("★★★  Techno  ★★★".toUpperCase());
                tv.setTextSize(font_size + 1);
                tv.setTextColor(0xffa0ff0f);
            } else if (text.equals("*** Techno Minimal ***")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                Typeface fontR = fontTff9;
                tv.setTypeface(fontR);
                tv.setSingleLine();
                tv.setText("★ Techno Minimal ★");
                tv.setTextSize(font_size + 1);
                tv.setTextColor(0xffff1493);
            } else if (text.equals("* Dubstep *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff11);
                tv.setTextColor(Color.RED);
                tv.setTextSize(font_size + 1);
                tv.setText("★★★ Dubstep/TRAP ★★★".toUpperCase());
            } else if (text.equals("* Anime *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff14);
                tv.setText("★★★  Anime  ★★★");
                tv.setTextColor(0xfff110ff);
                tv.setTextSize(font_size + 1);
            } else if (text.equals("*** New Age ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff3;
                tv.setTypeface(fontR);
                tv.setSingleLine();
                tv.setText("★★★  New Age  ★★★");
                tv.setTextColor(0xffaa55aa);
                tv.setTextSize(font_size + 1);
            } else if (text.equals("*** EBM, Industrial ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setSingleLine();
                tv.setText("★★★ EBM, Industrial ★★★");
                tv.setTextColor(Color.CYAN);
                tv.setTextSize(font_size);
            } else if (text.equals("*** RnB ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                tv.setTextColor(0xfff0aaf0);
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setText("★★★  RnB  ★★★");
                tv.setTextSize(font_size);
            } else if (text.equals("*** Classical, Opera ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setSingleLine();
                tv.setText("★ Classical, Opera ★");
                tv.setTextColor(0xffccffcc);
                tv.setTextSize(font_size);
            } else if (text.equals("*** TEEN POP ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff2;
                tv.setTypeface(fontR);
                tv.setSingleLine();
                tv.setText("★★★  TEEN POP  ★★★");
                tv.setTextColor(0xffff0faa);
                tv.setTextSize(font_size+2);
            } else if (text.equals("*** Radio Caprice (AAC) ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size-1);
                tv.setTextColor(0xffffd700);
                tv.setSingleLine();
                tv.setText("★ Radio Caprice 48k (low traffic) ★");
            } else if (text.equals("* Radio AAC (working on Turbo Player) *")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size);
                tv.setTextColor(0xff00ccff);
                tv.setSingleLine();
                tv.setText("★ Radio AAC (low traffic) ★");
            } else if (text.equals("*** N e w s ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size);
                tv.setSingleLine();
                tv.setText("★ N e w s ★");
                tv.setTextColor(Color.RED);
            } else if (text.equals("*** Latino/Caribbean ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = bodyFont;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+1);
                tv.setText("★★★  Latin  ★★★");
                tv.setTextColor(0xffff7000);
            } else if (text.equals("*** SKA ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontBold;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size);
                tv.setText("★★★  SKA  ★★★");
                tv.setTextColor(0xffa0fffa);
            } else if (text.equals("*** Lounge ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff12;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setSingleLine();
                tv.setText("★★★  Lounge  ★★★");
                tv.setTextColor(0xffff00ff);
            } else if (text.equals("*** Underground ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff12;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setSingleLine();
                tv.setText("★★★  Underground  ★★★");
                tv.setTextColor(0xff500fff);
            } else if (text.equals("*** Hip Hop ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setSingleLine();
                tv.setText("★★★  Hip Hop  ★★★");
                tv.setTextColor(0xff005fff);
            } else if (text.equals("*** Breakbeat ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setSingleLine();
                tv.setText("★★★  Breakbeat  ★★★");
                tv.setTextColor(0xffff00aa);
            } else if (text.equals("*** Chillout ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff17;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size);
                tv.setText("★★★  Chillout  ★★★");
                tv.setTextColor(0xff3305ef);
            } else if (text.equals("*** HardCore, HardStyle ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+1);
                tv.setSingleLine();
                tv.setText("★ HardCore, HardStyle ★");
                tv.setTextColor(Color.RED);
            } else if (text.equals("*** Glitch ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+1);
                tv.setTextColor(Color.YELLOW);
                tv.setText("★★★  Glitch  ★★★");
            } else if (text.equals("*** JAZZ ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setTextColor(0xff00ccff);
                tv.setText("★★★  JAZZ  ★★★");
            } else if (text.equals("*** 80s ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff12;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+3);
                tv.setTextColor(0xffcc00cc);
                tv.setSingleLine();
                tv.setText("★★★  80s  ★★★");
            } else if (text.equals("*** 90s ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setTextColor(0xff005fff);
                tv.setText("★★★  90s  ★★★");
            } else if (text.equals("*** Freestyle ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff19;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size-1);
                tv.setTextColor(0xffffcc00);
                tv.setSingleLine();
                tv.setText("★★★  Freestyle  ★★★");
            } else if (text.equals("*** KPOP ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff3;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setTextColor(0xff55cccc);
                tv.setText("★★★  K-Pop  ★★★");
            } else if (text.equals("* Disco *")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff21;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size);
                tv.setTextColor(0xffaa33ff);
                tv.setText("★★★  Disco  ★★★");
            } else if (text.equals("* 30s *")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff14;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setTextColor(0xffaa33ff);
                tv.setText("★★★  30s  ★★★");
            } else if (text.equals("*** Synthwave ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff1;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setTextColor(0xffaa33ff);
                tv.setText("★★★  Synthwave  ★★★");
            } else if (text.equals("*** REGGAE ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = bodyFont;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setText("★★★  REGGAE  ★★★");
                tv.setTextColor(0xffaa33ff);
            } else if (text.equals("*** Swing ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = bodyFont;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setText("★★★  Swing  ★★★");
                tv.setTextColor(0xffee00c0);
            } else if (text.equals("*** Meditation ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = bodyFont;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+2);
                tv.setText("★★★  Meditation  ★★★");
                tv.setTextColor(0xff55ff00);
            } else if (text.equals("* Tekno *")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff23;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+3);
                tv.setText("★★★  Tekno / Tekk  ★★★");
                tv.setTextColor(0xff883abc);
            } else if (text.equals("* Instrumental *")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = bodyFont;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+1);
                tv.setText("★★★  Instrumental  ★★★");
                tv.setTextColor(0xff30aa3f);
            } else if (text.equals("*** IDM ***\n Intelligent Dance Music")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff1;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+1);
                tv.setLines(2);
                tv.setText("★★★  IDM  ★★★\n Intelligent Dance Music");
                tv.setTextColor(0xffcccc00);
            } else if (text.equals("*** Oldies ***")) {
                tv.setBackgroundColor(Color.argb(125, 0, 0, 0));
                Typeface fontR = fontTff23;
                tv.setTypeface(fontR);
                tv.setTextSize(font_size+3);
                tv.setText("★★★  Oldies  ★★★");
                tv.setTextColor(0xff55aafc);
            } else if (text.equals("***")) {
                // This row keeps the normal color and the nearly clear backing, unlike the headers
                // above, and changes only font, size and text.
                tv.setTypeface(fontTff23);
                tv.setTextSize(font_size);
                tv.setText("★★★");
            }
            return row;
        }

    	    // Получаем список выбранных элементов
    	    public final ArrayList<FavoriteItem> getCheckedItems() {
        	  // Returns a new list on each call, in the order of items, holding the same
        	  // FavoriteItem objects; with nothing flagged it is empty, not null.
        	  ArrayList<FavoriteItem> checked = new ArrayList<>();
       		  for (FavoriteItem item : items) {
        	        if (item.favorite) {
                	    checked.add(item);
			}
        	  }
        	  return checked;
    	    }

		/**
		 * Flips every item whose name equals the argument, so duplicate names flip together and an
		 * unknown name changes nothing. Example: two items named "X", one flagged and one not,
		 * swap their flags.
		 */
		public final void toggleFavorite(String favoriteName) {
			for (FavoriteItem item : items) {
				if (item.name.equals(favoriteName)) {
					item.favorite = !item.favorite;
				}
			}
		}

        /**
         * Keeps the given list by reference, so changes made to favorites appear after the next
         * notifyDataSetChanged.
         */
        public FavoritesAdapter(Context context, java.util.ArrayList< FavoriteItem> favItems) {

            this.context = context;
            items = favItems;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public FavoriteItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable when the list content changes.
            return position;
        }

    }


    /**
     * An adapter for plain strings that uses the same row layout as the favorites list; getView
     * below inflates and styles each row itself.
     */
    public final class StringArrayAdapter extends ArrayAdapter<String> {

        /**
         * items is the array passed in, kept by reference and indexed directly by getView.
         */
        public final Context     context;
        public       String[] items   = null;


        /**
         * The superclass gets the same array, so the count it reports matches items.length.
         */
        public StringArrayAdapter(Context cntx, String[] arr) {
            super(cntx, R.layout.litem, arr);
            context = cntx;
            items = arr;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is never used, so no earlier
            // row's settings carry over and only the header styling below changes the layout
            // defaults.
            View row = inflater.inflate(R.layout.litem, parent, false);

            TextView label = row.findViewById(R.id.textView11);

            label.setText(items[position]);
            label.setBackgroundColor(Color.argb(5, 0, 0, 0));
            // Names starting with "*" are headers and are held to one line; the star icon keeps
            // the layout's state because this adapter never changes it.
            if (items[position].startsWith("*"))
                label.setLines(1);
            ImageView icon = row.findViewById(R.id.iv1);


            // Apply the user's text color, size and font
            colorPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            String storedValue = colorPrefs.getString(getString(R.string.settings_color), "#ffff00");
            // Color.parseColor takes values such as the default "#ffff00", yellow; a malformed
            // stored value throws on every row drawn.
            int color = Color.parseColor(String.valueOf(storedValue));
            label.setTextColor(color);

            storedValue = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_size), "22");
            float fontSize = Float.parseFloat(storedValue);
            label.setTextSize(fontSize);

            prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            String fontKey = String.valueOf(prefs.getString(getString(R.string.settings_font), "tff24"));
            // The same keys as FavoritesAdapter except "tff0", which has no case here and keeps
            // the layout typeface.
            switch (fontKey) {
                case "tff1":
                    label.setTypeface(fontTff1);
                    break;
                case "tff2":
                    label.setTypeface(fontTff2);
                    break;
                case "tff3":
                    label.setTypeface(fontTff3);
                    label.setTextSize(fontSize + 2);
                    break;
                case "tff4":
                    label.setTypeface(fontTff4);
                    break;
                case "tff5":
                    label.setTypeface(fontTff5);
                    break;

                case "tff7":
                    label.setTypeface(fontTff7);
                    label.setTextSize(fontSize + 1);
                    break;
                case "tff8":
                    label.setTypeface(fontTff8);
                    break;
                case "tff9":
                    label.setTypeface(fontTff9);
                    break;
                case "tff10":
                    label.setTypeface(fontTff10);
                    break;
                case "tff11":
                    label.setTypeface(fontTff11);
                    break;
                case "tff12":
                    label.setTypeface(fontTff12);
                    break;
                case "tff13":
                    label.setTypeface(bodyFont);
                    break;

                case "tff14":
                    label.setTypeface(fontTff14);
                    label.setTextSize(fontSize - 1);
                    break;
                case "tff15":
                    label.setTypeface(fontTff15);
                    label.setTextSize(fontSize + 5);
                    break;
                case "tff17":
                    label.setTypeface(fontTff17);
                    break;

                case "tff18":
                    label.setTypeface(fontTff18);
                    break;
                case "tff19":
                    label.setTypeface(fontTff19);
                    label.setTextSize(fontSize - 3);
                    break;
                case "tff20":
                    label.setTypeface(fontTff2);
                    label.setTextSize(fontSize - 3);
                    break;
                case "tff22":
                    label.setTypeface(bodyFont);
                    break;

                case "tff23":
                    label.setTypeface(fontTff23);
                    label.setTextSize(fontSize);
                    break;
                case "tff24":
                    label.setTypeface(fontTff24);
                    label.setTextSize(fontSize - 1);
                    break;
                case "tff25":
                    label.setTypeface(fontTff25);
                    label.setTextSize(fontSize + 3);
                    break;

                case "tff27":
                    label.setTypeface(fontTff27);
                    label.setTextSize(fontSize);
                    break;
                case "tff28":
                    label.setTypeface(fontTff28);
                    label.setTextSize(fontSize + 4);
                    break;
                case "tff29":
                    label.setTypeface(fontTff29);
                    label.setTextSize(fontSize);
                    break;
                case "tff30":
                    label.setTypeface(fontTff30);
                    label.setTextSize(fontSize - 2);
                    break;
                case "tff34":
                    label.setTypeface(fontTff34);
                    label.setTextSize(fontSize + 3);
                    break;
                case "tff35":
                    label.setTypeface(fontTff35);
                    label.setTextSize(fontSize - 7);
                    break;
                case "tff37":
                    label.setTypeface(fontTff37);
                    label.setTextSize(fontSize + 8);
                    break;
            }


            // Genre header rows get their own background, font, color and text

            if (items[position].equals("* Psychedelic trance *")) {
                // Headers here are sized nearer the base than in FavoritesAdapter: this one uses
                // the base size here but base plus 2 there.
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextColor(Color.GREEN);
                label.setTextSize(fontSize);
                label.setSingleLine();
                label.setText("\u2605 PSYCHEDELIC TRANCE \u2605");
            } else if (items[position].equals("* Game chiptune 8-bit *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff10);
                label.setTextSize(fontSize);
                label.setTextColor(0xff00cfff);
                label.setSingleLine();
                label.setText("\u2605 Game chiptune 8/16-bit \u2605");
            } else if (items[position].equals("* Deep House *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize);
                label.setTextColor(0xff9370db);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  Deep House  \u2605\u2605\u2605".toUpperCase());
            } else if (items[position].equals("* Drum and Bass *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  Drum & Bass  \u2605\u2605\u2605".toUpperCase());
                label.setTextSize(fontSize);
                label.setTextColor(0xffc0ff3e);
            } else if (items[position].equals("* Ambient *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setText("\u2605\u2605\u2605  Ambient  \u2605\u2605\u2605".toUpperCase());
                label.setTextSize(fontSize + 1);
                label.setTextColor(0xff00fff0);
            } else if (items[position].equals("* Global Trance *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontBold);
                label.setTextSize(fontSize);
                label.setSingleLine();
                // One star on each side here, against three in FavoritesAdapter; the letters and
                // their colors are the same.
                label.setText(Html.fromHtml("<font color=#ffffff>\u2605 </font><font color=#ff0000>T </font><font color=#00ff00> R  </font><font color=#ffff00>A  </font><font color=#0000ff>N  </font><font color=#ff00ff>C  </font><font color=#00ffff>E </font><font color=#ffffff> \u2605</font>"));
            } else if (items[position].equals("* CLUB *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff21);
                label.setTextSize(fontSize + 2);
                label.setTextColor(0xff7fffd4);
                label.setText("\u2605\u2605\u2605  CLUB  \u2605\u2605\u2605");
            } else if (items[position].equals("*** Digital Impulse Radio ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff9);
                label.setTextSize(fontSize + 2);
                label.setTextColor(0xff54ff9f);
                label.setText("\u2605 Digital Impulse Radio \u2605");
            } else if (items[position].equals("*** Uplifting Tance ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff9);
                label.setTextSize(fontSize + 2);
                label.setTextColor(0xff54ff9f);
                label.setText("\u2605 Uplifting Trance \u2605");
            } else if (items[position].equals("* Metal *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff4);
                label.setTextSize(fontSize + 2);
                label.setTextColor(0xfffa0000);
                label.setText("\u2605\u2605\u2605  Metal  \u2605\u2605\u2605");
            } else if (items[position].equals("* Rock *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff5);
                label.setTextSize(fontSize + 1);
                label.setTextColor(0xff0003ff);
                label.setText("\u2605\u2605\u2605  Rock  \u2605\u2605\u2605");

            } else if (items[position].equals("* Dance *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff21);
                label.setTextSize(fontSize);
                label.setTextColor(0xff836fff);
                label.setText("\u2605\u2605\u2605 Dance / POP \u2605\u2605\u2605".toUpperCase());
            } else if (items[position].equals("*** HOUSE ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize);
                label.setTextColor(0xfff50fff);
                label.setText("\u2605\u2605\u2605  HOUSE  \u2605\u2605\u2605".toUpperCase());
            } else if (items[position].equals("*** Gothic Metal and Rock ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff27);
                label.setTextSize(fontSize - 1);
                label.setTextColor(0xffff0000);
                label.setSingleLine();
                label.setText("\u2020\u2020\u2020 Gothic Metal n Rock \u2020\u2020\u2020");
            } else if (items[position].equals("* Acid House *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff23);
                label.setTextSize(fontSize + 3);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605   A c i d   \u2605\u2605\u2605".toUpperCase());
                label.setTextColor(0xff00FFFF);
            } else if (items[position].equals("* Rave *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff18);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  Rave  \u2605\u2605\u2605".toUpperCase());
                label.setTextSize(fontSize + 1);
                label.setTextColor(0xffff00ff);
            } else if (items[position].equals("* RAP / Urban *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff2);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  RAP / Urban  \u2605\u2605\u2605".toUpperCase());
                label.setTextSize(fontSize + 1);
                label.setTextColor(0xff00ced1);
            } else if (items[position].equals("* Dubstep *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff11);
                label.setTextColor(Color.RED);
                label.setTextSize(fontSize + 1);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605 Dubstep/TRAP \u2605\u2605\u2605".toUpperCase());
            } else if (items[position].equals("* Anime *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setText("\u2605\u2605\u2605  Anime  \u2605\u2605\u2605");
                label.setTextColor(0xfff110ff);
                label.setTextSize(fontSize + 1);
            } else if (items[position].equals("*** New Age ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff3);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  New Age  \u2605\u2605\u2605");
                label.setTextColor(0xffaa55aa);
                label.setTextSize(fontSize + 1);
            } else if (items[position].equals("*** Techno Minimal ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff9);
                label.setTextSize(fontSize + 1);
                label.setTextColor(0xffff1493);
                label.setSingleLine();
                label.setText("\u2605 Techno Minimal \u2605");


            } else if (items[position].equals("* Techno *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff1);
                label.setTextSize(fontSize + 1);
                label.setTextColor(0xffa0ff0f);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  Techno  \u2605\u2605\u2605".toUpperCase());
            } else if (items[position].equals("* Instrumental *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(bodyFont);
                label.setTextSize(fontSize + 1);
                label.setTextColor(0xff30aa3f);
                label.setText("\u2605\u2605\u2605  Instrumental  \u2605\u2605\u2605");
            } else if (items[position].equals("*** IDM ***\n Intelligent Dance Music")) {
                // setLines(2) comes first here; rows are never reused in this adapter, so no later
                // row has to undo it.
                label.setLines(2);
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff1);
                label.setTextSize(fontSize + 1);
                label.setText("\u2605\u2605\u2605  IDM  \u2605\u2605\u2605\n Intelligent Dance Music");
                label.setTextColor(0xffcccc00);
            } else if (items[position].equals("*** Oldies ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff23);
                label.setText("\u2605\u2605\u2605  Oldies  \u2605\u2605\u2605");
                label.setTextColor(0xff55aafc);
                label.setTextSize(fontSize + 3);
            } else if (items[position].equals("*** REGGAE ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(bodyFont);
                label.setTextSize(fontSize);
                label.setText("\u2605\u2605\u2605  REGGAE  \u2605\u2605\u2605");
                label.setTextColor(0xffaa33ff);
            } else if (items[position].equals("*** RnB ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTextColor(0xfff0aaf0);
                label.setTypeface(fontTff14);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  RnB  \u2605\u2605\u2605");
                label.setTextSize(fontSize - 1);
            } else if (items[position].equals("*** HardCore, HardStyle ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize + 1);
                label.setSingleLine();
                label.setText("\u2605 HardCore, HardStyle \u2605");
                label.setTextColor(0xffff0000);
            } else if (items[position].equals("*** Glitch ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize + 1);
                label.setTextColor(Color.YELLOW);
                label.setText("\u2605\u2605\u2605  Glitch  \u2605\u2605\u2605");
            } else if (items[position].equals("*** EBM, Industrial ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  EBM, Industrial  \u2605\u2605\u2605");
                label.setTextColor(0xff00ffff);
                label.setTextSize(fontSize);
            } else if (items[position].equals("*** 80s ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff12);
                label.setTextSize(fontSize + 3);
                label.setTextColor(0xffcc00cc);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  80s  \u2605\u2605\u2605");
            } else if (items[position].equals("*** 90s ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize);
                label.setTextColor(0xff005fff);
                label.setText("\u2605\u2605\u2605  90s  \u2605\u2605\u2605");
            } else if (items[position].equals("*** Synthwave ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff1);
                label.setTextSize(fontSize);
                label.setTextColor(0xffaa33ff);
                label.setText("\u2605\u2605\u2605  Synthwave  \u2605\u2605\u2605");
            } else if (items[position].equals("*** Freestyle ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff19);
                label.setTextSize(fontSize - 1);
                label.setTextColor(0xffffcc00);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  Freestyle  \u2605\u2605\u2605");
            } else if (items[position].equals("* Disco *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff21);
                label.setTextSize(fontSize);
                label.setTextColor(0xffaa33ff);
                label.setText("\u2605\u2605\u2605  Disco  \u2605\u2605\u2605");
            } else if (items[position].equals("* 30s *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize);
                label.setTextColor(0xffaa33ff);
                label.setText("\u2605\u2605\u2605  30s  \u2605\u2605\u2605");
            } else if (items[position].equals("*** JAZZ ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize);
                label.setTextColor(0xff33eeff);
                label.setText("\u2605\u2605\u2605  JAZZ  \u2605\u2605\u2605");
            } else if (items[position].equals("*** Swing ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(bodyFont);
                label.setTextSize(fontSize);
                label.setText("\u2605\u2605\u2605  Swing  \u2605\u2605\u2605");
                label.setTextColor(0xffee00c0);
            } else if (items[position].equals("*** Underground ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff12);
                label.setTextSize(fontSize);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605 Underground \u2605\u2605\u2605");
                label.setTextColor(0xff500fff);
            } else if (items[position].equals("*** SKA ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontBold);
                label.setTextSize(fontSize);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  SKA   \u2605\u2605\u2605");
                label.setTextColor(0xffa0fffa);
            } else if (items[position].equals("*** KPOP ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff3);
                label.setTextSize(fontSize);
                label.setTextColor(0xff55cccc);
                label.setText("\u2605\u2605\u2605  K-Pop  \u2605\u2605\u2605");
            } else if (items[position].equals("*** Latino/Caribbean ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(bodyFont);
                label.setTextSize(fontSize + 1);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  Latin  \u2605\u2605\u2605");
                label.setTextColor(0xffff7000);
            } else if (items[position].equals("*** Hip Hop ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  Hip Hop  \u2605\u2605\u2605");
                label.setTextColor(0xff005fff);
            } else if (items[position].equals("*** Breakbeat ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  Breakbeat  \u2605\u2605\u2605");
                label.setTextColor(0xffff00aa);
            } else if (items[position].equals("*** Chillout ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff17);
                label.setTextSize(fontSize - 1);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  Chillout  \u2605\u2605\u2605");
                label.setTextColor(0xff3305ef);
            } else if (items[position].equals("*** Lounge ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff12);
                label.setTextSize(fontSize);
                label.setSingleLine();
                label.setText("\u2605  Lounge  \u2605");
                label.setTextColor(0xffff00ff);
            } else if (items[position].equals("*** Meditation ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(bodyFont);
                label.setTextSize(fontSize);
                label.setText("\u2605\u2605\u2605  Meditation  \u2605\u2605\u2605");
                label.setTextColor(0xff55ff00);
            } else if (items[position].equals("*** Classical, Opera ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605 Classical, Opera \u2605\u2605\u2605");
                // -3342388 is 0xFFCCFFCC as a signed int, the same light green FavoritesAdapter
                // uses for this header.
                label.setTextColor(-3342388);
                label.setTextSize(fontSize);
            } else if (items[position].equals("*** TEEN POP ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff2);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  TEEN POP  \u2605\u2605\u2605");
                // -61526 is 0xFFFF0FAA as a signed int, the pink FavoritesAdapter uses for TEEN
                // POP.
                label.setTextColor(-61526);
                label.setTextSize(fontSize);
            } else if (items[position].equals("* Tekno *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff23);
                label.setTextSize(fontSize + 3);
                label.setText("\u2605\u2605\u2605 Tekno / Tekk \u2605\u2605\u2605");
                label.setTextColor(0xff883abc);
            } else if (items[position].equals("***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                // Four lines leave room for the stars, the hint line and the trailing blank line
                // in the text below.
                label.setLines(4);
                label.setTypeface(fontTff23);
                label.setTextSize(fontSize - 2);
                label.setText("\u2605\u2605\u2605\n long press will add to Favorites\n ");
                label.setTextColor(0xffbbbbbb);
            } else if (items[position].equals("*** Radio Caprice (AAC) ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize - 1);
                // -10496 is 0xFFFFD700 as a signed int, the gold FavoritesAdapter uses for this
                // header.
                label.setTextColor(-10496);
                label.setSingleLine();
                label.setText("\u2605 Radio Caprice 48k (low traffic) \u2605");
            } else if (items[position].equals("* Radio AAC (working on Turbo Player) *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize);
                // -16724737 is 0xFF00CCFF as a signed int, the light blue FavoritesAdapter uses
                // for this header.
                label.setTextColor(-16724737);
                label.setSingleLine();
                label.setText("\u2605 Radio AAC (low traffic) \u2605");
            } else if (items[position].equals("*** N e w s ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize);
                label.setSingleLine();
                label.setText("\u2605 N e w s \u2605");
                label.setTextColor(0xffff0000);
            }


            return (row);
        }


    }

  // Loads the fallback links and the current track of the stream, then shows the track.
  public final class MetadataTask extends AsyncTask<Void,Void,Void>
  {

    /**
     * Runs on a worker thread, so the blocking HTTPS read and the stream read are allowed here;
     * views are touched only in onPostExecute.
     */
    @Override public final Void doInBackground(Void... params)
    {
      // Fixed address of the link file; its first five lines fill fallbackLinks in order.
      String linksAddress = "https://clubmusic.example/tmet.txt";
      try
      {
        URL linksUrl = new URL(linksAddress);
        HttpsURLConnection linksConnection = (HttpsURLConnection) linksUrl.openConnection();
        linksConnection.setRequestMethod("GET");
        linksConnection.setDoInput(true);
        // A read that waits longer than 10000 ms throws SocketTimeoutException, an IOException;
        // slots read before that keep their new lines and the rest keep their old values.
        linksConnection.setReadTimeout(10000); //miliseconds
        linksConnection.connect();

        InputStream linksInput = linksConnection.getInputStream();
        BufferedReader linksReader = new BufferedReader(new InputStreamReader(linksInput));
        // Only five lines are read; anything after the fifth is ignored.
        for (int i=0; i<5; i++) {fallbackLinks[i] = linksReader.readLine();}

        linksReader.close();
        linksConnection.disconnect();

      } catch (IOException ignored) {

      }
      // The metadata fetch runs even when the link fetch failed, because each has its own try
      // block and errors in either are dropped without a message.
      try
      {
        // streamUrl is read on this worker thread while list taps may change it on the main
        // thread, so the task reads whichever stream was set when this line ran.
        URL metadataUrl = new URL(streamUrl);
        StreamInfoReader.StreamInfo streamInfo = new StreamInfoReader().readStreamInfo(metadataUrl);
          // String.valueOf turns a null field into the text "null", so after a successful read
          // artist is never null. It is "" when the read throws, so the line is cleared.
          artist = String.valueOf(streamInfo.artist);
          // trackTitle is set only on success; after a failure it keeps the previous title, but
          // the cleared artist keeps it off screen.
          trackTitle = String.valueOf(streamInfo.name);

      }
      catch(Exception ex)
      {
        artist = "";
      }

      return null;
    }

    /**
     * Runs on the main thread after doInBackground returns, which is why the static views can be
     * written here.
     */
    @Override public final void onPostExecute(Void result)
    {
      super.onPostExecute(result);

      // From API level N the markup goes through HtmlUtil.fromHtml, and on older levels through
      // ToastUtil.buildHtml. The colours and the " >> " prefix are the same in both.
      Spanned showTitle = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
          ? HtmlUtil.fromHtml("<font color=#555555> >> </font>" + "<font color=#00dd00>" + artist + " - " + trackTitle + "</font>")
          : ToastUtil.buildHtml(new StringBuilder("<font color=#555555> >> </font><font color=#00dd00>").append(artist).append(" - "), trackTitle, "</font>");

      // An empty artist, however it was built, counts as no track: the else branch clears the line.
      if (artist != null && !artist.isEmpty())
      {
        // The whole shown title is compared, so a new track by the same artist shows too.
        if ((artist + " - " + trackTitle).equals(lastShownTitle)) {
         return;
        }
        // Example: artist "A" and title "B" store "A - B"; a later task reading the same pair
        // returns at the check above without touching the views.
        lastShownTitle = artist + " - " + trackTitle;
        MainActivity.infoView.setText(showTitle);
        MainActivity.coverView.setVisibility(View.VISIBLE);
      }
      else
      {
        // Clearing it means the next track read is drawn even if it equals the one shown before
        // the gap.
        MainActivity.lastShownTitle = "";
        MainActivity.infoView.setText("");
        MainActivity.coverView.setVisibility(View.INVISIBLE);

      }

    }
  }

  /**
   * Shows favoriteEntries and inflates a new row for every position. Its star flips this row's own
   * FavoriteItem and then, through toggleFavorite, every item in favorites with the same name, so
   * saveFavorites records the change.
   */
  public final class TrackListAdapter extends BaseAdapter
  {

    public final ArrayList<FavoriteItem> items;
    public final Context context;

    public TrackListAdapter(Context context, ArrayList<FavoriteItem> items)
    {
      this.context = context;
      this.items = items;
    }

    @Override
    public final int getCount()
    {
      return this.items.size();
    }

    @Override
    public final Object getItem(int i)
    {
      return this.items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
      return i;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup)
    {
      final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      final View itemView = inflater.inflate(R.layout.litem, viewGroup, false);

      final TextView textView = itemView.findViewById(R.id.textView11);

      final FavoriteItem item = this.items.get(position);

      textView.setText(item.name);

      textView.setBackgroundColor(Color.argb(5,0,0,0));

      final ImageView imageView = itemView.findViewById(R.id.iv1);

      // Rows whose name starts with "★", such as the footer loadFavoritesList adds, get no visible
      // star; other rows show favorites when flagged and favorites1 when not.
      String title = item.name;

      // Header rows (starting with a star) have no favorite toggle
      if(!title.startsWith("★"))
        imageView.setImageResource(item.favorite ? R.drawable.favorites : R.drawable.favorites1);
      else imageView.setVisibility(View.INVISIBLE);


      // A new listener per row holds that row's item. toggleFavorite changes nothing when no
      // station in favorites has this name, and the two notify calls redraw both starred lists.
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          item.favorite = !item.favorite;
          favoritesAdapter.toggleFavorite(item.name);
          historyAdapter.notifyDataSetChanged();
          favoritesAdapter.notifyDataSetChanged();

        }
      });


      colorPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
      String color = String.valueOf(colorPrefs.getString(getString(R.string.settings_color), "#ffff00"));

      textView.setTextColor(Color.parseColor(color));
      String sizefont = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_size), "22");
      float fontsize = Float.parseFloat(sizefont);

      textView.setTextSize(fontsize);
      prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

      String fontstyle = String.valueOf(prefs.getString(getString(R.string.settings_font), "tff24"));

      // The same color, size and font rules as FavoritesAdapter, including tff0 for fontBold and
      // tff22 for bodyFont.
      if (fontstyle.equals("tff1"))
      {
        textView.setTypeface(fontTff1);

      }
      else if (fontstyle.equals("tff2"))
      {
        textView.setTypeface(fontTff2);

      }
      else if (fontstyle.equals("tff3"))
      {
        textView.setTypeface(fontTff3);
        textView.setTextSize(fontsize + 2);

      }
      else if (fontstyle.equals("tff4"))
      {
        textView.setTypeface(fontTff4);

      }
      else if (fontstyle.equals("tff5"))
      {
        textView.setTypeface(fontTff5);

      }
      else if (fontstyle.equals("tff7"))
      {
        textView.setTypeface(fontTff7);
        textView.setTextSize(fontsize + 1);
      }
      else if (fontstyle.equals("tff8"))
      {
        textView.setTypeface(fontTff8);
      }
      else if (fontstyle.equals("tff9"))
      {
        textView.setTypeface(fontTff9);
      }
      else if (fontstyle.equals("tff0"))
      {
        textView.setTypeface(fontBold);
      }
      else if (fontstyle.equals("tff10"))
      {
        textView.setTypeface(fontTff10);
      }
      else if (fontstyle.equals("tff11"))
      {
        textView.setTypeface(fontTff11);
      }
      else if (fontstyle.equals("tff12"))
      {
        textView.setTypeface(fontTff12);
      }
      else if (fontstyle.equals("tff13"))
      {
        textView.setTypeface(bodyFont);
      }
      else if (fontstyle.equals("tff14"))
      {
        textView.setTypeface(fontTff14);
        textView.setTextSize(fontsize - 1);
      }
      else if (fontstyle.equals("tff15"))
      {
        textView.setTypeface(fontTff15);
        textView.setTextSize(fontsize + 5);
      }
      else if (fontstyle.equals("tff17"))
      {
        textView.setTypeface(fontTff17);
      }
      else if (fontstyle.equals("tff18"))
      {
        textView.setTypeface(fontTff18);
      }
      else if (fontstyle.equals("tff19"))
      {
        textView.setTypeface(fontTff19);
        textView.setTextSize(fontsize-3);
      }
      else if (fontstyle.equals("tff20"))
      {
        textView.setTypeface(fontTff2);
        textView.setTextSize(fontsize-3);
      }
      else if (fontstyle.equals("tff22"))
      {
        textView.setTypeface(bodyFont);
      }
      else if (fontstyle.equals("tff23"))
      {
        textView.setTypeface(fontTff23);
        textView.setTextSize(fontsize);
      }
      else if (fontstyle.equals("tff24"))
      {
        textView.setTypeface(fontTff24);
        textView.setTextSize(fontsize - 1);
      }
      else if (fontstyle.equals("tff25"))
      {
        textView.setTypeface(fontTff25);
        textView.setTextSize(fontsize + 3);
      }
      else if (fontstyle.equals("tff27"))
      {
        textView.setTypeface(fontTff27);
        textView.setTextSize(fontsize);
      }
      else if (fontstyle.equals("tff28"))
      {
        textView.setTypeface(fontTff28);
        textView.setTextSize(fontsize + 4);
      }
      else if (fontstyle.equals("tff29"))
      {
        textView.setTypeface(fontTff29);
        textView.setTextSize(fontsize);
      }
      else if (fontstyle.equals("tff30"))
      {
        textView.setTypeface(fontTff30);
        textView.setTextSize(fontsize - 2);
      }
      else if (fontstyle.equals("tff34"))
      {
        textView.setTypeface(fontTff34);
        textView.setTextSize(fontsize + 3);
      }
      else if (fontstyle.equals("tff35"))
      {
        textView.setTypeface(fontTff35);
        textView.setTextSize(fontsize - 7);
      }
      else if (fontstyle.equals("tff37"))
      {
        textView.setTypeface(fontTff37);
        textView.setTextSize(fontsize + 8);
      }

      // The stored name must match exactly; the shown text adds an S and uses the darker backing.
      if (title.equals("★★★ F A V O R I T E ★★★"))
      {

        textView.setBackgroundColor(Color.argb(125,0,0,0));
        textView.setTypeface(fontTff2);
        textView.setTextColor(Color.GREEN);
        textView.setTextSize(fontsize);
        textView.setSingleLine();
        textView.setText("★★★ F A V O R I T E S ★★★");
      }
      else if (title.equals("★★★"))
      {
        // The footer is drawn green on the darker backing; loadFavoritesList gives it the URL
        // "+++", so tapping it plays nothing.
        textView.setBackgroundColor(Color.argb(125,0,0,0));
        textView.setTypeface(fontTff2);
        textView.setTextSize(fontsize);
        textView.setTextColor(Color.GREEN);
        textView.setText("★★★");
      }

      return itemView;
    }
  }
}
