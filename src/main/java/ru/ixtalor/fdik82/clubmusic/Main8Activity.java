/*
 * Opens a screen from activity_main8 and looks up a text view and a button into locals, setting no
 * text or listeners on them; onDestroy only calls through to the superclass.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

public class Main8Activity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main8);

        TextView tvsub = findViewById(R.id.tvsub);
        Button imgbtn=findViewById(R.id.imgbtn);
        Handler handler=new Handler();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
