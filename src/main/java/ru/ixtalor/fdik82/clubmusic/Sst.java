/*
 * Settings screen for playback volume and a five-band equalizer, all stored in the default
 * SharedPreferences. loadSettings restores the saved levels, the switch and which bars are
 * enabled, and it runs from both onCreate and onResume; the equalizer works only while the turbo
 * setting is on, which defaults to true. At first the band bars only save their progress. Once
 * applyEqualizer has built an Equalizer on Mss.player's audio session, it swaps in listeners that
 * also send each change to that live effect. The volume bar saves a 0.0–1.0 value on every step
 * and applies it when released.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import util.ToastUtil;

import com.un4seen.bass.BASS;

public class Sst extends Activity {

    /**
     * Volume from 0.0 to 1.0 set by the volume bar; it is static, so other classes can read the
     * last value.
     */
    public static float soundVolume;
    public TextView volumeText;
    public SeekBar volumeSeek;
    public SeekBar band1Seek, band2Seek, band3Seek, band4Seek, band5Seek;
    public Switch equalizerSwitch;
    /**
     * volumeValue is the string form of soundVolume, saved under set_sound.
     */
    public String theme, volumeValue;
    public boolean equalizerEnabled;
    public int volumeProgress, volumePercent;
    /**
     * loadSettings points all three at the same default SharedPreferences, so a key written
     * through one is read through the others.
     */
    public SharedPreferences defaultPrefs, playerPrefs, equalizerPrefs;
    /**
     * Shared by every listener; each one replaces it with a fresh edit() before it writes.
     */
    public SharedPreferences.Editor editor;
    /**
     * The one Equalizer this screen holds. It is released before being replaced, when the switch
     * goes off, and in onDestroy.
     */
    public Equalizer equalizer;
    /**
     * Band levels as parsed by loadSettings; applyEqualizer sends them to the effect.
     */
    public short band1Level, band2Level, band3Level, band4Level, band5Level;

    @Override
    final public void onCreate(Bundle savedInstanceState) {

        SharedPreferences prefs;
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Same theme choice as the sleep-timer screen: ik2 by default, and no theme set for
        // unknown values.
        theme = String.valueOf(prefs.getString(getString(R.string.settings_list), "ik2"));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (theme.equals("ik1")){super.setTheme(R.style.PreferenceScreen);} else if (theme.equals("ik2")) {super.setTheme(R.style.PreferenceScreenB);} else if (theme.equals("ik3")) {super.setTheme(R.style.PreferenceScreenA);} else if (theme.equals("ik4")) {super.setTheme(R.style.PreferenceScreenF);} else if (theme.equals("ik5")) {super.setTheme(R.style.PreferenceScreenG);}
        } else if (Build.VERSION.SDK_INT < 35) {
            if (theme.equals("ik1")) {ui.WindowStyler.apply(getWindow()); super.setTheme(R.style.PreferenceScreen);} else if (theme.equals("ik2")) {ui.WindowStyler.apply(getWindow());  super.setTheme(R.style.PreferenceScreenB);}  else if (theme.equals("ik3")) {ui.WindowStyler.apply(getWindow()); super.setTheme(R.style.PreferenceScreenA);} else if (theme.equals("ik4")) {ui.WindowStyler.apply(getWindow()); super.setTheme(R.style.PreferenceScreenF);} else if (theme.equals("ik5")) {ui.WindowStyler.apply(getWindow()); super.setTheme(R.style.PreferenceScreenG);}
        } else {
            if (theme.equals("ik1")){super.setTheme(R.style.PreferenceScreen);} else if (theme.equals("ik2")) {super.setTheme(R.style.PreferenceScreenB);} else if (theme.equals("ik3")) {super.setTheme(R.style.PreferenceScreenA);} else if (theme.equals("ik4")) {super.setTheme(R.style.PreferenceScreenF);} else if (theme.equals("ik5")) {super.setTheme(R.style.PreferenceScreenG);}
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sst);

        equalizerSwitch = findViewById(R.id.swbass);
        volumeText = findViewById(R.id.tv_sound);
        TextView band1Text = findViewById(R.id.t1);
        TextView band2Text = findViewById(R.id.t2);
        TextView band3Text = findViewById(R.id.t3);
        TextView band4Text = findViewById(R.id.t4);
        TextView band5Text = findViewById(R.id.t5);
        volumeSeek = findViewById(R.id.seek_sound);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Volume is stored as a float string. For "0.35", 0.35 × 100 rounds to 35. The default
        // "1.0f" parses because Float.parseFloat accepts the f suffix, giving 100.
        volumePercent = Math.round((Float.parseFloat(defaultPrefs.getString("set_sound", "1.0f"))) * 100);

        volumeText.setText("Sound volume: " + volumePercent + "%");

        band1Seek = findViewById(R.id.sek1);
        band2Seek = findViewById(R.id.sek2);
        band3Seek = findViewById(R.id.sek3);
        band4Seek = findViewById(R.id.sek4);
        band5Seek = findViewById(R.id.sek5);

        // Set before any listener is attached, so restoring the bar does not write set_sound back.
        volumeSeek.setProgress(volumePercent);
        // Band bars run 0–1500, and the value goes straight to setBandLevel. That range fits in a
        // short, so the later casts keep the value.
        band1Seek.setMax(1500);
        band2Seek.setMax(1500);
        band3Seek.setMax(1500);
        band4Seek.setMax(1500);
        band5Seek.setMax(1500);

        // Runs before the listeners below are attached, so its setChecked and setProgress calls
        // save nothing and do not touch the equalizer.
        loadSettings();

        band1Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // These first band listeners only persist: each step hands a fresh editor to
                // ToastUtil.saveLevel with key ekv1, then commits synchronously. They stay in
                // place until applyEqualizer replaces them.
                editor = defaultPrefs.edit();
                ToastUtil.saveLevel("", progress, editor, "ekv1");
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Bands 2 to 5 follow the same save-only pattern with keys ekv2 to ekv5.
        band2Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                editor = defaultPrefs.edit();
                ToastUtil.saveLevel("", progress, editor, "ekv2");
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        band3Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                editor = defaultPrefs.edit();
                ToastUtil.saveLevel("", progress, editor, "ekv3");
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        band4Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                editor = defaultPrefs.edit();
                ToastUtil.saveLevel("", progress, editor, "ekv4");
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        band5Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                editor = defaultPrefs.edit();
                ToastUtil.saveLevel("", progress, editor, "ekv5");
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        volumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                volumeProgress = progress;
                float oldMax = 100, newMax = 1.0f;
                // Maps progress 0–100 onto 0.0–1.0; for example progress 75 gives 1.0 × 75 / 100 =
                // 0.75.
                soundVolume = (newMax * volumeProgress) / oldMax;
                volumeValue = String.valueOf(soundVolume);

                editor = defaultPrefs.edit();
                // Written as a string such as "0.75", the form that onCreate parses back.
                editor.putString("set_sound", volumeValue);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // volumeProgress is the last value from onProgressChanged, so the label matches
                // where the bar was released.
                volumeText.setText("Sound volume: " +  volumeProgress + "%");
                // Player volume changes only on release, not on every step of the drag.
                if (Mss.player != null) {
                    Mss.player.setVolume(soundVolume);
                }
                // BASS_Init fails when BASS is already initialised, so the volume is set only on a
                // running instance; an Init that succeeded here is undone.
                if (!BASS.BASS_Init(-1, 44100, 0)) {
                    BASS.BASS_SetVolume(soundVolume);
                } else {
                    BASS.BASS_Free();
                }
            }
        });

        equalizerSwitch.setOnCheckedChangeListener((new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With turbo off (the default is on), toggling the switch changes nothing here:
                // the bars keep the state loadSettings gave them and ekv_sw is not written.
                if (playerPrefs.getBoolean(getString(R.string.settings_turbo), true)) {
                    if (isChecked) {
                        band1Seek.setEnabled(true);
                        band2Seek.setEnabled(true);
                        band3Seek.setEnabled(true);
                        band4Seek.setEnabled(true);
                        band5Seek.setEnabled(true);
                        editor = equalizerPrefs.edit();
                        editor.putBoolean("ekv_sw", true);
                        editor.commit();
                        // applyEqualizer acts only when Mss.player exists. Without it the bars are
                        // enabled and ekv_sw saved, but no effect is built.
                        applyEqualizer();
                    } else {
                        band1Seek.setEnabled(false);
                        band2Seek.setEnabled(false);
                        band3Seek.setEnabled(false);
                        band4Seek.setEnabled(false);
                        band5Seek.setEnabled(false);

                        editor = equalizerPrefs.edit();
                        editor.putBoolean("ekv_sw", false);
                        editor.commit();
                        // The null check covers turning the switch off before any Equalizer was
                        // made.
                        if (equalizer != null) {
                            equalizer.setEnabled(false);
                            equalizer.release();
                        }
                    }
                }
            }
        }));
    }

    /**
     * Releases the audio effect so it is not held after the screen closes.
     */
    @Override
    final public void onDestroy() {
        super.onDestroy();
        if (equalizer != null) equalizer.release();
    }

    @Override
    final public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the five band levels and ekv_sw, then applies one of three cases. With turbo on and
     * ekv_sw true, the switch is checked, the bars are enabled and the effect is built if a player
     * exists. With turbo on and ekv_sw false, everything is off. With turbo off, everything is off
     * and a toast explains why. Since onCreate and then onResume both call it, the toast and
     * applyEqualizer each run twice on first open.
     */
    final public void loadSettings() {

        playerPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Levels are stored as strings, and a missing key gives 1. A stored value must be a
        // decimal in the short range −32768 to 32767, or parseShort throws NumberFormatException.
        band1Level = Short.parseShort(defaultPrefs.getString("ekv1", "1"));
        band2Level = Short.parseShort(defaultPrefs.getString("ekv2", "1"));
        band3Level = Short.parseShort(defaultPrefs.getString("ekv3", "1"));
        band4Level = Short.parseShort(defaultPrefs.getString("ekv4", "1"));
        band5Level = Short.parseShort(defaultPrefs.getString("ekv5", "1"));
        equalizerPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        equalizerEnabled = equalizerPrefs.getBoolean("ekv_sw", false);

        if (equalizerEnabled && playerPrefs.getBoolean(getString(R.string.settings_turbo), true)) {
            // Called from onCreate, this fires no callback because the switch listener is not yet
            // attached. Later calls fire it only when the checked state actually changes.
            equalizerSwitch.setChecked(true);
            band1Seek.setEnabled(true);
            band2Seek.setEnabled(true);
            band3Seek.setEnabled(true);
            band4Seek.setEnabled(true);
            band5Seek.setEnabled(true);
            if (Mss.player != null) {
                applyEqualizer();
            }
        } else if (!equalizerEnabled && playerPrefs.getBoolean(getString(R.string.settings_turbo), true)) {
            equalizerSwitch.setChecked(false);
            band1Seek.setEnabled(false);
            band2Seek.setEnabled(false);
            band3Seek.setEnabled(false);
            band4Seek.setEnabled(false);
            band5Seek.setEnabled(false);
        } else {
            equalizerSwitch.setChecked(false);
            band1Seek.setEnabled(false);
            band2Seek.setEnabled(false);
            band3Seek.setEnabled(false);
            band4Seek.setEnabled(false);
            band5Seek.setEnabled(false);
            Toast.makeText(getApplicationContext(), "Equalizer only for Turbo player", Toast.LENGTH_LONG).show();
        }

        // From onResume, each setProgress that changes a bar fires whichever band listener is
        // attached at that time: save-only, or the equalizer-updating one installed by
        // applyEqualizer.
        band1Seek.setProgress(band1Level);
        band2Seek.setProgress(band2Level);
        band3Seek.setProgress(band3Level);
        band4Seek.setProgress(band4Level);
        band5Seek.setProgress(band5Level);
    }

    @Override
    final public void onResume(){
        super.onResume();
        loadSettings();
    }

    /**
     * Needs Mss.player; otherwise it does nothing. It builds a new Equalizer, loads the five
     * stored levels into it, and replaces all five bar listeners so later changes go both to the
     * live effect and to the preferences.
     */
    final public void applyEqualizer() {

        if (Mss.player != null) {
            // While this screen is in front, the hardware volume keys adjust the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // equalizer bound to the player's audio session
            // Priority 0, on the session from Mss.player.getAudioSessionId(). The screen's earlier
            // equalizer is released first.
            if (equalizer != null) equalizer.release();
            equalizer = new Equalizer(0, Mss.player.getAudioSessionId());
            equalizer.setEnabled(true);

            // Band indices 0–4 map to bars 1–5, using the levels from the last loadSettings rather
            // than the current bar positions.
            equalizer.setBandLevel((short) 0, band1Level);
            equalizer.setBandLevel((short) 1, band2Level);
            equalizer.setBandLevel((short) 2, band3Level);
            equalizer.setBandLevel((short) 3, band4Level);
            equalizer.setBandLevel((short) 4, band5Level);

            band1Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Every progress step replaces the Equalizer with a new one on the current
                    // session.
                    if (Mss.player != null) {
                        // equalizer is non-null here because applyEqualizer set it before
                        // attaching this listener. When Mss.player is null, the existing effect is
                        // kept and updated as it is.
                        equalizer.release();
                        equalizer = new Equalizer(0, Mss.player.getAudioSessionId());
                        equalizer.setEnabled(true);
                    }
                    // Progress is at most 1500, so the short cast keeps the value.
                    equalizer.setBandLevel((short) 0, (short) progress);
                    editor = defaultPrefs.edit();
                    // Saved under ekv1 so that loadSettings restores this level next time.
                    ToastUtil.saveLevel("", (short)progress, editor, "ekv1");
                    editor.commit();

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            // Same as band 1, for index 1 and key ekv2; bands 3 to 5 below use indices 2 to 4 and
            // keys ekv3 to ekv5.
            band2Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    if (Mss.player != null) {
                        equalizer.release();
                        equalizer = new Equalizer(0, Mss.player.getAudioSessionId());
                        equalizer.setEnabled(true);
                    }
                    equalizer.setBandLevel((short) 1, (short) progress);
                    editor = defaultPrefs.edit();
                    ToastUtil.saveLevel("", (short)progress, editor, "ekv2");
                    editor.commit();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            band3Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    if (Mss.player != null) {
                        equalizer.release();
                        equalizer = new Equalizer(0, Mss.player.getAudioSessionId());
                        equalizer.setEnabled(true);
                    }
                    equalizer.setBandLevel((short) 2, (short) progress);
                    editor = defaultPrefs.edit();
                    ToastUtil.saveLevel("", (short)progress, editor, "ekv3");
                    editor.commit();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            band4Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    if (Mss.player != null) {
                        equalizer.release();
                        equalizer = new Equalizer(0, Mss.player.getAudioSessionId());
                        equalizer.setEnabled(true);
                    }
                    equalizer.setBandLevel((short) 3, (short) progress);
                    editor = defaultPrefs.edit();
                    ToastUtil.saveLevel("", (short)progress, editor, "ekv4");
                    editor.commit();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            band5Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    if (Mss.player != null) {
                        equalizer.release();
                        equalizer = new Equalizer(0, Mss.player.getAudioSessionId());
                        equalizer.setEnabled(true);
                    }
                    equalizer.setBandLevel((short) 4, (short) progress);
                    editor = defaultPrefs.edit();
                    ToastUtil.saveLevel("", (short)progress, editor, "ekv5");
                    editor.commit();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }
}
