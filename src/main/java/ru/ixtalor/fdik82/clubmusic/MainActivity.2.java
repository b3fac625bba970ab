package ru.ixtalor.fdik82.clubmusic;

import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import b0.HtmlUtil;

import b1.ToastUtil;

import d.SongData;
import e.BaseActivity;
import java.util.ArrayList;

import w2.FavoriteItem;

public class MainActivity extends BaseActivity {
	public ListView listView;
	public ImageButton playButton;
	public StringArrayAdapter listAdapter;
	public TrackListAdapter historyAdapter;
	public FavoritesAdapter favoritesAdapter;
	public Typeface fontTff2;
	public Typeface fontTff3;
	public Typeface fontTff4;
	public Typeface fontTff5;
	public Typeface fontTff6;
	public Typeface fontTff7;
	public Typeface fontTff8;
	/**
	 * These fields are static, so they are shared by every instance of this activity and outlive
	 * it. The last station chosen in any list wins.
	 */
	public static String streamUrl = "";
	public static String currentLabel = "";
	public static TextView nowPlayingView;
	public static TextView infoView;
	public static ImageView coverView;
		/**
		 * Counts taps across all station lists since the class was loaded and is never reset in
		 * this class.
		 */
		public static int clickCount = 0;
	public ClipboardManager clipboard;
	public Handler handler;
	public SharedPreferences.Editor prefsEditor;
	public String themeKey;
	public boolean autoPlay = true;
	// ----- Избранное -----
	public final ArrayList<FavoriteItem> favorites = new ArrayList<>();

    /**
     * Shows station list one and binds its tap and long-press handlers. Each showList method
     * replaces the adapter and both listeners on the same ListView, so only the most recently
     * shown list responds to touches.
     */
    public final void showListOne() {
		// The list view is looked up again on every call, so this works after the layout has been
		// set up and simply rebinds the existing view.
		listView = findViewById(R.id.listView);
		listAdapter = new StringArrayAdapter(this, SongData.namesOne);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The tapped position indexes both urlsOne and namesOne, so the two arrays must
				// keep the same length and order. A shorter URL array throws on the missing index.
				String url = SongData.urlsOne[position];
				if (url != "") {
					streamUrl = url;
					currentLabel = SongData.namesOne[position];

					// streamUrl and currentLabel are static and are assigned just above, so
					// playback reads the newly chosen station. Assigning them after this call
					// would start the previous one.
					startPlayback(MainActivity.this);
					Spanned styled;
					// Both branches build the same markup. For label "Rock" it is a red ">>> "
					// followed by a cyan "Rock:". The split only picks the helper by API level,
					// with API 24 (N) and above going through HtmlUtil.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						styled = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>" + currentLabel
								+ ":</font>");
					} else {
						styled = ToastUtil.buildHtml(new StringBuilder("<font color=#ff0000>>>> </font>"
								+ "<font color=#00dddd>"), currentLabel,
								":</font>");
					}
					// nowPlayingView is static and must already be set before any row is tapped,
					// or this line throws.
					nowPlayingView.setText(styled);
					// themeKey must be non-null here. A key other than ik1 to ik5 leaves the play
					// button icon unchanged.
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
				// This runs on every tap, including rows whose URL check fails. So clickCount
				// counts taps, not started streams, and tryFallbackLink is reached either way.
				clickCount++;
				tryFallbackLink();
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// toggleFavorite is keyed by the row's display name, so two rows with the same
					// name share one favorite entry. Both adapters are refreshed so every list
					// showing favorites redraws.
					favoritesAdapter.toggleFavorite(SongData.namesOne[ (int) position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					// The same toast text is shown on every long press, whatever the toggle did.
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
					SongData.namesOne[(int) position], getApplicationContext(), 0);

					// Returning true consumes the long press, so the short-click listener does not
					// also fire and start playback.
					return true;
				}}
		);
    }
    /**
     * Same as showListOne, but bound to namesTwo and urlsTwo. These two arrays must stay
     * index-aligned.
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
					favoritesAdapter.toggleFavorite(SongData.namesTwo[ (int) position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
					SongData.namesTwo[(int) position], getApplicationContext(), 0);

					return true;
				}}
		);
    }
    /**
     * Same as showListOne, but bound to namesThree and urlsThree. These two arrays must stay
     * index-aligned.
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
					favoritesAdapter.toggleFavorite(SongData.namesThree[ (int) position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
					SongData.namesThree[(int) position], getApplicationContext(), 0);

					return true;
				}}
		);
    }
    /**
     * Same as showListOne, but bound to namesFour and urlsFour. These two arrays must stay
     * index-aligned.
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
					favoritesAdapter.toggleFavorite(SongData.namesFour[ (int) position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
					SongData.namesFour[(int) position], getApplicationContext(), 0);

					return true;
				}}
		);
    }
    /**
     * Same as showListOne, but bound to namesFive and urlsFive. These two arrays must stay
     * index-aligned.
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
						favoritesAdapter.toggleFavorite(SongData.namesFive[ (int) position]);
						historyAdapter.notifyDataSetChanged();
						favoritesAdapter.notifyDataSetChanged();
						ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
						SongData.namesFive[(int) position], getApplicationContext(), 0);

						return true;
					}}
		);
	}
    /**
     * Same as showListOne, but bound to namesSix and urlsSix. These two arrays must stay
     * index-aligned.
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
						favoritesAdapter.toggleFavorite(SongData.namesSix[ (int) position]);
						historyAdapter.notifyDataSetChanged();
						favoritesAdapter.notifyDataSetChanged();
						ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
						SongData.namesSix[(int) position], getApplicationContext(), 0);

						return true;
					}}
		);
	}
}
