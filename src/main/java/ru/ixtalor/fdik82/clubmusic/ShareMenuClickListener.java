/*
 * On click, shows the same four-row layout_dialog as SearchMenuClickListener and wires its rows to
 * the ShareMenu handlers: Google, Bing and Yandex search for the current track, or a copy to the
 * clipboard. Each handler gets this listener, through which it reaches the activity, and the
 * dialog, which it cancels after acting. Each click builds a fresh dialog with fresh handlers.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class ShareMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareMenuClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        // No parent is passed, since setView places the view inside the dialog's own container.
        final View dialogView = inflater.inflate(R.layout.layout_dialog, null);
        final TextView dt1 = dialogView.findViewById(R.id.dt1);
        final TextView dt2 = dialogView.findViewById(R.id.dt2);
        final TextView dt3 = dialogView.findViewById(R.id.dt3);
        final TextView dt4 = dialogView.findViewById(R.id.dt4);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        dt1.setOnClickListener(new ShareMenuGoogleListener(this, dialog));
        dt2.setOnClickListener(new ShareMenuBingListener(this, dialog));
        dt3.setOnClickListener(new ShareMenuYandexListener(this, dialog));
        dt4.setOnClickListener(new ShareMenuCopyListener(this, dialog));
    }
}
