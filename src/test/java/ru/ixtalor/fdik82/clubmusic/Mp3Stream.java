package ru.ixtalor.fdik82.clubmusic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * A local stream for the Turbo player, served on 127.0.0.1 to every connection: 60 s of MPEG-1
 * Layer III, 2500 silent frames of 128 kbit/s at 48 kHz (valid headers, zero payload), with its
 * length. Robolectric has no MP3 decoder, so the player selects no track and its clock runs on
 * Robolectric's: ready and playing until the 60 s are over.
 */
final class Mp3Stream implements AutoCloseable {
    /**
     * One Layer III frame at 128 kbit/s and 48 kHz without padding is 144 × 128000 / 48000 = 384
     * bytes.
     */
    private static final int FRAME = 384;
    /**
     * Each frame holds 1152 samples, so 2500 × 1152 / 48000 = 60 s; the body is 384 × 2500 =
     * 960000 bytes.
     */
    private static final int FRAMES = 2500;
    private final ServerSocket server;
    final String url;

    Mp3Stream() throws Exception {
        // Port 0 takes any free port, bound to loopback only.
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        url = "http://127.0.0.1:" + server.getLocalPort() + "/live.mp3";
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread serve = new Thread(() -> serve(socket), "MP3 stream");
                    serve.setDaemon(true);
                    serve.start();
                } catch (Exception closed) {
                    // accept throws once close() closes the socket, which ends this thread.
                    return;
                }
            }
        }, "MP3 server");
        accept.setDaemon(true);
        accept.start();
    }

    private static void serve(Socket socket) {
        byte[] body = new byte[FRAME * FRAMES];
        for (int at = 0; at < body.length; at += FRAME) {
            // sync, MPEG-1 Layer III without CRC; 128 kbit/s, 48 kHz, no padding; stereo
            body[at] = (byte) 0xFF;
            body[at + 1] = (byte) 0xFB;
            body[at + 2] = (byte) 0x94;
        }
        try (Socket s = socket) {
            // the request, up to its blank line
            for (int m = 0, c; m < 4; m = c == "\r\n\r\n".charAt(m) ? m + 1 : c == '\r' ? 1 : 0) {
                // End of input before the blank line: nothing is sent.
                if ((c = s.getInputStream().read()) < 0) return;
            }
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nContent-Length: " + body.length
                    + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
        } catch (Exception closed) {
            // the player let go of the stream
        }
    }

    /**
     * Runs the main looper in 10 ms steps, beside the player's own threads, until Mss.player
     * plays; 10 s at most.
     */
    static void awaitPlaying() throws InterruptedException {
        // On timeout this returns quietly; callers check the state themselves.
        long end = System.currentTimeMillis() + 10000;
        while (!Mss.player.isPlaying() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // idleFor only moves the main looper's fake clock; the real sleep gives the player's
            // own threads time to load and prepare.
            Thread.sleep(10);
        }
    }

    @Override
    public void close() throws Exception {
        server.close();
    }
}
