/*
 * Shows five list-style choices as images and saves the one tapped. Each ik view gets a list_ik
 * drawable, and its click listener stores the view's own name (ik1 to ik5) under the preference
 * key settings_list, commits and finishes. Unlike the background picker, the stored values match
 * the view numbers one to one. All five listeners share the prefs and editor fields and reassign
 * both on every click.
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

public class Main7Activity extends Activity {

    /**
     * Bound in onCreate to layout ids ik1 to ik5; each must exist in activity_main7, or the
     * setImageResource call that follows throws on null.
     */
    public ImageView ik1;
    public ImageView ik2;
    public ImageView ik3;
    public ImageView ik4;
    public ImageView ik5;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;//редактор

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main7);

        // стиль окна только для API 21-34
        int v=Build.VERSION.SDK_INT;
        // The bounds are exclusive, so styling applies for SDK_INT 21 through 34; an SDK_INT of 35
        // or above keeps the default window.
        if((v>20)&&(v<35)){
            WindowStyler.apply(getWindow());
        }

        ik1=(ImageView)findViewById(R.id.ik1);
        ik2=(ImageView)findViewById(R.id.ik2);
        ik3=(ImageView)findViewById(R.id.ik3);
        ik4=(ImageView)findViewById(R.id.ik4);
        ik5=(ImageView)findViewById(R.id.ik5);

        ik1.setImageResource(R.drawable.list_ik1);
        ik2.setImageResource(R.drawable.list_ik2);;
        ik3.setImageResource(R.drawable.list_ik3);
        ik4.setImageResource(R.drawable.list_ik4);
        ik5.setImageResource(R.drawable.list_ik5);

        // The stored string equals the view's id name, so a reader of settings_list can compare it
        // directly against ik1 to ik5. A later tap on a new visit to this screen overwrites the
        // earlier value under the same key.
        ik1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_list",       "ik1");
                editor.commit();      //принудительная запись изменений в настройки
                // commit() above has already written synchronously, so the choice is stored before
                // the activity closes and control returns to the launching screen.
                finish();
            }
        });

        ik2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_list", "ik2");     //запись
                editor.commit();       //принудительная запись изменений в настройки
                finish();
            }
        });

        ik3.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_list", "ik3");     //запись
                editor.commit();       //принудительная запись изменений в настройки
                finish();
            }
        });

        ik4.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_list",     "ik4");                         //запись
                editor.commit();                              //принудительная запись изменений в настройки
                finish();
            }
        });

        // This is the last of five identical listeners; only the string written differs, so a new
        // choice needs its own view, drawable and listener following the same pattern.
        ik5.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                prefs =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                editor =prefs.edit();
                editor.putString("settings_list",       "ik5");  //запись
                editor.commit();                                //принудительная запись изменений в настройки
                finish();
            }
        });
    }
}
