/*
 * Handles the copy row of the search dialog. When MainActivity has a non-empty artist, it puts the
 * track text on the clipboard and confirms it in a short toast; otherwise it shows a short "No
 * have song name" toast. The dialog is cancelled in both cases.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class SearchMenuCopyListener implements View.OnClickListener {
    public final SearchMenuClickListener clickListener;
    public final AlertDialog dialog;

    public SearchMenuCopyListener(
            final SearchMenuClickListener clickListener,
            final AlertDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    /**
     * Copies "artist trackTitle" with one space between, e.g. "A B"; a null trackTitle becomes
     * "null".
     */
    @Override
    public final void onClick(final View view) {
        if (MainActivity.artist != null && !MainActivity.artist.isEmpty()) {
            final String artist_and_song = MainActivity.artist + " "
                    + MainActivity.trackTitle;
            // The clipboard manager is stored in the activity's clipboard field, and the toast
            // below reads the clip back through that same field.
            clickListener.activity.clipboard =
                    (ClipboardManager) clickListener.activity.getSystemService(
                            Context.CLIPBOARD_SERVICE);
            clickListener.activity.clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                            null,
                            artist_and_song));
            // getText reads back the clip just set, so with artist "A" and title "B" the toast
            // shows "Copied: A B".
            Toast.makeText(
                    clickListener.activity.getApplicationContext(),
                    "Copied: " + clickListener.activity.clipboard.getText(),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    clickListener.activity.getApplicationContext(),
                    "No have song name",
                    Toast.LENGTH_SHORT).show();
        }
        // Cancelled in both branches, so one tap on the row always closes the dialog.
        dialog.cancel();
    }
}
