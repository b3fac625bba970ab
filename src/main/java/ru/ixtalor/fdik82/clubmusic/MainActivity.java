package ru.ixtalor.fdik82.clubmusic;

import android.Manifest;
import android.app.UiModeManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.c_2;

import callback.ResultCallback;

import com.un4seen.bass.BASS;

import common.FavoriteItem;
import common.menuph;

import data.SongData;

import e.g_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import p.a_2;

import q0.c0_2;

import text.HtmlUtil;

import util.ToastUtil;

import window.WindowStyler;

public class MainActivity extends g_2 {

    public final String[] bts = new String[]{"1", "1", "1", "1", "1"};
    public static String streamUrl = "";
    public static String currentLabel = "";

    public static TextView nowPlayingView;
    public static TextView infoView;
    public static ImageView coverView;
    public static ImageView backgroundImage;

    public static float soundVolume;
    public boolean autoPlay = true;
    public static Intent currentIntent;
    public static int clickCount;
    public static int fallbackIndex;
    public static boolean isPlaying;

    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public static String artist, streamName, lastShownTitle;
    public Handler handler;

    public ListView listView;
    public RelativeLayout rootLayout;

    /* Избранное */
    public final ArrayList<FavoriteItem> favorites = new ArrayList<>();
    public static final ArrayList<FavoriteItem> favoriteEntries = new ArrayList<>();
    public static final ArrayList<String> stationNames = new ArrayList<>();
    public static final ArrayList<String> stationUrls = new ArrayList<>();
    public FavoritesAdapter  favoritesAdapter;
    public TrackListAdapter historyAdapter;
    public StringArrayAdapter listAdapter;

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
            fontGraffiti,
            fontTff30,
            fontTff34,
            fontTff35,
            fontTff37;

    public SharedPreferences listPrefs, colorPrefs, prefsTheme;
    public ImageButton playButton, settingsButton, favoriteButton, listButton;
    public String key;
    public static ProgressBar loadingBar;
    public ClipboardManager clipboard;

    public final int dividerHeight;

    public MainActivity() {
        dividerHeight = 1;
    }

    /**
     * Only one playback service runs at a time: any running one is stopped and forgotten before a
     * new intent is built, so currentIntent always refers to the last service started.
     */
    public static void startPlayback(MainActivity activity) {
        if (currentIntent != null) {
            // Остановка текущей службы перед запуском новой
            activity.stopService(currentIntent);
            currentIntent = null;
        }
        // isPlaying picks the service class: Mss when it is true, plbt otherwise. Both receive the
        // stream under the "clubmusic1" extra.
        if (isPlaying) {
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // WindowStyler is applied only on API 21 to 34.
        if (android.os.Build.VERSION.SDK_INT > 20 && android.os.Build.VERSION.SDK_INT < 35){
        WindowStyler.apply(getWindow());}

        // Для Android 12L+ запрашиваем доступ к NotificationPolicy, если его ещё нет
        if (Build.VERSION.SDK_INT >= 32) {
            // The notification policy request is made only when the check returns nonzero, that
            // is, not yet granted.
            if (a_2.a(this, Manifest.permission.ACCESS_NOTIFICATION_POLICY) != 0) {
                c_2 contract = new c_2();
                ResultCallback callback = new ResultCallback(7);
                // The counter is incremented on every request, so each registration gets its own
                // key.
                String requestKey = "activity_rq#" + i.getAndIncrement();
                j_4.c(requestKey, this, contract, callback).l();
            }
        }

        artist= "";
        streamName= "";
        lastShownTitle="1";
        handler = new Handler();
        // StartupRunnable runs 1.5 s after creation, once the views below are bound.
        handler.postDelayed(new StartupRunnable(this), 1500);

        clickCount = 0;
        fallbackIndex = 0;

        rootLayout = findViewById(R.id.relativeLayout1);
        backgroundImage = findViewById(R.id.iv11);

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
        fontGraffiti = Typeface.createFromAsset(getAssets(), "graffiti.ttf");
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

        nowPlayingView = findViewById(R.id.textView1);
        infoView = findViewById(R.id.textView2);

        loadingBar = findViewById(R.id.progr);
        loadingBar.setVisibility(View.INVISIBLE);

        playButton =findViewById(R.id.imageButton);
        settingsButton = findViewById(R.id.imgsett);
        listButton = findViewById(R.id.mlist);
        favoriteButton = findViewById(R.id.img_f);

        applyThemeIcons();

        // Читаем сохранённые названия избранного
        ArrayList<String> tempNames = stationNames;
        try {
            // Each line of the private file "zx.zx" is one saved favourite name. If the file is
            // missing, the IOException is printed and the list stays empty.
            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput("zx" + ".zx")));
            String line;
            while ((line = br.readLine()) != null) tempNames.add(line);
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // On an empty list a "-" placeholder is added. It matches a SongData name only if one is
        // literally "-".
        if (tempNames.size() == 0) tempNames.add("-");

        ArrayList<FavoriteItem> pr2 = favoriteEntries;
        // favoriteEntries is static and outlives the activity, so it is emptied first. Otherwise a
        // recreated activity would append the same favourites again.
        pr2.clear();
        ArrayList<FavoriteItem> te = favorites;
        // This walks the first 1025 entries of SongData.favoriteNames and favoriteUrls, so both
        // arrays need at least that many elements. Every entry goes into favorites, flagged true
        // when its name was saved. Only the flagged ones also go into favoriteEntries, in SongData
        // order, not file order.
        for (int i = 0; i < 1025; ++i) {
            boolean found = false;

            // found is only a flag, so a name saved twice in the file still yields one entry.
            for (int j = 0; j < tempNames.size(); ++j) {
                if (tempNames.get(j).equals(SongData.favoriteNames[i])) {
                    found = true;

                }
            }

            if (found)
             {pr2.add(new FavoriteItem(SongData.favoriteNames[i], SongData.favoriteUrls[i], true));
              te.add(new FavoriteItem(SongData.favoriteNames[i], SongData.favoriteUrls[i], true));
            } else
            {te.add(new FavoriteItem(SongData.favoriteNames[i], SongData.favoriteUrls[i], false));
            }

        }

        // stationNames is static as well. It is cleared after use so the next onCreate reads the
        // file into an empty list.
        tempNames.clear();

        // кнопка Три Звезды
        favoriteButton.setOnClickListener((v) -> {
            autoPlay = !autoPlay;
            if (autoPlay) {
                loadSelectedList();
            } else {
                loadFavoritesList();
            }
        });

        coverView = findViewById(R.id.down);
        coverView.setVisibility(View.INVISIBLE);

        favoritesAdapter = new FavoritesAdapter(this, te);
        listAdapter = new StringArrayAdapter(MainActivity.this, SongData.names);
        historyAdapter = new TrackListAdapter(MainActivity.this, pr2);

        //кнопка Меню
        listButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String selection1 = streamUrl;
                PopupMenu popupMenu = new PopupMenu(MainActivity.this, v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_main, popupMenu.getMenu());

                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new menuph(MainActivity.this));
            }
        });
        // sharing
        coverView.setOnClickListener(new ShareMenuClickListener(this));
        // search
        infoView.setOnClickListener(new SearchMenuClickListener(this));

        playButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A non-null currentIntent means a service is running, so this click stops it and
                // resets the texts and icon. Otherwise the click starts the selected stream.
                if (currentIntent != null) {
                    stopService(currentIntent);
                    currentIntent = null;

                    nowPlayingView.setText("Internet Music Radio");
                    infoView.setText("");
                    loadingBar.setVisibility(View.INVISIBLE);
                    coverView.setVisibility(View.INVISIBLE);

                    // key must be set before the first click, since equals on a null key throws.
                    // Any value other than ik1 to ik5 leaves the icon unchanged.
                    if (key.equals("ik1")){
                        playButton.setImageResource(R.drawable.plai);
                    }  else if (key.equals("ik2")){
                        playButton.setImageResource(R.drawable.plai1);
                    } else if (key.equals("ik3")){
                        playButton.setImageResource(R.drawable.plai2);
                    }  else if (key.equals("ik4")){
                        playButton.setImageResource(R.drawable.plai3);
                    }  else if (key.equals("ik5")){
                        playButton.setImageResource(R.drawable.plai5);
                    }

                } else {
                    if (streamUrl != "") {
                        startPlayback(MainActivity.this);
                        String label = "<font color=#ee0000>>>> </font><font color=#00cccc>" + currentLabel + ":</font>";
                        Spanned nNP = Build.VERSION.SDK_INT >= 24 ? HtmlUtil.fromHtml(label)
                                : Html.fromHtml(label);
                        nowPlayingView.setText(nNP);
                        // Artist and stream name are shown as "artist - name", for example "A -
                        // B". The cover view is revealed only with them.
                        if (artist != null) {

                        Spanned nNP1 = Build.VERSION.SDK_INT >= 24 ? HtmlUtil.fromHtml("<font color=#555555> >> </font><font color=#00dd00>" + artist + " - " + streamName+ "</font>")
                                : ToastUtil.buildHtml(new StringBuilder("<font color=#555555> >> </font><font color=#00dd00>").append(artist).append(" - "), streamName, "</font>");
                        infoView.setText(nNP1);
                            coverView.setVisibility(View.VISIBLE);
                    }
                    if (key.equals("ik1")){
                         playButton.setImageResource(R.drawable.stop);
                         }
                         else if (key.equals("ik2")){
                         playButton.setImageResource(R.drawable.stop1);
                        }
                        else if (key.equals("ik3")){
                        playButton.setImageResource(R.drawable.stop2);
                         }
                        else if (key.equals("ik4")){
                        playButton.setImageResource(R.drawable.stop3);
                         }
                        else if (key.equals("ik5")){
                        playButton.setImageResource(R.drawable.stop5);
                        }
                    }
                }
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, settings.class);
                startActivity(intent);
            }
        });
        // The volume preference is kept as a string. The default "1.0f" parses to 1.0 because
        // Float.parseFloat accepts a trailing f. A non-numeric value throws NumberFormatException.
        String loudN = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_sound), "1.0f");
        soundVolume = Float.parseFloat(loudN);

        // The selected list is loaded before applyTheme, so the theme is applied to the list
        // already in place.
        loadSelectedList();

        applyTheme();

    }

    @Override
    public final void onResume() {
        super.onResume();

        // This relies on onCreate having built all three adapters. Line 438 also needs listView,
        // which setupListView assigns.
        favoritesAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();

        new MetadataTask().execute();

        // When ekv_sw is on, the hardware volume keys control the music stream.
        if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("ekv_sw", false)) {
          setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);}

        // The turbo setting defaults to true, which makes startPlayback use Mss.
        if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean(getString(R.string.settings_turbo), true))
        {isPlaying = true;
        } else {isPlaying = false;}

        // When returning with a service running, the station label is restored in the now-playing
        // view.
        if (currentIntent !=null) {
            Spanned nNP = Build.VERSION.SDK_INT >= 24 ? HtmlUtil.fromHtml("<font color=#ee0000>>>> </font><font color=#00cccc>" + currentLabel + ":</font>")
                    : ToastUtil.buildHtml(new StringBuilder("<font color=#ee0000>>>> </font><font color=#00cccc>"), currentLabel, ":</font>");
            nowPlayingView.setText(nNP);
        }

        // Text size is read as a string, default "19". The info line is 3 units smaller, so 19
        // gives 16.
        float tfsize = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_size), "19"));
        nowPlayingView.setTextSize(tfsize);
        infoView.setTextSize(tfsize - 3f);

        soundVolume = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("set_sound", "1.0f"));

        // The saved volume is pushed to the running player on each resume, so changes made in
        // settings take effect without a restart.
        if (currentIntent !=null){
            c0_2 player = Mss.player;
            if(player != null) {player.J(soundVolume);
            }else if(!BASS.BASS_Init(-1, 44100, 0)){
                    String url = plbt.streamUrl;
                    BASS.BASS_SetVolume(soundVolume);
            }
        }

        prefsTheme = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        ColorDrawable cd = new ColorDrawable(0);

        // The divider is on by default: red, dividerHeight (1) pixel high. When off, a fully
        // transparent drawable hides it.
        if (prefsTheme.getBoolean(getString(R.string.settings_line), true)) {
            ColorDrawable cc = new ColorDrawable(Color.parseColor("#ff0000"));
            listView.setDivider(cc);
            listView.setDividerHeight(dividerHeight);
        } else {
            listView.setDivider(cd);
        }

        // Portrait is forced only when the setting is on and the device is not a TV. Every other
        // case gets landscape.
        if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean(getString(R.string.settings_orient), true)
                && ((UiModeManager) getSystemService(UI_MODE_SERVICE)).getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Icons and theme are reapplied because settings may have changed while the activity was
        // paused.
        applyThemeIcons();
        applyTheme();
    }

    public final void setupListView() {
        listView = findViewById(R.id.listView);
        listAdapter = new StringArrayAdapter(this, SongData.names);
        listView.setAdapter(listAdapter);

        // position indexes SongData.urls and SongData.names together, so the two arrays must be
        // the same length and in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String selectedUrl = SongData.urls[position];
            if (selectedUrl != "") {
                // streamUrl and currentLabel are set before startPlayback, which reads streamUrl
                // when building the service intent.
                streamUrl = selectedUrl;
                currentLabel = SongData.names[position];

                startPlayback(MainActivity.this);
                Spanned nNP3 = Build.VERSION.SDK_INT >= 24 ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font><font color=#00dddd>" + currentLabel + ":</font>")
                        : ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font><font color=#00dddd>"), currentLabel, ":</font>");
                nowPlayingView.setText(nNP3);

                if (key.equals("ik1")){

                playButton.setImageResource(R.drawable.stop);
                     }  else if (key.equals("ik2")){

                    playButton.setImageResource(R.drawable.stop1);
                } else if (key.equals("ik3")){

                    playButton.setImageResource(R.drawable.stop2);
                }  else if (key.equals("ik4")){

                    playButton.setImageResource(R.drawable.stop3);
                }  else if (key.equals("ik5")){

                    playButton.setImageResource(R.drawable.stop5);
                }
            }

            // clickCount grows on every item click, including entries with an empty URL, before
            // tryFallbackLink runs.
            clickCount++;
            tryFallbackLink();
        });

        //  удаления и добавления в Избранное
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // The long click toggles by station name. Both adapters are refreshed because the
            // favourites and history lists share those entries.
            favoritesAdapter.toggleFavorite(SongData.names[position]);
            historyAdapter.notifyDataSetChanged(); // Обновляем исторический список
            favoritesAdapter.notifyDataSetChanged(); // Обновляем адаптер избранных треков

            ToastUtil.showToast(new StringBuilder("Added to Favorites - "), SongData.names[position], getApplicationContext(), 0);
            // Returning true consumes the long click, so no ordinary item click follows it.
            return true;
        });

    }

}
