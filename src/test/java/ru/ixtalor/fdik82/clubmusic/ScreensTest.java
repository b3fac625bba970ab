/*
 * Robolectric tests that build the settings screen and the screens it opens, act on them through
 * row clicks, view clicks or direct listener calls, and check the results in default
 * SharedPreferences, started intents, toasts, scheduled alarms and the equalizer. Each test builds
 * its activities with buildActivity(...).setup(), so they go through creation before anything is
 * checked. Several screens read preferences when they are created, so tests write prefs first and
 * build a fresh activity to see the effect. The shared state is the app's statics, which setUp
 * resets before every test, and the default preferences file, which setUp fetches.
 */
package ru.ixtalor.fdik82.clubmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.Process;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.un4seen.bass.BASS;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import data.SongData;

/** The settings screen, its pickers, sleep timer, sound settings and the other screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The Robolectric application, used as the Context for system services, colours and started
     * services.
     */
    private Application app;
    /**
     * The default preferences file, which the screens under test read and write.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The app keeps these in statics, which outlive one test in the shared sandbox.
        Mtim.sleepEndMillis = 0;
        Mtim.sleepMinutes = 0;
        Mss.player = null;
        MainActivity.currentIntent = null;
        // BASS_Free frees any open streams and clears initialised and paused, so the BASS_Init
        // call in the sound test returns true again; it leaves volume alone, hence the reset on
        // the next line.
        BASS.BASS_Free();
        BASS.volume = 1f;
    }

    /** Clicks the preference's row in the settings list, as a tap does. */
    private static void clickRow(settings activity, String key) {
        // Rows are matched by identity against the adapter's items, so a key with no preference
        // gives null and falls through to the AssertionError.
        Preference pref = activity.findPreference(key);
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == pref) {
                // A fresh row view is built for the click; performItemClick routes it to the
                // list's item listener just as a tap on that position would.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                return;
            }
        }
        // Fails the test loudly instead of silently clicking nothing when a key has no row.
        throw new AssertionError("no row for " + key);
    }

    private static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start
        // and returns null once the queue is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsRowsStartTheirScreensAndTurboToggles() {
        settings s = Robolectric.buildActivity(settings.class).setup().get();

        // Every click is followed at once by nextStarted, so each intent is checked against the
        // row that started it.
        clickRow(s, "settings_rate1");
        Intent site = nextStarted(s);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://radio-site.example/radio.html", site.getDataString());

        clickRow(s, "settings_rate");
        Intent share = nextStarted(s);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://shorturl.at/ktCK8", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Radio for Android", share.getStringExtra(Intent.EXTRA_TITLE));

        clickRow(s, "settings_pow");
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, nextStarted(s).getAction());

        // Pairs of preference key and the activity class name its row must start.
        String[][] screens = {
                {"settings_sleep", Mtim.class.getName()},
                {"settings_back", Main4Activity.class.getName()},
                {"settings_font1", Main3Activity.class.getName()},
                {"listk", Main7Activity.class.getName()},
                {"settings_equlaiser1", Sst.class.getName()},
        };
        for (String[] row : screens) {
            clickRow(s, row[0]);
            // The key is the failure message, so a mismatch names the row that started the wrong
            // screen.
            assertEquals(row[0], row[1], nextStarted(s).getComponent().getClassName());
        }

        // The checkbox saves its new value before the listener runs, so the toast names the new player.
        clickRow(s, "settings_turbo");
        // The default passed is the opposite of the expected value, so the assertion fails if
        // nothing was stored.
        assertFalse(prefs.getBoolean("settings_turbo", true));
        assertEquals("Enabled Standard Player", ShadowToast.getTextOfLatestToast());
        clickRow(s, "settings_turbo");
        assertTrue(prefs.getBoolean("settings_turbo", false));
        assertEquals("Enabled Turbo Player", ShadowToast.getTextOfLatestToast());
        // The toggle rows start nothing, and earlier calls already drained the queue, so null is
        // expected here.
        assertNull(nextStarted(s));
    }

    @Test
    public void settingsThemeFollowsIconSetAndOrientationSetting() {
        // No icon set saved: ik2's style, portrait by default.
        settings s = Robolectric.buildActivity(settings.class).setup().get();
        assertEquals(R.style.PreferenceScreenB, s.getThemeResId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, s.getRequestedOrientation());

        // The icon-set picker's choice is the one the next settings screen takes.
        Main7Activity picker = Robolectric.buildActivity(Main7Activity.class).setup().get();
        // Tapping the ik1 sample saves its name and closes the picker.
        picker.findViewById(R.id.ik1).performClick();
        assertEquals("ik1", prefs.getString("settings_list", null));
        assertTrue(picker.isFinishing());
        // Only a settings screen created after the save picks up the new theme.
        assertEquals(R.style.PreferenceScreen,
                Robolectric.buildActivity(settings.class).setup().get().getThemeResId());

        // The window shows the chosen set's background.
        for (String set : new String[] {"ik3", "ik5"}) {
            prefs.edit().putString("settings_list", set).commit();
            s = Robolectric.buildActivity(settings.class).setup().get();
            int color = app.getColor(set.equals("ik3") ? R.color.ik3_background : R.color.ik5_background);
            // The cast also requires the decor background to be a plain ColorDrawable; any other
            // drawable fails with ClassCastException.
            assertEquals(set, color, ((ColorDrawable) s.getWindow().getDecorView().getBackground()).getColor());
        }

        // An unknown set keeps the manifest theme; portrait off turns to landscape.
        prefs.edit().putString("settings_list", "ik9").putBoolean("settings_orient", false).commit();
        s = Robolectric.buildActivity(settings.class).setup().get();
        assertEquals(R.style.AppTheme, s.getThemeResId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, s.getRequestedOrientation());
    }

    @Test
    public void fontAndBackgroundPickersSaveTheTappedSampleAndClose() {
        Main3Activity fonts = Robolectric.buildActivity(Main3Activity.class).setup().get();
        TextView calligraphy = fonts.findViewById(R.id.txv6);
        assertEquals("Calligraphy font", calligraphy.getText().toString());
        calligraphy.performClick();
        // The saved value is a name of its own, not derived from the view id: txv6 stores tff7.
        assertEquals("tff7", prefs.getString("settings_font", null));
        assertTrue(fonts.isFinishing());

        Main4Activity backs = Robolectric.buildActivity(Main4Activity.class).setup().get();
        backs.findViewById(R.id.iw15).performClick();
        // Likewise iw15 stores www15.
        assertEquals("www15", prefs.getString("settings_back", null));
        assertTrue(backs.isFinishing());
    }

    @Test
    public void sleepTimerSchedulesReceiverAndRestoresCountdown() {
        ActivityController<Mtim> controller = Robolectric.buildActivity(Mtim.class).setup();
        Mtim timer = controller.get();
        assertEquals(R.style.PreferenceScreenB, timer.getThemeResId());
        TextView text = timer.findViewById(R.id.tme);
        SeekBar seek = timer.findViewById(R.id.seek);
        // No timer pending: the layout's text and an empty bar.
        assertEquals("Sleep timer", text.getText().toString());
        assertEquals(0, seek.getProgress());

        // Calling the listener directly lets the test pass fromUser as true and control the start,
        // change and stop order.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // before and after bracket the scheduling, so the trigger must fall between before +
        // 120,000 and after + 120,000 ms, that is, 2 minutes × 60,000 ms.
        long before = System.currentTimeMillis();
        listener.onStartTrackingTouch(seek);
        listener.onProgressChanged(seek, 2, true); // dragged by the user
        listener.onStopTrackingTouch(seek);
        long after = System.currentTimeMillis();

        assertEquals("Music will stop in 2 minutes", text.getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 120_000 && alarm.getTriggerAtMs() <= after + 120_000);
        // The saved intent is the one wrapped in the alarm's PendingIntent; isBroadcast shows it
        // was created as a broadcast.
        Intent target = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyReceiver.class.getName(), target.getComponent().getClassName());
        assertTrue(shadowOf(alarm.operation).isBroadcast());

        // Back to 0: nothing new is scheduled and the text keeps the last minutes.
        listener.onStartTrackingTouch(seek);
        listener.onProgressChanged(seek, 0, true);
        listener.onStopTrackingTouch(seek);
        assertEquals("Music will stop in 2 minutes", text.getText().toString());
        // Still one alarm: moving to 0 neither adds nor replaces it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(alarm.getTriggerAtMs(), alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Reopening while pending shows the whole minutes left and sets the bar one above; the
        // alarm keeps its time.
        Mtim again = Robolectric.buildActivity(Mtim.class).setup().get();
        // The alarm is just under 120,000 ms away, so whole minutes left truncate to 1, and the
        // bar is set one above, to 2.
        assertEquals("Music will stop in 1 minutes", ((TextView) again.findViewById(R.id.tme)).getText().toString());
        assertEquals(2, ((SeekBar) again.findViewById(R.id.seek)).getProgress());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(alarm.getTriggerAtMs(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void sleepAlarmStopsServiceAndEndsProcessOnlyWhenPlaying() throws Exception {
        Mtim timer = Robolectric.buildActivity(Mtim.class).setup().get();
        SeekBar seek = timer.findViewById(R.id.seek);
        // Only onProgressChanged is called here; the test relies on that alone leaving an alarm,
        // otherwise peekNextScheduledAlarm gives null and the next line throws.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 1, true);
        PendingIntent operation = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm().operation;

        // Nothing started: the alarm's broadcast does nothing.
        operation.send();
        // Idling the main looper delivers the broadcast to the receiver before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStoppedService());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // With a playback service started, the receiver stops it and kills the process
        // (Robolectric's ShadowProcess only records the kill).
        Intent service = new Intent(app, Mss.class);
        // The service is started and also stored in MainActivity.currentIntent, which setUp
        // cleared for the first send.
        app.startService(service);
        MainActivity.currentIntent = service;
        operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Mss.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void soundSettingsSaveVolumeAndBandsAndDriveTheEqualizer() {
        // Values are stored as strings: "0.5" shows as 50% and bar progress 50, and "300" and
        // "1200" parse into band levels.
        prefs.edit().putString("set_sound", "0.5").putBoolean("ekv_sw", true)
                .putString("ekv1", "300").putString("ekv5", "1200").commit();
        // The screen works on this static player's volume and session; the test releases it at the
        // end because no activity owns it.
        Mss.player = new ExoPlayer.Builder(app).build();
        // Marks BASS as initialised for the screen to use.
        BASS.BASS_Init(-1, 44100, 0);
        ActivityController<Sst> controller = Robolectric.buildActivity(Sst.class).setup();
        Sst sst = controller.get();

        TextView volumeText = sst.findViewById(R.id.tv_sound);
        SeekBar volume = sst.findViewById(R.id.seek_sound);
        SeekBar band1 = sst.findViewById(R.id.sek1);
        SeekBar band5 = sst.findViewById(R.id.sek5);
        Switch eq = sst.findViewById(R.id.swbass);
        assertEquals("Sound volume: 50%", volumeText.getText().toString());
        assertEquals(50, volume.getProgress());
        // Band levels parse back from their strings; the equalizer is on with Turbo.
        assertTrue(eq.isChecked());
        assertTrue(band1.isEnabled());
        assertEquals(300, band1.getProgress());
        assertEquals(1200, band5.getProgress());
        // Band 2 has no saved value, so it shows the default level of 1.
        assertEquals(1, ((SeekBar) sst.findViewById(R.id.sek2)).getProgress());
        // The first equalizer is kept so the test can check later that it was released.
        Equalizer equalizer = sst.equalizer;
        assertTrue(equalizer.getEnabled());
        assertEquals(300, equalizer.getBandLevel((short) 0));
        assertEquals(1200, equalizer.getBandLevel((short) 4));

        // Volume: saved at every step, applied to the player and BASS on release.
        SeekBar.OnSeekBarChangeListener volumeListener = shadowOf(volume).getOnSeekBarChangeListener();
        volumeListener.onStartTrackingTouch(volume);
        // A programmatic setProgress still reaches the listener, which saves 75 / 100 = "0.75" at
        // once but leaves the player at 1 until the touch ends.
        volume.setProgress(75);
        assertEquals("0.75", prefs.getString("set_sound", null));
        assertEquals(1f, Mss.player.getVolume(), 0f);
        volumeListener.onStopTrackingTouch(volume);
        assertEquals("Sound volume: 75%", volumeText.getText().toString());
        assertEquals(0.75f, Mss.player.getVolume(), 0f);
        // BASS_SetVolume stores its value in this static, which is how the test sees it.
        assertEquals(0.75f, BASS.volume, 0f);

        // A band moved is saved as a string and set live on the player's session.
        band1.setProgress(900);
        // Each band step is saved as a string, like the values seeded above.
        assertEquals("900", prefs.getString("ekv1", null));
        assertEquals(900, sst.equalizer.getBandLevel((short) 0));
        // Each step and each resume releases the equalizer it replaces.
        assertThrows(IllegalStateException.class, equalizer::getEnabled);
        Equalizer moved = sst.equalizer;
        // A pause and resume cycle creates a new equalizer, and the one from the band move must be
        // released.
        controller.pause().resume();
        assertThrows(IllegalStateException.class, moved::getEnabled);

        // Switching the equalizer off disables the bands and saves the choice.
        eq.performClick();
        assertFalse(prefs.getBoolean("ekv_sw", true));
        assertFalse(band1.isEnabled());
        assertFalse(band5.isEnabled());
        // On again, then leaving the screen releases its equalizer.
        eq.performClick();
        assertTrue(sst.equalizer.getEnabled());
        // Full teardown, after which the screen's last equalizer must be released.
        controller.pause().stop().destroy();
        assertThrows(IllegalStateException.class, sst.equalizer::getEnabled);
        Mss.player.release();
    }

    @Test
    public void soundSettingsEqualizerNeedsTurbo() {
        // Turbo is off before the screen is created, since the check happens at creation.
        prefs.edit().putBoolean("settings_turbo", false).commit();
        Sst sst = Robolectric.buildActivity(Sst.class).setup().get();
        Switch eq = sst.findViewById(R.id.swbass);
        SeekBar band1 = sst.findViewById(R.id.sek1);
        // The toast is shown at creation, with no user action.
        assertEquals("Equalizer only for Turbo player", ShadowToast.getTextOfLatestToast());
        assertFalse(eq.isChecked());
        assertFalse(band1.isEnabled());
        // Defaults: full volume, level 1.
        assertEquals("Sound volume: 100%", ((TextView) sst.findViewById(R.id.tv_sound)).getText().toString());
        assertEquals(1, band1.getProgress());

        // The switch can be flipped but, without Turbo, saves and enables nothing.
        eq.performClick();
        // contains is false, so the flip wrote nothing at all, not even false.
        assertFalse(prefs.contains("ekv_sw"));
        assertFalse(band1.isEnabled());
        // No equalizer is ever created without Turbo.
        assertNull(sst.equalizer);
    }

    @Test
    public void stationPickerStylesSectionsAndStoresTappedStation() {
        MssO picker = Robolectric.buildActivity(MssO.class).setup().get();
        ListView list = picker.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        // One adapter row per entry in stationNames, section headers included.
        assertEquals(SongData.stationNames.length, adapter.getCount());

        List<String> names = Arrays.asList(SongData.stationNames);
        // indexOf gives -1 if the header name is absent, and getView would then fail.
        int header = names.indexOf("* Deep House *");
        TextView headerText = adapter.getView(header, null, list).findViewById(R.id.textView11);
        // Headers are restyled: the asterisks are replaced and the name is upper-cased.
        assertEquals("\u2605\u2605\u2605  DEEP HOUSE  \u2605\u2605\u2605", headerText.getText().toString());
        assertEquals(0xff9370db, headerText.getCurrentTextColor());
        // Headers get a more opaque black background than station rows, which get 0x05000000.
        assertEquals(0x7d000000, ((ColorDrawable) headerText.getBackground()).getColor());

        // The station directly below the Deep House header.
        int station = header + 1;
        View row = adapter.getView(station, null, list);
        TextView stationText = row.findViewById(R.id.textView11);
        assertEquals("Deep House 1", stationText.getText().toString());
        assertEquals(0x05000000, ((ColorDrawable) stationText.getBackground()).getColor());

        // Clicking the row stores both the station's name and its address, then closes the picker.
        list.performItemClick(row, station, adapter.getItemId(station));
        assertEquals("Deep House 1", prefs.getString("sname", null));
        assertEquals("http://clubmusic.example/deep-house-1", prefs.getString("sadr", null));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void otherScreensOpenWithTheirLayouts() {
        Main9Activity colours = Robolectric.buildActivity(Main9Activity.class).setup().get();
        TextView white = colours.findViewById(R.id.tc1);
        assertEquals("White", white.getText().toString());
        assertEquals(0xFFFFFFFF, white.getCurrentTextColor());
        assertEquals("Pink", ((TextView) colours.findViewById(R.id.tc18)).getText().toString());

        Sclr sclr = Robolectric.buildActivity(Sclr.class).setup().get();
        // performClick returns true only when a click listener is attached.
        assertTrue(sclr.findViewById(R.id.set_color_button).performClick());
        assertTrue(sclr.findViewById(R.id.preview_selected_color) != null);
        // The click starts no activity and does not close the screen.
        assertNull(nextStarted(sclr));
        assertFalse(sclr.isFinishing());

        Main8Activity main8 = Robolectric.buildActivity(Main8Activity.class).setup().get();
        // Only the view types are checked, not their content.
        assertTrue(main8.findViewById(R.id.tvsub) instanceof TextView);
        assertTrue(main8.findViewById(R.id.imgbtn) instanceof android.widget.Button);

        Main91Activity main91 = Robolectric.buildActivity(Main91Activity.class).setup().get();
        ViewGroup content = main91.findViewById(android.R.id.content);
        // The screen's content holds exactly one view, a FrameLayout.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
