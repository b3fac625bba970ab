/*
 * Shows the station names from SongData.stationNames as a list and records the station the user
 * taps. StyleAdapter builds each row and picks a style by exact text match, using the activity's
 * fontSize as its base size; names that match no branch get a plain row. A tap reads the same
 * index from SongData.stationAddresses, so the two arrays must stay parallel. It then writes the
 * name and the address to the default SharedPreferences under "sname" and "sadr" and closes the
 * activity.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import data.SongData;

/**
 * Keeps the list and the preference handles in public fields; prefs and prefsEditor stay null
 * until the first tap that stores a choice.
 */
public class MssO extends Activity {
	public ListView listView;
    /**
     * Base text size in scaled pixels for the styled rows; branches add to it or subtract from it,
     * so fontSize-5 gives 13 when the base is 18, and it must be set before the list first draws.
     */
    public float fontSize;
    /**
     * Filled by the click handler, not in onCreate, so reading it earlier gives null.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
	/**
	 * Sets the layout before findViewById, since lookups before setContentView find nothing, then
	 * sets fontSize, the adapter, red one-pixel dividers and the tap handler, in that order.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mss_o);
		// Set before the adapter is attached, so every row getView builds already sees 18 as its
		// base size.
		fontSize = 18;
		listView = findViewById(R.id.listView);
		// Rows and click positions both come from this one array, so reordering stationNames
		// changes which address each row stores.
		StyleAdapter adapter = new StyleAdapter(this, SongData.stationNames);
		listView.setAdapter(adapter);
        ColorDrawable divider = new ColorDrawable(Color.RED);
        listView.setDivider(divider);
        // Height in pixels; the list draws the drawable's red fill at this thickness between rows.
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position is the tapped row's index into SongData.stationNames; view and id are not
            // used.
            public void onItemClick(AdapterView<?> parent, final View view,
            int position, long id) {

               String[] names= SongData.stationNames;
               // Read at tap time; if addresses is shorter than names, tapping one of the later
               // rows throws ArrayIndexOutOfBoundsException.
               String[] addresses= SongData.stationAddresses;

               // remember the chosen station and close the picker
               if(names[position]!="") {

                  // Uses the app's default preference file, so any component that reads the
                  // default file sees these keys.
                  prefs = PreferenceManager.getDefaultSharedPreferences(
                   getBaseContext());
                   prefsEditor = prefs.edit();
                   // The keys "sname" and "sadr" must match whatever reads the choice back; they
                   // are the only values this activity writes.
                   prefsEditor.putString("sname", names[position]);
                   prefsEditor.putString("sadr", addresses[position]);
                   // commit writes synchronously, so the values are stored before finish runs,
                   // whereas apply would return before the write completes.
                   prefsEditor.commit();
                         // Only a stored choice closes the picker; any other tap leaves it open.
                         MssO.this.finish();

               }
            }
        });
	}
	/**
	 * A non-static inner class, so getView can read the enclosing activity's fontSize; the row
	 * count and the items come from the ArrayAdapter superclass over the same array.
	 */
	public final class StyleAdapter extends ArrayAdapter<String> {
		public final Context context;
		/**
		 * The array passed to the constructor, kept so getView can index it directly by position.
		 */
		public String[] styles = null;

		/**
		 * R.layout.litem also goes to the superclass, though getView below inflates it itself and
		 * never calls super.getView.
		 */
		public StyleAdapter(Context context, String[] values2) {
			super(context, R.layout.litem, values2);
			this.context = context;
			this.styles = values2;
		}

		/**
		 * Inflates a new row on every call and ignores convertView, so no colour, size or
		 * single-line setting from an earlier row carries over and no branch has to reset them. A
		 * name that matches no branch keeps its own text, the faint background and the size and
		 * colour from the row layout.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.litem, parent, false);
			final TextView stext = rowView
					.findViewById(R.id.textView11);
			stext.setText(styles[position]);
			// Alpha 5 of 255 gives an almost invisible tint; each matched branch below replaces
			// it, mostly with alpha 125, about half opacity.
			stext.setBackgroundColor(Color.argb(5, 0, 0, 0));
			// Each key must match the SongData string character for character, including spaces
			// and asterisks; each branch rebuilds the text it shows, which need not equal the key.
			if (styles[position].equals("* PSYCHEDELIC TRANCE *")) {

                stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
				stext.setTextColor(Color.GREEN);
                stext.setSingleLine();
				// This branch sets no text size, so the layout's size applies instead of fontSize.
				stext.setText("\u2605"+" PSYCHEDELIC TRANCE "+"\u2605");
			} else if (styles[position].equals("* Game chiptune 8-bit *")) {

                stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                stext.setTextSize(fontSize);
				stext.setTextColor(0xff00cfff);
                stext.setSingleLine();
				// The label says 8/16-bit while the key says 8-bit, so changing the key alone does
				// not change what the row shows.
				stext.setText("\u2605"+" Game chiptune 8/16-bit "+"\u2605");
			} else if (styles[position].equals("* Deep House *")) {

                stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                stext.setTextSize(fontSize);
                stext.setTextColor(0xff9370db);
                stext.setSingleLine();
				// toUpperCase covers the whole string, so the row reads DEEP HOUSE with three
				// stars on each side.
				stext.setText(("\u2605\u2605\u2605"+"  Deep House  "+"\u2605\u2605\u2605").toUpperCase());
			} else if (styles[position].equals("* Drum and Bass *")) {

                stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                stext.setSingleLine();
				// Size and colour come after the text here; the order does not matter, since each
				// setter changes its own property of the same TextView.
				stext.setText(("\u2605\u2605\u2605"+"  Drum and Bass  "+"\u2605\u2605\u2605").toUpperCase());
                stext.setTextSize(fontSize);
				stext.setTextColor(0xffc0ff3e);
			} else if (styles[position].equals("* Ambient *")) {
                stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                stext.setText(("\u2605\u2605\u2605"+"  Ambient  "+"\u2605\u2605\u2605").toUpperCase());
                // fontSize+1 gives 19 with the base of 18; with no single-line call, this label
                // may wrap.
                stext.setTextSize(fontSize+1);
				stext.setTextColor(0xff00fff0);

			}
			else if (styles[position].equals("* Global Trance *")) {

                stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                stext.setTextSize(fontSize);
                stext.setSingleLine();
                // Html.fromHtml colours each letter of TRANCE separately through font tags, so no
                // setTextColor call is needed; the spaces inside the tags spread the letters
                // apart.
                stext.setText(Html.fromHtml("<font color=#ffffff>\u2605\u2605\u2605 </font>"
				+ "<font color=#ff0000>T </font>" + "<font color=#00ff00> R  </font>"
				+ "<font color=#ffff00>A  </font>"+ "<font color=#0000ff>N  </font>"
				+ "<font color=#ff00ff>C  </font>"+ "<font color=#00ffff>E </font>"	+ "<font color=#ffffff> \u2605\u2605\u2605</font>"));
			}
			else if (styles[position].equals("* CLUB *")) {

                // Alpha 95 makes this background lighter than the 125 used by most rows.
                stext.setBackgroundColor(Color.argb(95, 0, 0, 0));
                stext.setTextSize(fontSize);
                stext.setTextColor(0xff7fffd4);
				stext.setText(	"\u2605\u2605\u2605"
						        + "  CLUB  "
						        + "\u2605\u2605\u2605");
			}

			else if (styles[position]
					.equals("* Digital Impulse Radio *\n Uplifting Tance 320k")) {
                // The key contains a newline, so the SongData entry must contain it too; with no
                // single-line call, the rebuilt two-line label shows both lines.
                stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                stext.setTextColor(0xff54ff9f);
				stext.setText("\u2605"
						+ " Digital Impulse Radio "
						+ "\u2605"
						+ "\n -= Uplifting Trance 320k =-");
			} else if (styles[position].equals("* Metal *")) {
				stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
				// With the base of 18 this is 19, the same size as Rock below.
				stext.setTextSize(fontSize+1);
				stext.setTextColor(0xfffa0000);
				stext.setText("\u2605\u2605\u2605"
						+ "  Metal  "
						+ "\u2605\u2605\u2605");
			} else if (styles[position].equals("* Rock *")) {
				stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
				stext.setTextSize(fontSize+1);
				stext.setTextColor(0xff0003ff);
				stext.setText("\u2605\u2605\u2605"
						+ "  Rock  "
						+ "\u2605\u2605\u2605");
			}
			            else if (styles[position].equals("* Dance *")) {
			            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
			            stext.setTextSize(fontSize);
			            stext.setTextColor(0xff836fff);
			            stext.setText(("\u2605\u2605\u2605"+"  Dance  "+"\u2605\u2605\u2605").toUpperCase());
			            }
			            else if (styles[position].equals("*** HOUSE ***")) {
			                stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
			                stext.setTextSize(fontSize);
			                stext.setTextColor(0xfff50fff);
			                stext.setText(("\u2605\u2605\u2605"+"  HOUSE  "+"\u2605\u2605\u2605").toUpperCase());
			            }
			            else if (styles[position].equals("*** Gothic Metal and Rock ***")) {
			                stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
			                // fontSize-1 gives 17; this row uses dagger characters instead of
			                // stars.
			                stext.setTextSize(fontSize-1);
			                stext.setTextColor(0xffff0000);
			                stext.setSingleLine();
			                stext.setText("\u2020\u2020\u2020"+" Gothic Metal n Rock "+"\u2020\u2020\u2020");
						}
						else if (styles[position].equals("* Acid House *")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize);
                            stext.setSingleLine();
							stext.setText(("\u2605\u2605\u2605"+"  Acid House  "+"\u2605\u2605\u2605").toUpperCase());
							stext.setTextColor(0xff00ffff);
						}
						else if (styles[position].equals("* Rave *")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setSingleLine();
							stext.setText(("\u2605\u2605\u2605"+"  Rave  "+"\u2605\u2605\u2605").toUpperCase());
                            stext.setTextSize(fontSize+1);
							stext.setTextColor(0xffff00ff);
						}
						else if (styles[position].equals("* RAP / Urban *")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setSingleLine();
							stext.setText(("\u2605\u2605\u2605"+"  RAP / Urban  "+"\u2605\u2605\u2605").toUpperCase());
							stext.setTextColor(0xff00ced1);
                            stext.setTextSize(fontSize+1);
						}
						else if (styles[position].equals("* Techno *")) {
                            // Like CLUB, Techno uses the lighter alpha 95 background.
                            stext.setBackgroundColor(Color.argb(95, 0, 0, 0));
                            stext.setSingleLine();
							stext.setText(("\u2605\u2605\u2605"+"  Techno  "+"\u2605\u2605\u2605").toUpperCase());
                            stext.setTextSize(fontSize+1);
							stext.setTextColor(0xffa0ff0f);
						}
						else if (styles[position].equals("*** Techno Minimal ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setSingleLine();
							stext.setText("\u2605\u2605\u2605"+"  Techno Minimal  "+"\u2605\u2605\u2605");
                            stext.setTextSize(fontSize-1);
							stext.setTextColor(0xffff1493);
						}
						else if (styles[position].equals("* Dubstep *")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextColor(0xffff0000);
                            stext.setTextSize(fontSize+1);
                            stext.setSingleLine();
							stext.setText(("\u2605\u2605\u2605"+"  Dubstep  "+"\u2605\u2605\u2605").toUpperCase());
						}
						else if (styles[position].equals("* Anime *")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setText("\u2605\u2605\u2605"+"  Anime  "+"\u2605\u2605\u2605");
                            stext.setTextColor(0xfff110ff);
                            stext.setTextSize(fontSize+1);
						}
						else if (styles[position].equals("*** New Age ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setSingleLine();
							stext.setText("\u2605\u2605\u2605"+"  New Age  "+"\u2605\u2605\u2605");
							stext.setTextColor(0xffaa55aa);
                            stext.setTextSize(fontSize+1);
						}
						else if (styles[position].equals("*** EBM, Industrial ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setSingleLine();
							stext.setText("\u2605\u2605\u2605"+"  EBM, Industrial  "+"\u2605\u2605\u2605");
							stext.setTextColor(0xff00ffff);
                            stext.setTextSize(fontSize);
						}
						else if (styles[position].equals("*** RnB ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextColor(0xfff0aaf0);
                            stext.setSingleLine();
							stext.setText("\u2605\u2605\u2605"+"  RnB  "+"\u2605\u2605\u2605");
                            // fontSize-5 gives 13, the smallest size this adapter sets, shared
                            // with Breakbeat and RELAX.
                            stext.setTextSize(fontSize-5);
						}
						else if (styles[position].equals("*** Classical, Opera ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setSingleLine();
							stext.setText("\u2605\u2605\u2605"+" Classical, Opera "+"\u2605\u2605\u2605");
							stext.setTextColor(0xffccffcc);
                            stext.setTextSize(fontSize);
						}
						else if (styles[position].equals("*** TEEN POP ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setSingleLine();
							stext.setText("\u2605\u2605\u2605"+"  TEEN POP  "+"\u2605\u2605\u2605");
							stext.setTextColor(0xffff0faa);
                            stext.setTextSize(fontSize);
						}
						else if (styles[position].equals("*** Radio Caprice (AAC) ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize-1);
                            stext.setTextColor(0xffffd700);
                            stext.setSingleLine();
                            // The label differs from the key: it shows 48k and a traffic note in
                            // place of the AAC tag.
                            stext.setText("\u2605"+ " Radio Caprice 48k (low traffic)" + " \u2605");
						}
						else if (styles[position].equals("* Radio AAC (working on Turbo Player) *")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize);
                            stext.setTextColor(0xff00ccff);
                            stext.setSingleLine();
                            // The label leaves out the Turbo Player wording found in the key.
                            stext.setText("\u2605 Radio AAC (low traffic) "+"\u2605");
						}
						else if (styles[position].equals("*** News, Talk ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize);
                            stext.setText("\u2605\u2605\u2605"+" News, Talk "+"\u2605\u2605\u2605");
							stext.setTextColor(0xffff0000);
						}
                        else if (styles[position].equals("*** Salsa ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize);
                            stext.setSingleLine();
                            stext.setText("\u2605\u2605\u2605"+"  Salsa  "+"\u2605\u2605\u2605");
                            stext.setTextColor(0xffff7000);
                        }
                        else if (styles[position].equals("*** SKA ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize);
                            stext.setSingleLine();
                            stext.setText("\u2605\u2605\u2605"+"  SKA  "+"\u2605\u2605\u2605");
                            stext.setTextColor(0xff00ffff);
                        }
                        else if (styles[position].equals("*** Lounge ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize);
                            stext.setSingleLine();
                            stext.setText("\u2605\u2605\u2605"+"  Lounge  "+"\u2605\u2605\u2605");
                            stext.setTextColor(0xffff00ff);
                        }
                        else if (styles[position].equals("*** Underground ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize);
                            stext.setSingleLine();
                            stext.setText("\u2605\u2605\u2605"+"  Underground  "+"\u2605\u2605\u2605");
                            stext.setTextColor(0xff500fff);
                        }
                        else if (styles[position].equals("*** Hip Hop ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize);
                            stext.setSingleLine();
                            stext.setText("\u2605\u2605\u2605"+"  Hip Hop  "+"\u2605\u2605\u2605");
                            stext.setTextColor(0xff005fff);
                        }
                        else if (styles[position].equals("*** Breakbeat ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize-5);
                            stext.setSingleLine();
                            stext.setText("\u2605\u2605\u2605"+"  Breakbeat  "+"\u2605\u2605\u2605");
                            stext.setTextColor(0xffff00aa);
                        }
                        else if (styles[position].equals("*** RELAX ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize-5);
                            stext.setSingleLine();
                            stext.setText("\u2605\u2605\u2605"+"  RELAX  "+"\u2605\u2605\u2605");
                            stext.setTextColor(0xfff505aa);
                        }
                        else if (styles[position].equals("*** HardCore, HardStyle ***")) {
                            stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                            stext.setTextSize(fontSize+1);
                            stext.setSingleLine();
                            stext.setText("\u2605\u2605\u2605"+" HardCore, HardStyle "+"\u2605\u2605\u2605");
                            stext.setTextColor(0xffff0000);
                        }
				else if (styles[position].equals("*** Glitch ***")) {
                    stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                    stext.setTextSize(fontSize+1);
                    stext.setTextColor(0xffffff00);
					stext.setText("\u2605\u2605\u2605" + "  Glitch  "	+ "\u2605\u2605\u2605");
				} else if (styles[position].equals("*** JAZZ ***")) {
                    stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                    stext.setTextSize(fontSize+1);
                    stext.setTextColor(0xfffffa00);
                    stext.setText("\u2605\u2605\u2605"
							+ "  JAZZ  " + "\u2605\u2605\u2605");
				} else if (styles[position].equals("*** 80s ***")) {
                    stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                    // fontSize+3 gives 21, the largest size this adapter sets, shared with
                    // Freestyle.
                    stext.setTextSize(fontSize+3);
                    stext.setTextColor(0xffcc00cc);
                    stext.setSingleLine();
                    stext.setText("\u2605\u2605\u2605"
							+ "  80s  " + "\u2605\u2605\u2605");
				} else if (styles[position].equals("*** Freestyle ***")) {
                    stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                    stext.setTextSize(fontSize+3);
                    stext.setTextColor(0xffffcc00);
                    stext.setSingleLine();
                    stext.setText("\u2605\u2605\u2605"
							+ "  Freestyle  " + "\u2605\u2605\u2605");
				}
				else if (styles[position].equals("*** KPOP ***")) {
                    stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                    stext.setTextSize(fontSize);
					stext.setTextColor(0xff55cccc);
					stext.setText("\u2605\u2605\u2605"
							+ "  KPOP  " + "\u2605\u2605\u2605");
				}
				else if (styles[position].equals("* Disco *")) {
                    stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                    stext.setTextSize(fontSize);
					stext.setTextColor(0xffaa33ff);
					stext.setText("\u2605\u2605\u2605" + "  Disco  "	+ "\u2605\u2605\u2605");
				}
				else if (styles[position].equals("* 30s *")) {
                    stext.setBackgroundColor(Color.argb(125, 0, 0, 0));
                    stext.setTextSize(fontSize);
					// Same colour and size as Disco; only the label differs.
					stext.setTextColor(0xffaa33ff);
					stext.setText("\u2605\u2605\u2605" + "  30s  " + "\u2605\u2605\u2605");
				}

			// Returned even when no branch matched, still holding the raw name set before the
			// chain.
			return rowView;
		}

	}
}
