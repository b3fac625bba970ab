package ru.ixtalor.fdik82.clubmusic;

import android.os.Bundle;

import e.g_2;

/**
 * Shows activity_main91 through BaseActivity, with no window-style gate of its own.
 */
public class Main91Activity extends g_2 {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main91);
    }
}
