/*
 * Shows the app's preference screen, built from R.xml.preferences. onCreate first picks a theme
 * from the stored theme key and applies it before super.onCreate, so the inflated views use it. It
 * then loads the preferences, fixes the screen orientation and attaches click listeners. These
 * open other activities, share a link, open the system battery-optimization list or show a toast
 * for the player mode. Each listener returns true, so its click counts as handled.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Window;
import android.widget.Toast;

import ui.WindowStyler;

public class settings extends PreferenceActivity {

    public static final String[] toastMessages = {
            "",
            "",
            ""
    };
    public SharedPreferences prefs;
    /**
     * Stored theme key: "ik1" to "ik5" are recognized, and "ik2" is used when nothing is saved.
     */
    public String themeKey;

    @Override
    @SuppressWarnings("deprecation")
    public final void onCreate(Bundle savedInstanceState) {
        // get app version code
        int version;
        try {
            // Looks up this app's own package; a NameNotFoundException is rethrown unchecked, so
            // onCreate fails instead of going on without a version.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // toast the appropriate message
        if (version < 0) {
            Toast.makeText(getApplicationContext(), toastMessages[1], Toast.LENGTH_LONG).show();
        }

        new plbt();
        // Kept in a field because the turbo listener reads it after onCreate has returned.
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        themeKey = String.valueOf(android.preference.PreferenceManager.getDefaultSharedPreferences(getBaseContext()).
                getString(getString(R.string.settings_list), "ik2"));

        int sdkVersion = Build.VERSION.SDK_INT;

        // Below API 21 this default style is applied whatever the stored key is.
        int themeResId = R.style.PreferenceScreen1;

        // Example: key "ik3" on API 30 applies WindowStyler to the window and then selects
        // PreferenceScreenA; the same key on API 35 or later skips WindowStyler and only selects
        // PreferenceScreenA.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // an unknown key leaves the current theme
            themeResId = 0;

            boolean isIk1 = themeKey.equals("ik1");

            // Both arms map the same keys to the same styles; they differ only in calling
            // WindowStyler.apply below API 35.
            if (sdkVersion < 35) {
                Window window = getWindow();

                if (themeKey.equals("ik2")) {
                    WindowStyler.apply(window);
                    themeResId = R.style.PreferenceScreenB;
                } else if (themeKey.equals("ik3")) {
                    WindowStyler.apply(window);
                    themeResId = R.style.PreferenceScreenA;
                } else if (themeKey.equals("ik4")) {
                    WindowStyler.apply(window);
                    themeResId = R.style.PreferenceScreenF;
                } else if (themeKey.equals("ik5")) {
                    WindowStyler.apply(window);
                    themeResId = R.style.PreferenceScreenG;
                } else {
                    if (isIk1) {
                        WindowStyler.apply(window);
                        themeResId = R.style.PreferenceScreen;
                    }
                }

            } else {

                if (themeKey.equals("ik2")) {
                    themeResId = R.style.PreferenceScreenB;
                } else if (themeKey.equals("ik3")) {
                    themeResId = R.style.PreferenceScreenA;
                } else if (themeKey.equals("ik4")) {
                    themeResId = R.style.PreferenceScreenF;
                } else if (themeKey.equals("ik5")) {
                    themeResId = R.style.PreferenceScreenG;
                } else {
                    if (isIk1) {
                        themeResId = R.style.PreferenceScreen;
                    }
                }
            }
        }

        // setTheme has to come before super.onCreate and addPreferencesFromResource, because views
        // inflated earlier would keep the previous theme.
        if (themeResId != 0) {
            super.setTheme(themeResId);
        }
        super.onCreate(savedInstanceState);
        // Every findPreference below needs its key to exist in this XML; a missing key returns
        // null, and the following setOnPreferenceClickListener call then throws.
        addPreferencesFromResource(R.xml.preferences);

        // Defaults to true; portrait is requested only when this is true and the device is not in
        // television mode, and landscape otherwise.
        boolean orientationPortrait = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).
                getBoolean(getString(R.string.settings_orient), true);
        UiModeManager uiManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        if (!orientationPortrait || uiManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //Visit website
        Preference websiteButton = findPreference(getString(R.string.settings_rate1));
        websiteButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://radio-site.example/radio.html"));
                startActivity(intent);
                return true;
            }
        });
        // A single space replaces any summary given in the XML.
        websiteButton.setSummary(" ");
        //Share link
        Preference shareButton = findPreference(getString(R.string.settings_rate));
        // ACTION_SEND with text/plain passes the subject, title and link to a sharing app that the
        // system resolves; no chooser is forced.
        shareButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Hi, ");
                i.putExtra(Intent.EXTRA_TITLE, "Radio for Android");
                i.putExtra(Intent.EXTRA_TEXT, "https://shorturl.at/ktCK8");
                startActivity(i);
                return true;
            }
        });
        // Battery optimization settings
        Preference batteryButton = findPreference(getString(R.string.settings_pow));
        batteryButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Intent i = new Intent();
                // The battery-optimization list action exists from API 23, so on 22 and below the
                // click does nothing but is still reported as handled.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                    i.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    startActivity(i);
                }
                return true;
            }
        });
        //Sleep Mode Alarm
        Preference sleepButton = findPreference(getString(R.string.settings_sleep));
        sleepButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {

                // This listener and the other navigation listeners start an activity on top of
                // this one without finishing it, so the settings screen stays in the back stack.
                Intent intent = new Intent(settings.this, Mtim.class);
                startActivity(intent);

                return true;
            }
        });
        //Back to Home
        Preference backgroundButton = findPreference(getString(R.string.settings_back));
        backgroundButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(settings.this, Main4Activity.class);
                startActivity(intent);
                return true;
            }
        });
        //Fonts
        Preference fontButton = findPreference(getString(R.string.settings_font1));
        fontButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(settings.this, Main3Activity.class);
                startActivity(intent);

                return true;
            }
        });
        //Station List
        Preference iconSetButton = findPreference("listk");
        // Looked up by the literal key "listk" rather than a string resource, so the key in the
        // XML must match it exactly.
        iconSetButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(settings.this, Main7Activity.class);
                startActivity(intent);
                return true;
            }

        });

        Preference turboButton = findPreference(getString(R.string.settings_turbo));
        turboButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Reads the stored value at click time, defaulting to true, and shows the matching
                // player name; the listener itself does not change the setting.
                boolean turboEnabled = prefs.getBoolean(getString(R.string.settings_turbo), true);
                if (turboEnabled) {
                    Toast.makeText(getApplicationContext(), "Enabled Turbo Player", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Enabled Standard Player", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        Preference equalizerButton = findPreference(getString(R.string.settings_equlaiser1));
        equalizerButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(settings.this, Sst.class);
                startActivity(intent);
                return true;
            }
        });
    }
}
