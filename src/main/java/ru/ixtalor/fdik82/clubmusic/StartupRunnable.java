package ru.ixtalor.fdik82.clubmusic;

/**
 * Refreshes the now-playing line: runs MetadataTask, then posts itself again on the activity's
 * handler every 1500 ms.
 */
public final class StartupRunnable implements Runnable {
    public final MainActivity activity;

    public StartupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A new task each time, since an AsyncTask instance runs only once. If execute throws,
        // nothing is posted again.
        activity.new MetadataTask().execute();
        activity.handler.postDelayed(this, 1500);
    }
}
