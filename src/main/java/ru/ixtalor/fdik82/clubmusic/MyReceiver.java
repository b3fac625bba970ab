package ru.ixtalor.fdik82.clubmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Target of the sleep-timer alarm set in Mtim.
 */
public class MyReceiver extends BroadcastReceiver {

    public MyReceiver() {
    }

    @Override
    final public void onReceive(Context context, Intent intent) {
        // sleep timer fired: stop the playback service and end the process
        if (MainActivity.currentIntent != null) {
            context.stopService(MainActivity.currentIntent);
            // Kills this app's own process after the service is stopped, ending everything it
            // runs.
            Process.killProcess(Process.myPid());
        }
    }
}
