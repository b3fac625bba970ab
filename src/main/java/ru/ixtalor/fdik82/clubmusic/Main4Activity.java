/*
 * Shows a grid of nineteen background images and lets the user pick one. Each ImageView gets a
 * fixed drawable, and a click on it stores a fixed string under the preference key settings_back,
 * commits it and closes the activity. onCreate must run fully before any click, because it both
 * binds the views and attaches the listeners. All listeners share the prefs and editor fields and
 * reassign both before use, so no state carries from one click to the next.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import ui.WindowStyler;

public class Main4Activity extends Activity {

    /**
     * Bound in onCreate from layout ids of the same name; there is no iw16 field, so the numbering
     * jumps from iw15 to iw17 and this code looks up no view with id iw16.
     */
    public ImageView iw1;
    public ImageView iw2;
    public ImageView iw3;
    public ImageView iw4;
    public ImageView iw5;
    public ImageView iw6;
    public ImageView iw7;
    public ImageView iw8;
    public ImageView iw9;
    public ImageView iw10;
    public ImageView iw11;
    public ImageView iw12;
    public ImageView iw13;
    public ImageView iw14;
    public ImageView iw15;
    public ImageView iw17;
    public ImageView iw18;
    public ImageView iw19;
    public ImageView iw20;


    /**
     * Filled on each click from the default shared preferences of the base context; it stays null
     * until the first click.
     */
    public SharedPreferences prefs;
    /**
     * A fresh editor is opened from prefs on every click, because each listener calls edit() again
     * before putString.
     */
    public SharedPreferences.Editor editor;//редактор

    /**
     * Inflates activity_main4, styles the window on supported API levels, binds all nineteen
     * views, assigns their images and then their listeners. The listeners must come after binding,
     * since each setOnClickListener call dereferences a field that is null until findViewById
     * fills it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);

        // стиль окна только для API 21-34
        int v=Build.VERSION.SDK_INT;
        // Both bounds are exclusive, so the styler runs for SDK_INT 21 through 34. For example, 21
        // passes (21>20 and 21<35), while 35 fails the second test and the window keeps its
        // default look.
        if((v>20)&&(v<35)){
            WindowStyler.apply(getWindow());
        }


        // Each id must exist in activity_main4 as an ImageView. If an id is absent, findViewById
        // returns null and the later setImageResource call throws a NullPointerException inside
        // onCreate.
        iw1=(ImageView)findViewById(R.id.iw1);
        iw2=(ImageView)findViewById(R.id.iw2);
        iw3=(ImageView)findViewById(R.id.iw3);
        iw4=(ImageView)findViewById(R.id.iw4);
        iw5=(ImageView)findViewById(R.id.iw5);
        iw6=(ImageView)findViewById(R.id.iw6);
        iw7=(ImageView)findViewById(R.id.iw7);
        iw8=(ImageView)findViewById(R.id.iw8);
        iw9=(ImageView)findViewById(R.id.iw9);
        iw10=(ImageView)findViewById(R.id.iw10);
        iw11=(ImageView)findViewById(R.id.iw11);
        iw12=(ImageView)findViewById(R.id.iw12);
        iw13=(ImageView)findViewById(R.id.iw13);
        iw14=(ImageView)findViewById(R.id.iw14);
        iw15=(ImageView)findViewById(R.id.iw15);
        iw17=(ImageView)findViewById(R.id.iw17);
        iw18=(ImageView)findViewById(R.id.iw18);
        iw19=(ImageView)findViewById(R.id.iw19);
        iw20=(ImageView)findViewById(R.id.iw20);


        // A view's picture and the string its listener saves are paired only by position in this
        // method, so changing a drawable here does not change the stored value below.
        iw1.setImageResource(R.drawable.nebula);
        iw2.setImageResource(R.drawable.nissangtr);
        iw3.setImageResource(R.drawable.rosa);
        iw4.setImageResource(R.drawable.semla);
        iw5.setImageResource(R.drawable.cybergirl1);
        iw6.setImageResource(R.drawable.taps);
        iw7.setImageResource(R.drawable.mount);
        iw8.setImageResource(R.drawable.cybergirl2);
        iw9.setImageResource(R.drawable.skull);
        iw10.setImageResource(R.drawable.ncl);
        iw11.setImageResource(R.drawable.nebula1);
        iw12.setImageResource(R.drawable.dg);
        iw13.setImageResource(R.drawable.palm1);
        iw14.setImageResource(R.drawable.synth);
        iw18.setImageResource(R.drawable.breakbeat);
        iw19.setImageResource(R.drawable.ms);
        iw20.setImageResource(R.drawable.retro);

        // iw15 and iw17 are set apart from the rest, and their listeners also store values outside
        // the bbb series (www15 and ccc1).
        iw15.setImageResource(R.drawable.minion);
        iw17.setImageResource(R.drawable.blak);


        // Every listener repeats the same steps: get the default preferences, open an editor, put
        // one string under settings_back, commit, then finish. A later pick overwrites an earlier
        // one, because all nineteen views share the same key.
        iw1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Default shared preferences are one file per package, so any other screen that
                // calls getDefaultSharedPreferences sees this write under settings_back.
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb1");                         //запись
                // commit() writes synchronously, so the value is already stored when finish() runs
                // below, rather than being queued as apply() would do.
                editor.commit();// принудительная запись изменений в настройки
                // Returns to the launching screen without a result intent; the choice travels only
                // through preferences.
                finish();
            }
        });

        iw2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb2");
                editor.commit();

                finish();
            }
        });

        iw3.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb3");      //запись
                editor.commit();// принудительная запись изменений в настройки
                finish();
            }
        });

        iw4.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb4");                         //запись
                editor.commit();// принудительная запись изменений в настройки
               finish();
            }
        });

        iw5.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb5");                         //запись
                editor.commit();// принудительная запись изменений в настройки
               finish();
            }
        });

        iw6.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                // From here on, values do not follow the view number: iw6 saves bbb7, iw7 saves
                // bbb8, and so on. Read the string in each listener rather than deriving it from
                // the field name.
                editor.putString("settings_back","bbb7");                         //запись
                editor.commit();// принудительная запись изменений в настройки
               finish();
            }
        });

        iw7.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb8");                         //запись
                editor.commit();// принудительная запись изменений в настройки
              finish();
            }
        });

        iw8.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb9");      // запись
                editor.commit();// принудительная запись изменений в настройки
                finish();
            }
        });

        iw9.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb10");      // запись
                editor.commit();// принудительная запись изменений в настройки
                finish();
            }
        });

        iw10.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb11");                         //запись
                editor.commit();//принудительная запись изменений в настройки
                finish();
            }
        });

        iw11.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb12");                         //запись
                editor.commit();// принудительная запись изменений в настройках
                finish();
            }
        });

        iw12.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb13");                         //запись
                editor.commit();// принудительная запись изменений в настройках
                finish();
            }
        });

        iw13.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                // iw13 saves bbb15. No listener in this activity writes bbb6, bbb14 or bbb16.
                editor.putString("settings_back","bbb15");                         //запись
                editor.commit();// принудительная запись изменений в настройках
                finish();
            }
        });

        iw14.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                // iw14 saves bbb17, while iw18 through iw20 below save bbb18 to bbb20 and so match
                // their own numbers again.
                editor.putString("settings_back","bbb17");
                editor.commit();// принудительная запись изменений в настройках
                finish();
            }
        });

        iw15.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","www15");                         //запись
                editor.commit();// принудительная запись изменений в настройках
                finish();
            }
        });



        iw17.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","ccc1");                         //запись
                editor.commit();// принудительная запись изменений в настройках
                finish();
            }
        });

        iw18.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb18");                         //запись
                editor.commit();// принудительная запись изменений в настройках
                finish();
            }
        });

        iw19.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_back","bbb19");                         //запись
                editor.commit();// принудительная запись изменений в настройках
                finish();
            }
        });

        iw20.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                // Like every other listener, this one finishes the activity, so a single tap
                // closes the picker and a new pick needs the screen opened again.
                editor.putString("settings_back","bbb20");                         //запись
                editor.commit();// принудительная запись изменений в настройках
                finish();
            }
        });
    }
}
