/*
 * Colour screen that inflates its layout and gives the set-colour button a ColorClickListener,
 * whose click handler is empty.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class Sclr extends Activity {

    public Button colorButton;

    @Override
    final public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sclr);

        colorButton = findViewById(R.id.set_color_button);
        findViewById(R.id.preview_selected_color);

        colorButton.setOnClickListener(new ColorClickListener());
    }
}
