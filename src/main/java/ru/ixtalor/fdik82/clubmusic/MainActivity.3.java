package ru.ixtalor.fdik82.clubmusic;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import data.SongData;

import e.g_2;

/**
 * Activity that shows one of six fixed playlists in a single ListView and starts a stream when an
 * entry is tapped. Each showXxxPlaylist method follows the same pattern with a different pair of
 * SongData arrays.
 */
public class MainActivity extends g_2 {

    /**
     * The selected stream address is kept in a static field, so it is shared by every instance of
     * this activity. It stays an empty string until an entry with a non-empty URL is tapped.
     */
    public static String streamUrl = "";
    /**
     * Title of the entry last started from a list. It is shown in nowPlayingView and is updated
     * together with streamUrl.
     */
    public static String currentLabel = "";
    public static String streamName;
    public static TextView nowPlayingView;
    public static ImageView backgroundImage;
    public ListView listView;
    public static float soundVolume;
    public TrackListAdapter listAdapter;
    public HistoryAdapter historyAdapter;

    public FavoritesAdapter favoritesAdapter;
    public ImageButton playButton;
    public static Intent currentIntent;
    public String themeKey;

    /**
     * Counts every tap on a list entry, including taps on entries whose URL is skipped. It is
     * static, so the count is shared across instances.
     */
    public static int clickCount;
    public static int counter;
    public final int dividerHeight;
    public Typeface fontTff9, fontTff10, fontTff11, fontTff15, fontTff12, fontDefault, fontBold;

    public static ProgressBar loadingBar;

    public static String lastShownTitle;

    public static boolean isPlaying;
    public static String artist;

    /**
     * Binds SongData.titles to the list and sets up its tap and long-press handlers. Calling it
     * again replaces the adapter and both listeners, so only the most recently shown playlist
     * reacts to input. SongData.urls must have at least as many entries as SongData.titles,
     * because a tapped position indexes both arrays.
     */
    public final void showFirstPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new TrackListAdapter(this, SongData.titles);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the adapter built over the titles array and is used
                // directly as an index into the matching urls array. The two arrays must stay
                // parallel.
                String tempUrl = SongData.urls[position];
                if (tempUrl != ""){
                    // Both static fields are set before startPlayback runs, so they already
                    // describe the new entry by then.
                    streamUrl = tempUrl;
                    currentLabel = SongData.titles[position];
                    startPlayback(MainActivity.this);

                    // The result renders as a red ">>> " followed by the title and a colon in
                    // cyan. For the title "Deep", the text reads ">>> Deep:".
                    String htmlString = "<font color=#ff0000>>>> </font><font color=#00dddd>" + currentLabel + ":</font>";
                    Spanned text;

                    // Html.fromHtml(String) is deprecated from API 24 (N). On that level and
                    // above, the overload that takes flags is used. FROM_HTML_MODE_COMPACT
                    // separates block elements with single line breaks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
                    } else {
                        text = Html.fromHtml(htmlString);
                    }
                    nowPlayingView.setText(text);
                    // Switches the play button to the "stop" image that matches the current theme.
                    // Any key other than ik1 to ik5 leaves the image unchanged. themeKey must be
                    // non-null here, or equals throws. ik5 maps to stop5, not stop4.
                    if(themeKey.equals("ik1")) playButton.setImageResource(R.drawable.stop);
                    else if(themeKey.equals("ik2")) playButton.setImageResource(R.drawable.stop1);
                    else if(themeKey.equals("ik3")) playButton.setImageResource(R.drawable.stop2);
                    else if(themeKey.equals("ik4")) playButton.setImageResource(R.drawable.stop3);
                    else if (themeKey.equals("ik5")) playButton.setImageResource(R.drawable.stop5);
                }
                // Runs on every tap, whether or not the URL check passed. tryFallbackLink is
                // called after the counter has been incremented.
                clickCount++;
                tryFallbackLink();
            }
        });

        // Логика долгого нажатия
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press toggles the title in favorites. The same call is used whether the
                // title is being added or removed.
                favoritesAdapter.toggleFavorite(SongData.titles[position]);
                // Both adapters are refreshed so that any list built from the shared data redraws
                // after the toggle.
                historyAdapter.notifyDataSetChanged();
                favoritesAdapter.notifyDataSetChanged();
                // The message always says "Added", even when the toggle removed the entry.
                Toast.makeText(getApplicationContext(),"Added to Favorites - " + SongData.titles[position], Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so the tap handler does not also fire
                // for the same gesture.
                return true;
            }
        });

    }

    /**
     * Same flow as showFirstPlaylist, using titles2 and urls2. The two arrays must be
     * index-aligned.
     */
    public final void showSecondPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new TrackListAdapter(this, SongData.titles2);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes urls2 and titles2 alike.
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
                // Incremented for every tap, even when the URL check fails.
                clickCount++;
                tryFallbackLink();
            }
        });

        // Логика долгого нажатия
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The toast says "Added" whether the toggle adds or removes the title.
                favoritesAdapter.toggleFavorite(SongData.titles2[position]);
                historyAdapter.notifyDataSetChanged();
                favoritesAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(),"Added to Favorites - " + SongData.titles2[position], Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }

    /**
     * Same flow as showFirstPlaylist, using titles3 and urls3. The two arrays must be
     * index-aligned.
     */
    public final void showThirdPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new TrackListAdapter(this, SongData.titles3);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes urls3 and titles3 alike.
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
                // Incremented for every tap, even when the URL check fails.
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
     * Same flow as showFirstPlaylist, using titles4 and urls4. The two arrays must be
     * index-aligned.
     */
    public final void showFourthPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new TrackListAdapter(this, SongData.titles4);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes urls4 and titles4 alike.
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
                // Incremented for every tap, even when the URL check fails.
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
     * Same flow as showFirstPlaylist, using titles5 and urls5. The two arrays must be
     * index-aligned.
     */
    public final void showFifthPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new TrackListAdapter(this, SongData.titles5);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes urls5 and titles5 alike.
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
                // Incremented for every tap, even when the URL check fails.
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
     * Same flow as showFirstPlaylist, using titles6 and urls6. The two arrays must be
     * index-aligned.
     */
    public final void showSixthPlaylist() {
        listView = findViewById(R.id.listView);
        listAdapter = new TrackListAdapter(this, SongData.titles6);
        listView.setAdapter(listAdapter);

        // Логика клика
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes urls6 and titles6 alike.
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
                // Incremented for every tap, even when the URL check fails.
                clickCount++;
                tryFallbackLink();
            }
        });

        // Логика долгого нажатия
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The toast says "Added" whether the toggle adds or removes the title.
                favoritesAdapter.toggleFavorite(SongData.titles6[position]);
                historyAdapter.notifyDataSetChanged();
                favoritesAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(),"Added to Favorites - " + SongData.titles6[position], Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }

}
