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
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

/**
 * Activity that holds the loaded typefaces and preference handles used to style the station list
 * rows.
 */
public class MainActivity extends BaseActivity {

    /**
     * These typefaces must be assigned before the list is first drawn, because getView reads them
     * on every row. Suffix numbers have gaps, and the settings keys map onto them in the switch
     * below.
     */
    public Typeface fontTff1, fontTff2, fontTff3, fontTff4, fontTff5, fontTff7, fontTff8, fontTff9, fontTff10,
            fontTff11, fontTff12, fontTff14, fontTff15, fontTff17, fontTff18, fontTff19, fontTff21, fontTff23,
            fontTff24, fontTff25, fontTff27, fontTff28, fontTff29, fontTff30, fontTff34, fontTff35, fontTff37,
            fontBold,
            bodyFont;

    /**
     * Reassigned on every row by getView, so it only ever holds the latest default preferences
     * handle.
     */
    public SharedPreferences prefs;
    public SharedPreferences colorPrefs;

    // Styles each station row by the user's font settings and its genre label.
    public final class StringArrayAdapter extends ArrayAdapter<String> {
        public final Context context;
        /**
         * This is the same array passed to the superclass, so a position valid for the adapter is
         * also valid here.
         */
        public String[] items = null;

        /**
         * The objects array is kept as items and read directly in getView, instead of going
         * through getItem.
         */
        public StringArrayAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.items = objects;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.litem, parent, false);

            // Only the label is styled here; the result is always the freshly inflated row.
            TextView label = (TextView) row.findViewById(R.id.textView11);

            label.setText(items[position]);
            // Ordinary rows get an almost transparent tint (alpha 5 of 255). Header rows replace
            // it below with alpha 125, which is roughly half opacity.
            label.setBackgroundColor(Color.argb(5, 0, 0, 0));
            // Any text starting with "*" is held to one line. The IDM and "***" headers later
            // raise this to 2 and 4 lines.
            if (items[position].startsWith("*"))
                label.setLines(1);
            ImageView icon = (ImageView) row.findViewById(R.id.iv1);

            String s = items[position];


            // Apply the user's text color, size and font
            colorPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            // The stored value must be a color string Color.parseColor accepts, such as "#ffff00"
            // or a named color. Any other string throws IllegalArgumentException and the row is
            // not built.
            String s3 = colorPrefs.getString(getString(R.string.settings_color), "#ffff00");
            int color = Color.parseColor(String.valueOf(s3));
            label.setTextColor(color);

            // The size is kept as a string, so a non-numeric value throws NumberFormatException
            // here. Example: "22" becomes 22f, and every offset below is added to that value.
            s3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.settings_size), "22");
            float fontSize = Float.parseFloat(s3);
            // This base size applies for font keys that have no case below and that do not change
            // the size.
            label.setTextSize(fontSize);

            prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            // String.valueOf on a null String reference returns "null", so the switch never sees
            // null. A "null" or unknown key matches no case, so the label keeps its layout
            // typeface and the base size.
            s = String.valueOf(prefs.getString(getString(R.string.settings_font), "tff24"));
            // Each font key can adjust the size relative to fontSize. Example: with size "22",
            // tff15 gives 27 and tff35 gives 15. There is no lower bound, so a small base size
            // minus 7 can reach zero or go negative.
            switch (s) {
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
                // tff13 and tff22 both map to bodyFont, not to a numbered typeface.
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
                // tff20 reuses fontTff2 at 3 smaller; this is the same face as tff2 but at a
                // different size.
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
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextColor(Color.GREEN);
                label.setTextSize(fontSize);
                label.setSingleLine();
                // The shown text differs from the matched key, so adapter filtering or lookups
                // still see the original "* ... *" string.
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
                // Header text is uppercased with String.toUpperCase, which uses the device's
                // default locale.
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
                // The color comes from per-letter font tags in the HTML spans, so setTextColor is
                // not called for this header.
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontBold);
                label.setTextSize(fontSize);
                label.setSingleLine();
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
                // The dagger characters (U+2020) replace the star used by the other headers.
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
                // setSingleLine is not called here, so the two lines set here are kept.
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
                // Negative int literals here and in the headers below are packed ARGB colors, in
                // the same format as the 0xff hex literals.
                label.setTextColor(-3342388);
                label.setTextSize(fontSize);
            } else if (items[position].equals("*** TEEN POP ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff2);
                label.setSingleLine();
                label.setText("\u2605\u2605\u2605  TEEN POP  \u2605\u2605\u2605");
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
                label.setLines(4);
                label.setTypeface(fontTff23);
                label.setTextSize(fontSize - 2);
                // The trailing "\n " adds an almost empty line, so the text fills out the four
                // reserved lines.
                label.setText("\u2605\u2605\u2605\n long press will add to Favorites\n ");
                label.setTextColor(0xffbbbbbb);
            } else if (items[position].equals("*** Radio Caprice (AAC) ***")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize - 1);
                label.setTextColor(-10496);
                label.setSingleLine();
                label.setText("\u2605 Radio Caprice 48k (low traffic) \u2605");
            } else if (items[position].equals("* Radio AAC (working on Turbo Player) *")) {
                label.setBackgroundColor(Color.argb(125, 0, 0, 0));
                label.setTypeface(fontTff14);
                label.setTextSize(fontSize);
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


            // The inflated row is returned unchanged apart from the label; the icon view is looked
            // up but left as the layout defines it.
            return (row);
        }


    }
}
