package ru.ixtalor.fdik82.clubmusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import b0.h_2;

import b1.d_2;

import e.g_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import model.FavoriteItem;

public class MainActivity extends g_2
{
  /**
   * Holds five lines read from the button-style file, one per slot; each starts as "1" and is
   * replaced only when that file is read. A short file leaves null in the slots past its last
   * line.
   */
  public final String buttonstylestr[] = {"1","1","1","1","1"};

  // Loads the button styles and the current track of the stream, then shows the track.
  public final class MetadataTask extends AsyncTask<Void,Void,Void>
  {

    @Override public final Void doInBackground(Void... urls)
    {
      String urlbtn = "https://clubmusic.example/tmet.txt";
      try
      {
        URL UButton = new URL(urlbtn);
        HttpsURLConnection connectionButton = (HttpsURLConnection) UButton.openConnection();
        connectionButton.setRequestMethod("GET");
        connectionButton.setDoInput(true);
        // Only the read has a timeout, so connect can still block for the platform's default time;
        // this runs on the background thread, off the UI thread.
        connectionButton.setReadTimeout(10000); //miliseconds
        connectionButton.connect();

        InputStream inputButton = connectionButton.getInputStream();
        BufferedReader readerButton = new BufferedReader(new InputStreamReader(inputButton));
        // Exactly five lines are read whatever the file holds, and each one overwrites its slot
        // even when readLine returns null.
        for (int i=0; i<5; i++) {buttonstylestr[i] = readerButton.readLine();}

        readerButton.close();
        connectionButton.disconnect();

      } catch (IOException ebutton) {

      }
      // The metadata fetch runs even when the button fetch failed, because each has its own try
      // block and errors in either are dropped without a message.
      try
      {
        URL urimeta = new URL(streamUrl);
        StreamInfoReader.StreamInfo geMetaInfo = new StreamInfoReader().readStreamInfo(urimeta);
          // String.valueOf turns a null field into the text "null", so after a successful read
          // artist is never null. It stays at its last value when the read throws.
          artist = String.valueOf(geMetaInfo.artist);
          streamName = String.valueOf(geMetaInfo.name);

      }
      catch(Exception ex)
      {

      }

      return null;
    }

    @Override public final void onPostExecute(Void result)
    {
      super.onPostExecute(result);

      // From API level N the markup goes through h_2.f, and on older levels through d_2.e. The
      // colours and the " >> " prefix are the same in both.
      Spanned showTitle = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
          ? h_2.f("<font color=#555555> >> </font>" + "<font color=#00dd00>" + artist + " - " + streamName + "</font>")
          : d_2.e(new StringBuilder("<font color=#555555> >> </font><font color=#00dd00>").append(artist).append(" - "), streamName, "</font>");

      // The test compares references with !=, so it does not match an empty string built at run
      // time. In that case the else branch does not run.
      if (artist != null && artist != "")
      {
        // The test compares only the artist, so a new track by the same artist leaves the shown
        // title unchanged.
        if (artist.equals(lastShownTitle)) {
         return;
        }
        lastShownTitle = artist;
        MainActivity.infoView.setText(showTitle);
        MainActivity.coverView.setVisibility(View.VISIBLE);
      }
      else
      {
        MainActivity.lastShownTitle = "";
        MainActivity.infoView.setText("");
        MainActivity.coverView.setVisibility(View.INVISIBLE);

      }

    }
  }

  /**
   * Adapter for the history list; it shares FavoriteItem objects with the favorites list through
   * the star toggle.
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
      // The row position is the id, so ids are not stable when the list changes.
      return (long) i;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup)
    {
      // A new row is inflated on every call and the recycled view is ignored. Each call also
      // re-reads the colour, size and font preferences.
      final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
      final View itemView = inflater.inflate(R.layout.litem, viewGroup, false);

      final TextView textView = (TextView) itemView.findViewById(R.id.textView11);

      // Throws IndexOutOfBoundsException if the list shrank before the view was asked for.
      final FavoriteItem item = this.items.get(position);

      textView.setText(item.title);

      textView.setBackgroundColor(Color.argb(5,0,0,0));

      final ImageView imageView = (ImageView) itemView.findViewById(R.id.iv1);

      String title = item.title;

      // Header rows (starting with a star) have no favorite toggle
      if(!title.startsWith("★"))
        imageView.setImageResource(item.favorite ? R.drawable.favorites : R.drawable.favorites1);
      else imageView.setVisibility(View.INVISIBLE);


      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          // The flag is flipped on the shared item before the favorites adapter is told by title.
          // Both lists are refreshed so their icons stay in step.
          item.favorite = !item.favorite;
          favoritesAdapter.toggleFavorite(item.title);
          historyAdapter.notifyDataSetChanged();
          favoritesAdapter.notifyDataSetChanged();

        }
      });


      colorPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
      String color = String.valueOf(colorPrefs.getString(getString(R.string.settings_color), "#ffff00"));

      // Color.parseColor throws IllegalArgumentException on a badly formed stored value, so the
      // colour setting must hold a value such as "#ffff00".
      textView.setTextColor(Color.parseColor(color));
      String sizefont = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_size), "22");
      // Throws NumberFormatException if the stored size is not numeric; the default "22" gives 22.
      float fontsize = Float.parseFloat(sizefont);

      textView.setTextSize(fontsize);
      prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

      String fontstyle = String.valueOf(prefs.getString(getString(R.string.settings_font), "tff24"));

      // Each font key picks a typeface and some also shift the size, for example "tff15" at the
      // default size gives 22 + 5 = 27. A key with no match keeps the default typeface at
      // fontsize.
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

      // Header rows are matched by exact text and restyled after the font chain, so they override
      // the user's font, colour and size. The stored "FAVORITE" header is shown with the text
      // "FAVORITES".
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
        textView.setBackgroundColor(Color.argb(125,0,0,0));
        textView.setTypeface(fontTff2);
        textView.setTextSize(fontsize);
        textView.setTextColor(Color.GREEN);
        textView.setText("★★★");
      }

      return itemView;
    }
  }
  public SharedPreferences prefs;
  /**
   * Static fields are shared by all instances and outlive the activity. The views held here must
   * be set before a MetadataTask finishes.
   */
  public static String streamUrl = "";
  public SharedPreferences colorPrefs;
  public static ImageView coverView;
  public static TextView infoView;
  public static String artist, streamName, lastShownTitle;
  public Typeface fontTff1;
  public Typeface fontTff2;
  public Typeface fontTff3;
  public Typeface fontTff4;
  public Typeface fontTff5;
  public Typeface fontTff7;
  public Typeface fontTff8;
  public Typeface fontTff9;
  public Typeface fontBold;
  public Typeface fontTff10;
  public Typeface fontTff11;
  public Typeface fontTff12;
  public Typeface fontTff15;
  public Typeface fontTff17;
  public Typeface fontTff18;
  public Typeface fontTff19;
  public Typeface bodyFont;
  public Typeface fontTff23;
  public Typeface fontTff24;
  public Typeface fontTff25;
  public Typeface fontTff27;
  public Typeface fontTff28;
  public Typeface fontTff29;
  public Typeface fontTff14;
  public Typeface fontTff30;
  public Typeface fontTff34;
  public Typeface fontTff35;
  public Typeface fontTff37;

  public TrackListAdapter historyAdapter;
  public FavoritesAdapter favoritesAdapter;



}
