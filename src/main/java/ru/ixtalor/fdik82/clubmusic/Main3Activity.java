/*
 * Builds a font-picker screen with twenty-six sample captions, each drawn in its own font loaded
 * from the app's assets, and saves the tapped choice as a short code string. onCreate does all the
 * work in a fixed order: inflate the layout, optionally style the window, look up the caption
 * views, load every typeface, give each view its typeface and text, then attach one click listener
 * per view. Each listener writes the key "settings_font" into the default shared preferences,
 * commits it and closes the activity, so a tap is the only way a choice is recorded. The activity
 * only writes this preference and never reads it back.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import ui.WindowStyler;

/**
 * Font selector activity
 */
public class Main3Activity extends Activity {
    /**
     * Each typeface is created once in onCreate from an asset file and applied to the caption with
     * the matching name; the fields stay null until onCreate has run.
     */
    public Typeface technoTypeface;
    public Typeface normalTypeface;
    public Typeface ancientTypeface;
    public Typeface metalTypeface;
    public Typeface systemTypeface;
    public Typeface calligraphyTypeface;
    public Typeface marlboroTypeface;
    public Typeface dotMatrix1Typeface;
    public Typeface dotMatrix2Typeface;
    public Typeface chunkyTypeface;
    public Typeface neonTypeface;
    public Typeface gothicTypeface;
    public Typeface brushTypeface;
    public Typeface armyTypeface;
    public Typeface typewriterTypeface;
    public Typeface rockTypeface;
    public Typeface graffitiTypeface;
    public Typeface cyberpunkTypeface;
    public Typeface vintageTypeface;
    public Typeface diabloTypeface;
    public Typeface msDosTypeface;
    public Typeface crtTypeface;
    public Typeface dizzyTypeface;
    public Typeface londonTypeface;
    public Typeface pixelTypeface;
    public Typeface robocopTypeface;

    /**
     * Caption views from activity_main3; each one is both the preview of a font and the button
     * that selects it. Their layout ids are not consecutive (txv12, txv13, txv18 and others are
     * never looked up), so the fields follow the list of ids below, not a numeric range.
     */
    public TextView technoLabel;
    public TextView normalLabel;
    public TextView ancientLabel;
    public TextView metalLabel;
    public TextView systemLabel;
    public TextView calligraphyLabel;
    public TextView marlboroLabel;
    public TextView dotMatrix1Label;
    public TextView dotMatrix2Label;
    public TextView chunkyLabel;
    public TextView neonLabel;
    public TextView gothicLabel;
    public TextView brushLabel;
    public TextView armyLabel;
    public TextView typewriterLabel;
    public TextView rockLabel;
    public TextView graffitiLabel;
    public TextView cyberpunkLabel;
    public TextView vintageLabel;
    public TextView diabloLabel;
    public TextView msDosLabel;
    public TextView crtLabel;
    public TextView dizzyLabel;
    public TextView londonLabel;
    public TextView pixelLabel;
    public TextView robocopLabel;

    /**
     * Reassigned on every tap rather than in onCreate: each listener fetches the default
     * preferences again, so this field only holds what the last tap left in it.
     */
    public SharedPreferences prefs;
    /**
     * A fresh editor is taken in each listener; its change reaches the preferences only through
     * the commit() call that follows putString.
     */
    public SharedPreferences.Editor prefEditor;

    /**
     * Marked final so subclasses cannot override this setup. setContentView must come first
     * because every findViewById below searches the inflated layout; called earlier, they would
     * return null and the setTypeface calls would throw a NullPointerException.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // WindowStyler.apply runs only on API levels 21 through 34. For example, SDK_INT 34 passes
        // both tests, while 35 fails the upper bound and 19 fails the lower one, so on those
        // devices the call is skipped.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP && sdk < 35) {
            WindowStyler.apply(getWindow());
        }

        // Each cast assumes the id exists in activity_main3 and belongs to a TextView. A missing
        // id gives null, which fails later at setTypeface; a view of another type fails right here
        // at the cast.
        technoLabel = (TextView)findViewById(R.id.txv1);
        normalLabel = (TextView)findViewById(R.id.txv2);
        ancientLabel = (TextView)findViewById(R.id.txv3);
        metalLabel = (TextView)findViewById(R.id.txv4);
        systemLabel = (TextView)findViewById(R.id.txv5);
        calligraphyLabel = (TextView)findViewById(R.id.txv6);
        marlboroLabel = (TextView)findViewById(R.id.txv7);
        dotMatrix1Label = (TextView)findViewById(R.id.txv8);
        dotMatrix2Label = (TextView)findViewById(R.id.txv9);
        chunkyLabel = (TextView)findViewById(R.id.txv10);
        neonLabel = (TextView)findViewById(R.id.txv11);
        // The lookup jumps from txv11 to txv14 here, and later to txv19, txv27, txv34 and txv37;
        // the ids in between are not touched by this screen.
        gothicLabel = (TextView)findViewById(R.id.txv14);
        brushLabel = (TextView)findViewById(R.id.txv15);
        armyLabel = (TextView)findViewById(R.id.txv16);
        typewriterLabel = (TextView)findViewById(R.id.txv17);
        rockLabel = (TextView)findViewById(R.id.txv19);
        graffitiLabel = (TextView)findViewById(R.id.txv20);
        cyberpunkLabel = (TextView)findViewById(R.id.txv21);
        vintageLabel = (TextView)findViewById(R.id.txv22);
        diabloLabel = (TextView)findViewById(R.id.txv27);
        msDosLabel = (TextView)findViewById(R.id.txv28);
        crtLabel = (TextView)findViewById(R.id.txv29);
        dizzyLabel = (TextView)findViewById(R.id.txv30);
        londonLabel = (TextView)findViewById(R.id.txv34);
        pixelLabel = (TextView)findViewById(R.id.txv35);
        robocopLabel = (TextView)findViewById(R.id.txv37);

        // All twenty-six fonts load synchronously on the UI thread before the screen appears.
        // createFromAsset throws a RuntimeException if a named file is missing from the assets,
        // which aborts onCreate, so each name must match a packaged file exactly, including case
        // as in "B52.ttf" and "Verdana.ttf".
        technoTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "cx.ttf");
        normalTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "cx1.ttf");
        ancientTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "ant.ttf");
        metalTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "cx3.ttf");
        systemTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "cx4.ttf");
        calligraphyTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "cx2.ttf");
        marlboroTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "cx7.ttf");
        dotMatrix1Typeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "dotmatrix.ttf");
        dotMatrix2Typeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "dotmatrix1.ttf");
        // OpenType files load through the same call as TrueType ones; this entry and "london.otf"
        // use the .otf extension.
        chunkyTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "trance.otf");
        neonTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "cx9.ttf");
        gothicTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "got.ttf");
        brushTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "brush.ttf");
        armyTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "army.ttf");
        typewriterTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "B52.ttf");
        rockTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "rocker.ttf");
        graffitiTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "graffiti.ttf");
        cyberpunkTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "Verdana.ttf");
        vintageTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "vint.ttf");
        diabloTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "cx91.ttf");
        msDosTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "ms.ttf");
        crtTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "elt.ttf");
        dizzyTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "dizzy.ttf");
        londonTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "london.otf");
        pixelTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "zx.ttf");
        robocopTypeface = Typeface.createFromAsset(Main3Activity.this.getAssets(), "rbcp.ttf");

        // Each caption is drawn in the font it selects, so the list works as a live preview. The
        // text is set here in code, replacing whatever text the layout gives these views.
        technoLabel.setTypeface(technoTypeface);
        technoLabel.setText("Techno font");

        normalLabel.setTypeface(normalTypeface);
        normalLabel.setText("Normal font");

        ancientLabel.setTypeface(ancientTypeface);
        ancientLabel.setText("Ancient font");

        metalLabel.setTypeface(metalTypeface);
        metalLabel.setText("Metal font");

        systemLabel.setTypeface(systemTypeface);
        systemLabel.setText("System font");

        calligraphyLabel.setTypeface(calligraphyTypeface);
        calligraphyLabel.setText("Calligraphy font");

        marlboroLabel.setTypeface(marlboroTypeface);
        marlboroLabel.setText("Marlboro font");

        dotMatrix1Label.setTypeface(dotMatrix1Typeface);
        dotMatrix1Label.setText("Dot Matrix 1 font");

        dotMatrix2Label.setTypeface(dotMatrix2Typeface);
        dotMatrix2Label.setText("Dot Matrix 2 font");

        chunkyLabel.setTypeface(chunkyTypeface);
        chunkyLabel.setText("Chunky font");

        neonLabel.setTypeface(neonTypeface);
        neonLabel.setText("Neon 80`s font");

        gothicLabel.setTypeface(gothicTypeface);
        gothicLabel.setText("Gothic font");

        brushLabel.setTypeface(brushTypeface);
        brushLabel.setText("Brush font");

        armyLabel.setTypeface(armyTypeface);
        armyLabel.setText("Army font");

        typewriterLabel.setTypeface(typewriterTypeface);
        typewriterLabel.setText("Typewriter font");

        rockLabel.setTypeface(rockTypeface);
        rockLabel.setText("Rock n Roll font");

        graffitiLabel.setTypeface(graffitiTypeface);
        graffitiLabel.setText("Graffiti font");

        cyberpunkLabel.setTypeface(cyberpunkTypeface);
        cyberpunkLabel.setText("Cyberpunk font");

        vintageLabel.setTypeface(vintageTypeface);
        vintageLabel.setText("Vintage font");

        diabloLabel.setTypeface(diabloTypeface);
        diabloLabel.setText("Diablo font");

        msDosLabel.setTypeface(msDosTypeface);
        msDosLabel.setText("MS-DOS font");

        crtLabel.setTypeface(crtTypeface);
        crtLabel.setText("CRT Display font");

        dizzyLabel.setTypeface(dizzyTypeface);
        dizzyLabel.setText("Dizzy font");

        londonLabel.setTypeface(londonTypeface);
        londonLabel.setText("London font");

        pixelLabel.setTypeface(pixelTypeface);
        pixelLabel.setText("Pixel font");

        robocopLabel.setTypeface(robocopTypeface);
        robocopLabel.setText("Robocop font");

        // The twenty-six listeners are identical except for the code string they store. Each reads
        // the default shared preferences through the base context, puts its code under
        // "settings_font" (replacing any earlier choice), commits, then finishes the activity, so
        // the screen closes as soon as the choice is stored.
        technoLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                // The stored code is a fixed literal, not derived from the view id. This one and
                // the next four match their ids (txv1 stores tff1 through txv5 storing tff5), but
                // from the calligraphy entry on the numbers drift apart.
                prefEditor.putString("settings_font", "tff1");
                // commit() writes synchronously and blocks until the value is saved, so the new
                // choice is already in preferences before finish runs. Its boolean result is not
                // checked, and the activity closes whether or not the write succeeded.
                prefEditor.commit();
                // The qualified form is needed inside the anonymous listener, where a bare this
                // would refer to the OnClickListener, not the activity.
                Main3Activity.this.finish();
            }
        });

        normalLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff2");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        ancientLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff3");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        metalLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff4");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        systemLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff5");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        calligraphyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                // First mismatch: view txv6 stores "tff7", and no listener ever writes "tff6".
                // Code that maps stored values back to fonts has to use these literals, not the
                // view numbers.
                prefEditor.putString("settings_font", "tff7");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        marlboroLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff8");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        dotMatrix1Label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff9");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        dotMatrix2Label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                // The one-step offset continues: txv9 stores "tff10", txv10 stores "tff11" and
                // txv11 stores "tff12".
                prefEditor.putString("settings_font", "tff10");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        chunkyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff11");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        neonLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff12");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        gothicLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                // Gothic view txv14 stores "tff15", so the one-step offset from txv6 onward still
                // holds after the gap in ids.
                prefEditor.putString("settings_font", "tff15");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        brushLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                // Brush view txv15 stores "tff17", so the offset grows to two and "tff16" is
                // skipped. Army (txv16 to tff18) and typewriter (txv17 to tff19) keep that offset.
                prefEditor.putString("settings_font", "tff17");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        armyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff18");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        typewriterLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff19");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        rockLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                // Rock view txv19 stores "tff22", an offset of three that continues through
                // graffiti and cyberpunk to vintage (txv22 to tff25); "tff20" and "tff21" are
                // never written.
                prefEditor.putString("settings_font", "tff22");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        graffitiLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff23");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        cyberpunkLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff24");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        vintageLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff25");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        diabloLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                // From diablo on, code and id agree again: txv27 stores "tff27", and the same
                // holds for each of the remaining six views, ending with txv37 and "tff37".
                prefEditor.putString("settings_font", "tff27");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        msDosLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff28");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        crtLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff29");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        dizzyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff30");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        londonLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff34");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        pixelLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                prefEditor.putString("settings_font", "tff35");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });

        robocopLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefEditor = prefs.edit();
                // Last listener and the highest code this screen writes. Across all listeners,
                // tff6, tff13, tff14, tff16, tff20, tff21, tff26, tff31 to tff33 and tff36 are
                // never stored.
                prefEditor.putString("settings_font", "tff37");
                prefEditor.commit();
                Main3Activity.this.finish();
            }
        });
    }
}
