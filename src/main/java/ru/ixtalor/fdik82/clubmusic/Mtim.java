/*
 * Sleep-timer screen. A seek bar picks a number of minutes, and each positive value the user
 * chooses schedules a wake-up alarm that broadcasts to MyReceiver after that many minutes. The
 * chosen minutes and end time are kept in static fields, so onResume can work out what is left and
 * move the label and bar to match without rescheduling. The theme is read from the default
 * preferences and set before super.onCreate, because it must be in place before the window is
 * built.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

public class Mtim extends Activity {

    /**
     * Fetched on the first positive user choice and stays null until then.
     */
    public AlarmManager alarmManager;
    public TextView statusText;
    public SeekBar seekBar;
    /**
     * Last positive minute count the user chose. It is static, so it outlives the activity for the
     * life of the process.
     */
    public static int sleepMinutes;
    /**
     * Wall-clock time in milliseconds when the alarm is due. It is 0 until the first choice, and
     * onResume treats that as no timer.
     */
    public static long sleepEndMillis;
    /**
     * Whole minutes left, rounded down; written only by onResume.
     */
    public static long remainingMinutes;
    public String theme;

    @Override
    final public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs;
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // A missing setting falls back to ik2. A value outside ik1–ik5 matches no branch and sets
        // no theme.
        theme = String.valueOf(prefs.getString(getString(R.string.settings_list), "ik2"));
        // The three API branches pick the same styles. Only the middle range (API 21–34) also
        // passes the window to ui.WindowStyler.apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (theme.equals("ik1")){super.setTheme(R.style.PreferenceScreen);} else if (theme.equals("ik2")) {super.setTheme(R.style.PreferenceScreenB);} else if (theme.equals("ik3")) {super.setTheme(R.style.PreferenceScreenA);} else if (theme.equals("ik4")) {super.setTheme(R.style.PreferenceScreenF);} else if (theme.equals("ik5")) {super.setTheme(R.style.PreferenceScreenG);}
        } else if (Build.VERSION.SDK_INT < 35) {
            if (theme.equals("ik1")) {ui.WindowStyler.apply(getWindow()); super.setTheme(R.style.PreferenceScreen);} else if (theme.equals("ik2")) {ui.WindowStyler.apply(getWindow());  super.setTheme(R.style.PreferenceScreenB);}  else if (theme.equals("ik3")) {ui.WindowStyler.apply(getWindow()); super.setTheme(R.style.PreferenceScreenA);} else if (theme.equals("ik4")) {ui.WindowStyler.apply(getWindow()); super.setTheme(R.style.PreferenceScreenF);} else if (theme.equals("ik5")) {ui.WindowStyler.apply(getWindow()); super.setTheme(R.style.PreferenceScreenG);}
        } else {
            if (theme.equals("ik1")){super.setTheme(R.style.PreferenceScreen);} else if (theme.equals("ik2")) {super.setTheme(R.style.PreferenceScreenB);} else if (theme.equals("ik3")) {super.setTheme(R.style.PreferenceScreenA);} else if (theme.equals("ik4")) {super.setTheme(R.style.PreferenceScreenF);} else if (theme.equals("ik5")) {super.setTheme(R.style.PreferenceScreenG);}
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtim);

        statusText = findViewById(R.id.tme);
        seekBar = findViewById(R.id.seek);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a positive value the user picks schedules. Progress 0, or the bar that
                // onResume restores, leaves any alarm already scheduled in place.
                if (progress > 0 && fromUser) {
                    // schedule the stop broadcast after the chosen number of minutes
                    Intent intent = new Intent(Mtim.this, MyReceiver.class);
                    // Request code 111 with the same intent gives a matching PendingIntent every
                    // time, so AlarmManager.set replaces the earlier alarm instead of adding a
                    // second one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(Mtim.this, 111, intent, PendingIntent.FLAG_IMMUTABLE);
                    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // For progress 30 the delay is 30 × 60 × 1000 = 1,800,000 ms, half an hour
                    // from now; RTC_WAKEUP fires even while the device sleeps.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (progress * 60 * 1000), pendingIntent);
                    // A fresh clock read, so this can differ from the alarm time by the few
                    // milliseconds between the two calls.
                    sleepEndMillis = System.currentTimeMillis() + (progress * 60 * 1000);
                    sleepMinutes = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Shows sleepMinutes, not the bar, so releasing the bar at 0 repeats the last
                // positive choice, or 0 if there was none.
                statusText.setText("Music will stop in " + sleepMinutes + " minutes");
            }
        });
    }


    @Override
    final public void onResume(){
        super.onResume();
        long currentMillis = System.currentTimeMillis();

        // When no timer was set, or its time has passed, the label and bar keep what the layout
        // gave them.
        if (sleepEndMillis > currentMillis) {
            long remainingMillis = sleepEndMillis - currentMillis;
            // Example: 125,000 ms left gives 125000 / 60000 = 2 whole minutes.
            remainingMinutes = remainingMillis / (60 * 1000);
            statusText.setText("Music will stop in " + remainingMinutes + " minutes");
            // The +1 makes up for the floor. This setProgress is not from the user, so the alarm
            // keeps its time.
            seekBar.setProgress((int) remainingMinutes + 1);
        }
    }
}
