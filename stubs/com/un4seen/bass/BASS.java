// Stand-in for the BASS native audio library: reads a stream's ICY metadata, plays nothing.
// Only the constants and calls the app uses; its state is kept in public static fields.
package com.un4seen.bass;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BASS {
    public static final int BASS_CONFIG_BUFFER = 1;
    public static final int BASS_CONFIG_NET_PLAYLIST = 2;
    public static final int BASS_STREAM_AUTOFREE = 1;
    public static final int BASS_STREAM_BLOCK = 2;
    public static final int BASS_STREAM_STATUS = 4;

    public static boolean initialised, paused;
    public static float volume = 1f;
    public static final Map<Integer, Integer> config = new ConcurrentHashMap<>();
    public static final Map<Integer, Stream> streams = new ConcurrentHashMap<>();
    static int lastHandle;

    /** An open URL stream: its connection, whether it was played, its last metadata block. */
    public static final class Stream {
        public final HttpURLConnection connection;
        public boolean playing;
        public volatile String meta;

        Stream(HttpURLConnection connection) {
            this.connection = connection;
        }
    }

    /** Succeeds once; fails while already initialised, until BASS_Free. */
    public static boolean BASS_Init(int device, int freq, int flags) {
        if (initialised) return false;
        initialised = true;
        return true;
    }

    /** Frees every stream and ends the initialisation. */
    public static boolean BASS_Free() {
        for (int handle : streams.keySet()) BASS_StreamFree(handle);
        initialised = false;
        paused = false;
        return true;
    }

    public static boolean BASS_SetConfig(int option, int value) {
        config.put(option, value);
        return true;
    }

    public static boolean BASS_SetVolume(float value) {
        volume = value;
        return true;
    }

    public static boolean BASS_Pause() {
        paused = true;
        return true;
    }

    public static boolean BASS_Start() {
        paused = false;
        return true;
    }

    public static boolean BASS_ChannelPlay(int handle, boolean restart) {
        Stream stream = streams.get(handle);
        if (stream == null) return false;
        stream.playing = true;
        return true;
    }

    public static boolean BASS_StreamFree(int handle) {
        Stream stream = streams.remove(handle);
        if (stream == null) return false;
        stream.connection.disconnect();
        return true;
    }

    /**
     * Connects asking for ICY metadata and keeps reading the metadata blocks in a background
     * thread. Returns the stream's handle, or 0 when it can't connect.
     */
    public static int BASS_StreamCreateURL(String url, int offset, int flags, Object proc, Object user) {
        // Offset, flags and proc are ignored and no BASS_Init is needed, unlike BASS, which
        // honours them and fails before initialisation.
        HttpURLConnection connection;
        DataInputStream in;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Icy-MetaData", "1");
            in = new DataInputStream(connection.getInputStream());
        } catch (IOException | RuntimeException e) {
            return 0;
        }
        Stream stream = new Stream(connection);
        int metaint = connection.getHeaderFieldInt("icy-metaint", 0);
        if (metaint > 0) {
            Thread reader = new Thread(() -> {
                try {
                    byte[] audio = new byte[metaint];
                    while (true) {
                        in.readFully(audio);
                        byte[] block = new byte[in.readUnsignedByte() * 16];
                        in.readFully(block);
                        if (block.length > 0)
                            stream.meta = new String(block, StandardCharsets.UTF_8).trim();
                    }
                } catch (IOException e) {
                    // end of stream, or freed
                }
            }, "BASS ICY reader");
            reader.setDaemon(true);
            reader.start();
        }
        int handle = ++lastHandle;
        streams.put(handle, stream);
        return handle;
    }

    /** The last metadata block (tags 5, BASS_TAG_META), or null. */
    public static Object BASS_ChannelGetTags(int handle, int tags) {
        Stream stream = streams.get(handle);
        // Only tag type 5 gives anything in this stub; BASS also serves other tag types, such as
        // the ICY headers.
        return stream == null || tags != 5 ? null : stream.meta;
    }
}
