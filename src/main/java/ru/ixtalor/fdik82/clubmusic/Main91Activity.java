/*
 * Shows activity_main91 as a ComponentActivity, with no window styling, views or listeners of its
 * own.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public class Main91Activity extends ComponentActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main91);
    }
}
