package ru.ixtalor.fdik82.clubmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.un4seen.bass.BASS;

/**
 * Call-state receiver. The first broadcast registers the one PhoneStateListener, which keeps the
 * flags of that receiver; later broadcasts find it registered.
 */
public class Mzet extends BroadcastReceiver {

    public static PhoneStateListener registeredListener;
    public TelephonyManager telephonyManager;
    public static final int idleState = TelephonyManager.CALL_STATE_IDLE;
    public Boolean notInCall, playerNotPaused;

    public Mzet() {
    }

    @Override
    final public void onReceive(Context context, Intent intent) {

        if (registeredListener != null) return;
        // The listener reads the flags through this receiver instance.
        notInCall = true;
        playerNotPaused = true;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // pause playback during a call and resume it once the line is idle again
        PhoneStateListener callStateListener = new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Off-hook covers both answering and placing a call. Nothing happens unless
                // MainActivity.currentIntent is set.
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    if (MainActivity.currentIntent != null) {
                        if (Mss.player != null) {
                            Mss.player.pause();
                            // playerNotPaused is cleared only when Mss.player exists. The resume step
                            // below is skipped otherwise.
                            playerNotPaused = false;
                        }
                        // BASS_Init returns false when BASS is already initialised, so the pause
                        // is issued only to a running BASS instance.
                        if (!BASS.BASS_Init(-1, 44100, 0)) {
                            BASS.BASS_Pause();
                        }
                        notInCall = false;
                    }
                }
                // Idle also arrives right after registration. notInCall is still true then, so
                // nothing is resumed.
                if (state == idleState) {
                    if (!notInCall) {
                        notInCall = true;

                        if (!playerNotPaused) {
                            Mss.player.setPlayWhenReady(true);
                            playerNotPaused = true;
                        }
                        // BASS is restarted as MssP does; Init fails only when it is running.
                        if (!BASS.BASS_Init(-1, 44100, 0)) {
                            BASS.BASS_Start();
                        }
                    }
                }
            }
        };

        telephonyManager.listen(registeredListener = callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
