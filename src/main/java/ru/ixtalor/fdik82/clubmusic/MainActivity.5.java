package ru.ixtalor.fdik82.clubmusic;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import html.HtmlUtil;

import util.ToastUtil;

import data.SongData;
import compat.BaseActivity;
import java.util.ArrayList;

import res.DrawableHelper;

import model.FavoriteItem;

public class MainActivity extends BaseActivity {

	//vars
	public static String streamUrl="",currentLabel="";
	public static TextView nowPlayingView, infoView;
	public static ImageView backgroundImage; // background image view
	public static boolean isPlaying;
	public SharedPreferences prefs;
	public String themeKey;
	public StringArrayAdapter listAdapter;
	
	//fonts
	public Typeface  fontTff1, fontTff2, fontTff3, fontTff4, fontTff5, fontTff7, fontTff8, fontTff9, fontTff10, fontTff11, fontTff12, fontTff14, fontTff15, fontTff17, fontTff18, fontTff19, fontTff21, fontTff23, fontTff24, fontTff25, fontTff27, fontTff28, fontTff29, fontTff30, fontTff34, fontTff35, fontTff37, bodyFont;										
	
	//elements
	public RelativeLayout rootLayout;
	public ListView listView;
	public ImageButton playButton, settingsButton;

	// click trigger
	public static int clickCount=0;

	public static final ArrayList<FavoriteItem> favoriteEntries= new ArrayList<FavoriteItem>();

	public static final ArrayList<String> stationNames=new ArrayList<String>();
	
	public static final ArrayList<String> stationUrls=new ArrayList<String>();
	public TrackListAdapter historyAdapter;
	public FavoritesAdapter favoritesAdapter;

	/**
	 * Returns true so a long-press is consumed and does not also fire as a normal click.
	 */
	private static final class NoOpItemLongClickListener
			implements AdapterView.OnItemLongClickListener
	{
		public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id)
		{
			return true;
		}
	}

	/**
	 * Binds the full station list from SongData. Click starts the station at that index;
	 * long-press toggles it as a favorite.
	 */
	public final void initStationList()
	{
		listView=(ListView)findViewById(R.id.listView);
		MainActivity.this.listAdapter=new StringArrayAdapter(this,
			SongData.stationNames);
		MainActivity.this.listView.setAdapter(MainActivity.this.listAdapter);

		MainActivity.this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View v,int index,long id)
			{
				String selectedUrl;
				selectedUrl=SongData.stationUrls[index];

				// Reference comparison: only an entry that is the interned empty literal is
				// skipped. An empty string built at runtime would still start playback.
				if(selectedUrl!=""){
					MainActivity.streamUrl=selectedUrl;
					MainActivity.currentLabel=SongData.stationNames[index];
					MainActivity.startPlayback(MainActivity.this);

					Spanned msg;
					// On API 24 and above the markup is parsed through HtmlUtil; older releases
					// build it through ToastUtil with the same red ">>> " prefix and cyan label.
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

					// Icon choice follows themeKey; an unknown key leaves the current icon
					// unchanged.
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

				// Counted and followed by tryFallbackLink on every click, even when the URL was
				// empty and nothing started.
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
					// Toggles the station by name; both adapters are then refreshed because the
					// history and favorites lists can both show it.
					MainActivity.this.favoritesAdapter.toggleFavorite(
						SongData.stationNames[index]);
					MainActivity.this.historyAdapter.notifyDataSetChanged();
					MainActivity.this.favoritesAdapter.notifyDataSetChanged();
					Context appContext=getApplicationContext();
					// The toast always says "Added" even when the toggle removed the station.
					ToastUtil.showToast(new StringBuilder("Added to Favorites - "),
						SongData.stationNames[index],appContext,0);
					return true;
				}
			}); // END of OnLongClickListener()

	}

	/**
	 * Rebuilds the list view to show favorites: the first default station, then the checked
	 * favorites, then a ★★★ marker row.
	 */
	public final void loadFavoritesList()
	{

			// stationNames and stationUrls are cleared and rebuilt as parallel lists; index i in
			// one must always match index i in the other, because click handling reads both by the
			// same position.
			stationNames.clear();
			stationUrls.clear();
			stationNames.clear();
			stationUrls.clear();

			// Row 0 is always the first default station, so the list is never empty even with no
			// checked favorites.
			stationUrls.add(SongData.defaultUrls[0]);
			stationNames.add(SongData.defaultNames[0]);
			java.util.Iterator<FavoriteItem> iterator=
				favoritesAdapter.getCheckedItems().iterator();
			while(iterator.hasNext()){
				FavoriteItem favoriteItem=(FavoriteItem)iterator.next();
				stationNames.add(favoriteItem.name);
				stationUrls.add(favoriteItem.url);
			}
			// Closing marker row; its "+++" URL is what the click handler tests to ignore this
			// entry.
			stationNames.add("★★★");
			stationUrls.add("+++");

			// favoriteEntries mirrors the two lists row for row, so its positions match the
			// indices the click handler uses against stationUrls and stationNames.
			MainActivity.favoriteEntries.clear();
			for(int i=0;i<stationNames.size();i++){
				MainActivity.favoriteEntries.add(new FavoriteItem(
					(String)stationNames.get(i),
					(String)stationUrls.get(i),
					true));
			}

			listView=(ListView)findViewById(R.id.listView);
			// Replaces the station adapter on the shared listView, so the click and long-click
			// listeners are also replaced below to match this list.
			historyAdapter=new TrackListAdapter(this,MainActivity.favoriteEntries);
			listView.setAdapter(MainActivity.this.historyAdapter);

			MainActivity.this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent,View v,int index,long id) {


					// The "+++" row is the trailing ★★★ entry added by loadFavoritesList; clicking
					// it does nothing. The check uses reference comparison, so it matches only
					// because the same literal is stored and read back.
					if(MainActivity.stationUrls.get(index)!="+++") {
						MainActivity.streamUrl= (String)MainActivity.stationUrls.get(index);
						MainActivity.currentLabel=(String)MainActivity.stationNames.get(index);
 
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

			// Long-press is consumed without action here, so a favorite cannot be toggled again
			// from the favorites view.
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

	@Override
	public final void onPause() {
	    super.onPause();
	    // Favorites are saved on every pause, so changes made in this session persist even if the
	    // process is killed afterwards.
	    saveFavorites();
	}

	/**
	 * Applies the stored text size, background, font and turbo settings to the views.
	 * nowPlayingView, infoView, backgroundImage and rootLayout must already be set.
	 */
	public final void applyPreferences() {
		 // Size comes from a string preference, default "21". A non-numeric stored value makes
		 // parseFloat throw and stops the whole method. The info line is always 3 smaller, e.g. 21
		 // gives 18.
		 float nowPlayingSize = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_size), "21"));
		 nowPlayingView.setTextSize(nowPlayingSize);
		 infoView.setTextSize(nowPlayingSize - 3);

		 // Two background modes: some keys set the drawable on rootLayout and hide
		 // backgroundImage, others paint the root black and show the drawable in backgroundImage.
		 // Unknown keys fall back to plain black with no image.
		 String backKey = String.valueOf(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_back), "bbb20"));
			if (backKey.equals("bbb1")) {
				Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.nebula,null);
				backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(set);
			} else if (backKey.equals("bbb2")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.nissangtr,null); backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(set);
			} else if (backKey.equals("bbb3")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.rosa,null); backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(set);
			} else if (backKey.equals("bbb4")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.semla,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set); 			
			} else if (backKey.equals("bbb5")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.cybergirl1,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set);  
			} else if (backKey.equals("bbb7")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.taps,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set);  
			} else if (backKey.equals("bbb8")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.mount,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set); 
			} else if (backKey.equals("bbb9")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.cybergirl2,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set);  
			} else if (backKey.equals("bbb10")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.skull,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set);  
			} else if (backKey.equals("bbb11")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.ncl,null); backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(set);
			} else if (backKey.equals("bbb12")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.nebula1,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set);
			} else if (backKey.equals("bbb13")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.dg,null); backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(set);
			} else if (backKey.equals("bbb14")) {rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.INVISIBLE);
			} else if (backKey.equals("bbb15")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.palm1,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set);
			} else if (backKey.equals("bbb17")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.synth,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set);
			} else if (backKey.equals("bbb18")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.breakbeat,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set); 
			} else if (backKey.equals("bbb19")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.ms,null); backgroundImage.setVisibility(View.INVISIBLE);rootLayout.setBackground(set);
			} else if (backKey.equals("bbb20")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.retro,null); rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set); 
			} else if (backKey.equals("ccc1")) {rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.INVISIBLE);
			} else if (backKey.equals("ccc2")) {rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.INVISIBLE);
			} else if (backKey.equals("www15")) {Drawable set = DrawableHelper.getDrawable(getResources(),R.drawable.minion,null);rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.VISIBLE);backgroundImage.setImageDrawable(set);  backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {rootLayout.setBackgroundColor(0xFF000000);backgroundImage.setVisibility(View.INVISIBLE);
			};
		
		// Also stores the preferences object in prefs. Some fonts shift the size set above, e.g.
		// with the default 21, "tff24" gives 20 and "tff37" gives 28. An unknown key leaves both
		// typeface and size unchanged.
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

		 // Sets the static isPlaying straight from the turbo setting, default true, not from
		 // whether a stream is really playing.
		 boolean valueTurbo = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean(getString(R.string.settings_turbo), true);
		 if (valueTurbo) {isPlaying = true;
			} else {isPlaying = false;
			};
	}	  
}
