package ru.ixtalor.fdik82.clubmusic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import text.HtmlUtil;

import util.ToastUtil;

import e.g_2;
import data.SongData;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import model.FavoriteItem;

public class MainActivity extends g_2 {
	public static String streamUrl = "";
	public static String currentLabel = "";
	public static TextView nowPlayingView;
	public static Intent currentIntent;
	public static int clickCount;
	public static int fallbackIndex;
	public Typeface fontTff1;
	public Typeface fontTff2;
	public Typeface fontTff9;
	public Typeface fontTff8;
	public Typeface fontTff7;
	public Typeface fontTff5;
	public Typeface fontTff4;
	public Typeface fontTff3;
	public Typeface fontBold;
	public Typeface fontTff10;
	public Typeface fontTff11;
	public Typeface fontTff12;
	public Typeface fontTff26;
	public Typeface fontTff15;
	public Typeface fontTff17;
	public Typeface fontTff18;
	public Typeface fontTff19;
	public Typeface bodyFont;
	public Typeface fontTff24;
	public Typeface fontTff25;
	public Typeface fontTff27;
	public Typeface fontTff28;
	public Typeface fontTff29;
	public Typeface fontTff30;
	public Typeface fontTff34;
	public Typeface fontTff37;
	public ListView listView;
	public TrackListAdapter historyAdapter;
	public FavoritesAdapter favoritesAdapter;
	public StringArrayAdapter listAdapter;
	public String themeKey;
	public ImageButton playButton;
	public ImageButton settingsButton;
	public ImageButton favoriteButton;
	public ImageButton listButton;
	public SharedPreferences prefs;
	public SharedPreferences prefs_2;
	public SharedPreferences prefs_list;
	public RelativeLayout rootLayout;
	/**
	 * Each entry is read through String.format and parsed as a URI in tryFallbackLink; only
	 * indexes 0 to 2 are used.
	 */
	public final String[] buttonStates = {"1","1","1","1","1"};  // Устанавливаем все элементы в "1"
	/**
	 * Shared with FavoritesAdapter, which keeps this same list as its items.
	 */
	public final ArrayList<FavoriteItem> favorites = new ArrayList<>();

	public final void loadSelectedList() {
		// 1. Читаем сохранённый выбор
		prefs_list = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Defaults to "s01" (the favorites list) when nothing is saved; values with no branch
		// here, such as "s16", "s18" or "s26", leave the list unchanged.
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

public final void saveFavorites() {
		try {

// MODE_PRIVATE replaces the previous contents of zx.zx rather than appending to them.
BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(openFileOutput("zx.zx", MODE_PRIVATE)));
			// Only checked items are written, one name per line; the file is rewritten from
			// scratch each time, so unchecking an item drops it on the next save.
			for (FavoriteItem item : favoritesAdapter.getCheckedItems()) {
				    writer.write(item.name +"\n");
			}
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
}

	public final void applyThemeIcons() {
		// Defaults to "ik2" when no icon set is saved; any key outside ik1 to ik5 leaves the
		// current icons in place.
		String key = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_list), "ik2");
		themeKey = String.valueOf(key);
		if (themeKey.equals("ik1")) {
			// A null currentIntent means nothing is playing, so the play icon is shown; otherwise
			// the stop icon is shown.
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
					// Compares references, not contents; only entries that are the same object as
					// the literal "" are skipped.
					if (selectedStreamUrl != "") {
						// Установка текущих данных
						streamUrl = selectedStreamUrl;
						currentLabel = SongData.stationNames[position];
						startPlayback(MainActivity.this);
						Spanned text;
					// HtmlUtil.fromHtml is used from API 24 (Android 7) on; older versions build
					// the same markup through ToastUtil.appendHtml.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The label is inserted into HTML unescaped, so '<' or '&' in a station
                        // name is read as markup.
                        text = HtmlUtil.fromHtml("<font color=#ff0000>>>> </font>" + "<font color=#00cccc>" + currentLabel + ":</font>");
					} else {
					    // Для версий ниже Android 7 (API 24)
                        text = ToastUtil.appendHtml(new StringBuilder("<font color=#ff0000>>>> </font><font color=#00cccc>"), currentLabel, ":</font>");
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
						// Counts every successful station start; tryFallbackLink reads this count
						// right after it is incremented.
						clickCount++;
						tryFallbackLink();
					}
				}
			});

				// Returning true consumes the long press, so in the favorites list it does nothing
				// and is not passed on as a regular click.
				listView.setOnItemLongClickListener((parent, view, position, id) -> true);

	}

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
                        text = ToastUtil.appendHtml(new StringBuilder("<font color=#ff0000>>>> </font><font color=#00dddd>"), currentLabel, ":</font>");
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
		      // Sits inside the non-empty URL check, so entries with an empty URL neither start
		      // playback nor count toward the link counter.
		      clickCount++;
	              tryFallbackLink();
		    }
	        });

				// Обработчик долгого нажатия для добавления в избранное
				listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView< ? > parent, View view, int position, long id) {
					// Requires favoritesAdapter and historyAdapter to be created already; this
					// list never creates them, so a long press before showFavorites has run and
					// historyAdapter is set throws a NullPointerException.
					favoritesAdapter.toggleFavorite(SongData.groupANames[position]);
					historyAdapter.notifyDataSetChanged();
					favoritesAdapter.notifyDataSetChanged();
					Context context = getApplicationContext();
					// The toast says "Added" even when the toggle has just cleared the flag.
					ToastUtil.appendAndShow(new StringBuilder("Added to Favorites - "), SongData.groupANames[position], context, 0);

					return true;
				}
			});

	}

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
                        text = ToastUtil.appendHtml(new StringBuilder("<font color=#ff0000>>>> </font><font color=#00dddd>"), currentLabel, ":</font>");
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
					ToastUtil.appendAndShow(new StringBuilder("Added to Favorites - "), SongData.groupBNames[position], context, 0);

					return true;
				}
			});

	}

	// После пяти нажатий по станциям открывает очередную ссылку
	public final void tryFallbackLink() {
		// Runs only once clickCount reaches 5; each branch below resets it to -10, so the next
		// link needs 15 more station clicks (from -10 back up to 5).
		if (clickCount > 4) {
			// fallbackIndex picks which entry of buttonStates to open and goes up by one after
			// each attempt; once it reaches 3 no branch matches and no further link is opened for
			// the rest of the process, since the field is static.
			if (fallbackIndex == 0) {
			    try {
				 // buttonStates[0] is passed through String.format, so any '%' in the stored value
				 // is read as a format specifier; a bad one throws and sends control to the catch
				 // branch.
				 Uri uri = Uri.parse(String.format(buttonStates[0]));
				 startActivity(new Intent(Intent.ACTION_VIEW, uri));
				 // Negative reset value gives a longer gap before the next link than a reset to
				 // zero would.
				 clickCount = -10; // Сбрасываем счетчик кликов		  	
				 fallbackIndex++;
			    } catch (Exception ARZ) {
			    String link2 = "https://offers.example/link1";
			        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			 	    browserIntent.setData(Uri.parse(link2));
			    startActivity(browserIntent);
				clickCount = -10; // Сбрасываем счетчик кликов		  	
				fallbackIndex++;
			}
			} else if (fallbackIndex == 1) {
			    try {
				Uri uri = Uri.parse(String.format(buttonStates[1]));
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				clickCount = -10; // Сбрасываем счетчик кликов		  	
				fallbackIndex++;
			    } catch (Exception ARZ) {
			   	String link2 = "https://offers.example/link2";
			   	Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			   	browserIntent.setData(Uri.parse(link2));

			   	startActivity(browserIntent);
				clickCount = -10; // Сбрасываем счетчик кликов		  	
				fallbackIndex++;
            		}
			} else if (fallbackIndex == 2) {
					try {
				       	Uri uri = Uri.parse(String.format(buttonStates[2]));
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				      	clickCount = -10; // Сбрасываем счетчик кликов		  	
				    	fallbackIndex++;
				    }	catch (Exception ARZ) {
				    String link2 = "https://offers.example/link3";   
				    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			 		browserIntent.setData(Uri.parse(link2));

                                    startActivity(browserIntent);
				    clickCount = -10; // Сбрасываем счетчик кликов		  	
				    fallbackIndex++;
				}
			}
		}
	}

	public final class FavoritesAdapter extends BaseAdapter {
		public final Context context;
		public final ArrayList<FavoriteItem> items;

		public FavoritesAdapter(Context context, ArrayList<FavoriteItem> items) {
			this.context = context;
			// Keeps the caller's list rather than a copy, so the activity's favorites list and
			// this adapter share the same contents.
			this.items = items;
		}

    	    // Получаем список выбранных элементов
    	    public final ArrayList<FavoriteItem> getCheckedItems() {
        	  // Returns a new list holding the same item objects, so changes to an item's fields
        	  // show up in the adapter as well.
        	  ArrayList<FavoriteItem> SetFav = new ArrayList<>();
       		  for (FavoriteItem item : items) {
        	        if (item.checked) {
                	    SetFav.add(item);
			}
        	  }
        	  return SetFav;
    	    }

		public final void toggleFavorite(String favoriteName) {
			for (FavoriteItem item : items) {
				if (item.name.equals(favoriteName)) {
					// Flips the checked flag on every item with a matching name, so duplicate
					// names are all toggled together; a name with no match changes nothing.
					item.checked = !item.checked;
				}
			}
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The row position doubles as the id, so ids are not stable when the list contents
			// change.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row only when it is a TextView; any other view type gets a new
			// TextView.
			TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			view.setText(items.get(position).name);
			return view;
		}
	}

}
