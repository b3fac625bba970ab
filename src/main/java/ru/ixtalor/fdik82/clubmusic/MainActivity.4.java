package ru.ixtalor.fdik82.clubmusic;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import text.HtmlUtil;

import util.ToastUtil;

import data.SongData;
import e.g_2;
import java.util.ArrayList;

/**
 * Hosts six playlist views that share one ListView; each showXPlaylist2 method rebinds that list
 * to one pair of name and URL arrays from SongData and replaces both click listeners, so only the
 * most recently shown playlist responds to taps.
 */
public class MainActivity extends g_2 {

    /**
     * Static so the playback code reached through startPlayback can read the chosen stream without
     * holding this activity; it keeps the last chosen URL until another row with a URL is tapped.
     */
    public static String streamUrl = "";
    /**
     * Name of the row whose URL was last put in streamUrl; set together with it, so the two always
     * describe the same station.
     */
    public static String currentLabel = "";
    /**
     * Static and assigned elsewhere; the click handlers write to it without a null check, so it
     * must be set before any playlist row can be tapped.
     */
    public static TextView nowPlayingView;
    /**
     * Counts every row tap, including taps on rows whose URL check fails, because the increment
     * sits outside that check.
     */
    public static int clickCount;
    public static final ArrayList<String> stationUrls = new ArrayList<>();
    public ListView listView;
    public FavoritesAdapter favoritesAdapter;
    public NameAdapter listAdapter;
    public FavoritesAdapter2 historyAdapter;
    public ImageButton playButton;
    public String themeKey;
    public Typeface fontTff17;
    public Typeface fontTff18;
    public Typeface fontTff19;
    public Typeface fontTff24;
    public Typeface headingFont;
    public Typeface bodyFont;

    /**
     * Shows the first playlist. SongData.firstNames and SongData.firstUrls are read with the same
     * position, so both arrays must have the same length and order, or a tap will fail with an
     * index error or play the wrong stream.
     */
    public final void showFirstPlaylist2() {
        listView = findViewById(R.id.listView);
        // The adapter gets the names array only, so list positions match indices in firstNames
        // and, by the rule above, in firstUrls.
        listAdapter = new NameAdapter(this, SongData.firstNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                String url = SongData.firstUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.firstNames[position];
                    // streamUrl and currentLabel are assigned first because startPlayback takes
                    // only the activity and has to pick the station up from these static fields.
                    startPlayback(MainActivity.this);
                    // Both branches build the same markup: a red ">>> " marker, then the station
                    // name and a colon in cyan. Android API level 24 is the level at which
                    // Html.fromHtml gained its flags overload, which is why there are two code
                    // paths. The label goes into the HTML unescaped, so a name containing markup
                    // characters changes how it renders.
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.appendFromHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>"), currentLabel, ":</font>");
                    // Refreshed only when a new stream starts; a tap that fails the URL check
                    // leaves the previous label in place.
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
                // Runs for every tap, so tryFallbackLink is reached even when no new stream was
                // started.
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
                // The final 0 is passed through as the toast duration argument; on Android, 0 is
                // Toast.LENGTH_SHORT.
                ToastUtil.appendAndShowToast(new StringBuilder("Added to Favorites - "),
                        SongData.firstNames[position], context, 0);
                // Returning true consumes the long press, so the list does not also treat it as a
                // normal click and start playback.
                return true;
            }
        });
    }

    /**
     * Same behaviour as showFirstPlaylist2, applied to SongData.secondNames and
     * SongData.secondUrls, which must be the same length and in the same order.
     */
    public final void showSecondPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new NameAdapter(this, SongData.secondNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The adapter position is used directly as the index into the URL array, relying
                // on the lengths matching.
                String url = SongData.secondUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.secondNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.appendFromHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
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
                ToastUtil.appendAndShowToast(new StringBuilder("Added to Favorites - "),
                        SongData.secondNames[position], context, 0);
                return true;
            }
        });
    }

    /**
     * Same behaviour as showFirstPlaylist2, applied to SongData.thirdNames and SongData.thirdUrls,
     * which must be the same length and in the same order.
     */
    public final void showThirdPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new NameAdapter(this, SongData.thirdNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The adapter position is used directly as the index into the URL array, relying
                // on the lengths matching.
                String url = SongData.thirdUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.thirdNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.appendFromHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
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
                ToastUtil.appendAndShowToast(new StringBuilder("Added to Favorites - "),
                        SongData.thirdNames[position], context, 0);
                return true;
            }
        });
    }

    /**
     * Same behaviour as showFirstPlaylist2, applied to SongData.fourthNames and
     * SongData.fourthUrls, which must be the same length and in the same order.
     */
    public final void showFourthPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new NameAdapter(this, SongData.fourthNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The adapter position is used directly as the index into the URL array, relying
                // on the lengths matching.
                String url = SongData.fourthUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.fourthNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.appendFromHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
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
                ToastUtil.appendAndShowToast(new StringBuilder("Added to Favorites - "),
                        SongData.fourthNames[position], context, 0);
                return true;
            }
        });
    }

    /**
     * Same behaviour as showFirstPlaylist2, applied to SongData.fifthNames and SongData.fifthUrls,
     * which must be the same length and in the same order.
     */
    public final void showFifthPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new NameAdapter(this, SongData.fifthNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The adapter position is used directly as the index into the URL array, relying
                // on the lengths matching.
                String url = SongData.fifthUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.fifthNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.appendFromHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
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
                ToastUtil.appendAndShowToast(new StringBuilder("Added to Favorites - "),
                        SongData.fifthNames[position], context, 0);
                return true;
            }
        });
    }

    /**
     * Same behaviour as showFirstPlaylist2, applied to SongData.sixthNames and SongData.sixthUrls,
     * which must be the same length and in the same order.
     */
    public final void showSixthPlaylist2() {
        listView = findViewById(R.id.listView);
        listAdapter = new NameAdapter(this, SongData.sixthNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The adapter position is used directly as the index into the URL array, relying
                // on the lengths matching.
                String url = SongData.sixthUrls[position];
                if (url != "") {
                    streamUrl = url;
                    currentLabel = SongData.sixthNames[position];
                    startPlayback(MainActivity.this);
                    Spanned spanned = Build.VERSION.SDK_INT >= 24
                            ? HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" +
                            "<font color=#00dddd>" + currentLabel + ":</font>")
                            : ToastUtil.appendFromHtml(new StringBuilder("<font color=#ff0000>>>> </font>" +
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
                ToastUtil.appendAndShowToast(new StringBuilder("Added to Favorites - "),
                        SongData.sixthNames[position], context, 0);
                return true;
            }
        });
    }
}
