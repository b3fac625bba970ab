// Stand-in for the media player (obfuscated q0.c0_2, the audio engine). It keeps the player's state
// and tells its listeners, and decodes and plays nothing.
package q0;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CopyOnWriteArrayList;

public final class c0_2 {
    static int lastSession;

    public final Listeners k = new Listeners();
    /** Audio session id, for the equalizer. */
    public int P = ++lastSession;
    public o0_2 item;
    public int state = 1;
    public boolean playWhenReady;
    public float volume = 1f;

    public c0_2(t_2 builder) {
    }

    public static final class Listeners extends CopyOnWriteArrayList<g1_2.b_2> {
        public void a(g1_2.b_2 listener) {
            add(listener);
        }
    }

    /** Sets the media item. */
    public void t(o0_2 item) {
        this.item = item;
    }

    /** Prepares: buffering now, ready (3) on the main looper, where each listener's c0 hears it. */
    public void E() {
        state = 2;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state != 2) return;
            state = 3;
            for (g1_2.b_2 listener : k) listener.c0(3);
        });
    }

    /** Play when ready. */
    public void H(boolean play) {
        playWhenReady = play;
    }

    /** Playing: ready and asked to play. */
    public boolean d() {
        return state == 3 && playWhenReady;
    }

    /** Playback state: 1 idle, 2 buffering, 3 ready. */
    public int f() {
        return state;
    }

    /** Playback suppression reason: never suppressed. */
    public int p() {
        return 0;
    }

    /** Pause: play-when-ready off, which H(true) undoes. */
    public void K() {
        playWhenReady = false;
    }

    /** Release: idle, no listeners. */
    public void F() {
        state = 1;
        k.clear();
    }

    public void J(float volume) {
        this.volume = volume;
    }

    public int P() {
        return P;
    }
}
