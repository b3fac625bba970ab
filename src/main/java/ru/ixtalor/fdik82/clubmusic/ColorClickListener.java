/*
 * Click listener whose onClick is empty, so a button using it does nothing when tapped.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
