/*
 * Receives the notification's stop broadcast: if MainActivity holds a service intent, it stops
 * that service and then kills the whole app process.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MssD extends BroadcastReceiver {
    public MssD() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (MainActivity.currentIntent != null) {
            context.stopService(MainActivity.currentIntent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
