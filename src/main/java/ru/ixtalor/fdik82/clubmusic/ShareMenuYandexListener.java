package ru.ixtalor.fdik82.clubmusic;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class ShareMenuYandexListener implements View.OnClickListener {
    public final ShareMenuClickListener clickListener;
    public final AlertDialog dialog;

    public ShareMenuYandexListener(
            final ShareMenuClickListener clickListener,
            final AlertDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    /**
     * Only artist is checked for a track; a null trackTitle still formats as the text "null" in the
     * query.
     */
    @Override
    public final void onClick(final View view) {
        if (MainActivity.artist != null && !MainActivity.artist.isEmpty()) {
            final String searchUrl = String.format(
                    "https://yandex.com/search/?text=%s - %s download",
                    Uri.encode(MainActivity.artist),
                    Uri.encode(MainActivity.trackTitle));
            // Yandex takes its query in the "text" parameter, not "q" as the other two engines do.
            // Artist and name are encoded, so an &, # or + in them stays part of the query.
            final Uri intent_uri = Uri.parse(searchUrl);
            final Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    intent_uri);
            clickListener.activity.startActivity(intent);
        } else {
            Toast.makeText(
                    clickListener.activity.getApplicationContext(),
                    "No have song name",
                    Toast.LENGTH_LONG).show();
        }
        // The dialog is cancelled on both branches, so one tap always closes it.
        dialog.cancel();
    }
}
