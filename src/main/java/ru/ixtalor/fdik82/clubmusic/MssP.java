/*
 * Handles any broadcast by resuming Mss.player if it is set, and calls BASS_Start only when
 * BASS_Init returns false, as when BASS is already initialised.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.un4seen.bass.BASS;

public class MssP extends BroadcastReceiver {



	@Override
	public void onReceive(Context context, Intent intent) {
		if(Mss.player!=null) Mss.player.setPlayWhenReady(true);
        if (!BASS.BASS_Init(-1, 44100, 0)) {
            BASS.BASS_Start();
        }

	}
}
