package ru.ixtalor.fdik82.clubmusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import e.g_2;

import model.FavoriteItem;

/**
 * Activity that owns the station list adapters. The public Typeface fields are read inside getView
 * on every row bind, so each one a font choice or header below refers to must be loaded before the
 * list is first drawn. Otherwise setTypeface receives null and the row falls back to the default
 * face.
 */
public class MainActivity extends g_2{

    public ru.ixtalor.fdik82.clubmusic.MainActivity.FavoritesAdapter favoritesAdapter;
    public SharedPreferences colorPrefs;

    public Typeface bodyFont, fontTff1, fontTff2, fontTff3, fontTff4, fontTff5, fontTff7, fontTff8, fontTff9, fontTff10, fontTff11, fontTff12, fontTff14, fontTff15, fontTff17, fontTff18,
            fontTff19, fontTff21, fontTff23, fontTff24, fontTff25, fontTff27, fontTff28, fontTff29, fontTff30, fontTff34, fontTff35, fontTff37, fontBold;

    public final class FavoritesAdapter extends BaseAdapter {

        public final java.util.ArrayList<FavoriteItem> items;
        public final Context                     context;


        /**
         * Binds one list row. A recycled row keeps every property set on an earlier bind,
         * including typeface, size, colour, background, line count and single-line mode. For that
         * reason each bind first sets a base look, then applies the user's font, then any header
         * styling.
         */
        @Override
        public View getView(final int position, View reuseRow, ViewGroup parent) {
            final LayoutInflater lli = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row;
            // Inflating only when the list offers no recycled row keeps scrolling cheap. Passing
            // parent with attachToRoot false lets the layout params from litem apply without
            // adding the row to the list twice.
            if (reuseRow == null) {
                row = lli.inflate(R.layout.litem, parent, false);
            } else {
                row = reuseRow;
            }

            final TextView tv;
            tv = (TextView) row.findViewById(R.id.textView11);
            final FavoriteItem item = items.get(position);
            final String text  = item.name;
            tv.setText(text);
            // An alpha of 5 out of 255 gives an almost invisible tint. It also resets a header's
            // darker background when a recycled header row is reused for an ordinary station.
            tv.setBackgroundColor(Color.argb(5,0,0,0));

            final ImageView icon;
            icon = (ImageView) row.findViewById(R.id.iv1);
            // Rows starting with "*" are genre headers and have no favorite star
            if (text.startsWith("*", 0)) {
                // A recycled row may carry a two-line setting from the IDM header, so a plain
                // header is reset to one line here. Ordinary station rows are not reset, and keep
                // whatever line count the row last had.
                tv.setLines(1);
                // INVISIBLE rather than GONE keeps the icon's space, so header text lines up with
                // station names.
                icon.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(item.favorite ? R.drawable.favorites : R.drawable.favorites1);
            }
            // A new listener is attached on every bind. It captures this row's item, text and
            // icon, which replaces any listener left over from the previous item when the row is
            // recycled.
            icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!text.startsWith("*", 0)) {

                        // The favorite flag lives on the shared FavoriteItem object, so the change
                        // is visible to every holder of the same list, not only to this row.
                        item.favorite = !item.favorite;

                        icon.setImageResource(item.favorite ? R.drawable.favorites1 : R.drawable.favorites);

                        // Redraws every visible row. The icon set on the previous line is
                        // overwritten at once by the drawable that getView picks from the new
                        // flag.
                        favoritesAdapter.notifyDataSetChanged();

                    }
                }
            });
            String cl="";
            // Preferences are read again on each bind, so a colour, size or font change shows up
            // on the next scroll or redraw without rebuilding the adapter.
            colorPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            // The default is yellow. Color.parseColor throws IllegalArgumentException on text it
            // cannot parse, so the stored setting must be a colour string such as "#rrggbb".
            cl = String.valueOf(colorPrefs.getString(getString(R.string.settings_color), "#ffff00"));
            tv.setTextColor(Color.parseColor(cl));

            // The size is stored as a string. Float.parseFloat throws NumberFormatException on a
            // non-numeric value and NullPointerException on null. With the default "22", the tff24
            // default font ends up at 21 sp.
            float font_size = Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_size), "22"));
            tv.setTextSize(font_size);

            prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            String font;
            // "tff24" is the default when nothing is stored. Any key not listed below leaves the
            // previous typeface on the row, but the base size from the line above still applies.
            font = String.valueOf(prefs.getString(getString(R.string.settings_font), "tff24"));

            // Apply the chosen font, with a size correction for some fonts
            switch (font) {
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
                // The key "tff0" maps to the bold face rather than a numbered field.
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
                // Keys tff13 and tff22 both map to bodyFont, and tff20 reuses fontTff2 with a
                // smaller size.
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
                // An alpha of 125 darkens the header band, set against the faint tint every row
                // gets first.
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff14);
                tv.setText("★ PSYCHEDELIC TRANCE ★");
                tv.setTextColor(Color.GREEN);
                tv.setTextSize(font_size+2);
                // setSingleLine on a recycled row is not undone for later station rows. Text in
                // those rows may stay on one line after a header has used the same view.
                tv.setSingleLine();
            } else if (text.equals("* Game chiptune 8-bit *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff10);
                tv.setTextSize(font_size+2);
                // Colour ints here are ARGB with a full 0xff alpha.
                tv.setTextColor(0xff00cfff);
                tv.setSingleLine();
                tv.setText("★ Game chiptune 8/16-bit ★");
            } else if (text.equals("* Deep House *")) {
                tv.setBackgroundColor(Color.argb(125,0,0,0));
                tv.setTypeface(fontTff14);
                tv.setTextSize(font_size + 2);
                tv.setTextColor(0xff9370db);
                tv.setSingleLine();
                // toUpperCase uses the default locale. The result can differ under locales with
                // special case rules, such as Turkish.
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
                // The title is built from HTML font tags so that each letter gets its own colour.
                // The colour set by setTextColor earlier is overridden only for the spans inside
                // the tags.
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
                // The local Typeface variables in these branches only alias a field. They behave
                // the same as passing the field directly.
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
                tv.setTypeface(fontTff23);
                tv.setTextSize(font_size);
                tv.setText("★★★");
            }
            return row;
        }

        /**
         * The adapter keeps the caller's list rather than a copy. Changes the caller makes to it
         * take effect only after notifyDataSetChanged.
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
            return position;
        }

    }

    public SharedPreferences prefs;

    /**
     * An adapter for plain strings that uses the same row layout as the favorites list. The row id
     * must match a TextView for ArrayAdapter's default binding.
     */
    public final class StringArrayAdapter extends ArrayAdapter<String> {

        public final Context     context;
        public       String[] items   = null;


        public StringArrayAdapter(Context cntx, String[] arr) {

            // The layout is given as the resource without a field id. ArrayAdapter then expects
            // the whole row to be a TextView and throws IllegalStateException otherwise.
            super(cntx, R.layout.litem, arr);
            context = cntx;
            items = arr;
        }

    }

}
