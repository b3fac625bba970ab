/*
 * Handles any broadcast by pausing playback; BASS_Pause runs only when BASS_Init returns false,
 * for example because BASS is already initialised.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.un4seen.bass.BASS;

public class MssS extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Pauses the shared player when one exists.
		if(Mss.player!=null)Mss.player.setPlayWhenReady(false);
        if (!BASS.BASS_Init(-1, 44100, 0)) {
            BASS.BASS_Pause();
        }
	}
}
