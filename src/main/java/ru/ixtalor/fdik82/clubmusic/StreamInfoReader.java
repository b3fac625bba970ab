package ru.ixtalor.fdik82.clubmusic;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Reads the current track of an ICY stream: asks for the metadata, skips icy-metaint bytes of
 * audio, reads the first metadata block and splits its StreamTitle='Artist - Title'; in two.
 */
public class StreamInfoReader {

    public static final class StreamInfo {
        public String artist;
        public String name;
    }

    /** A stream without metadata is an IOException. */
    public StreamInfo readStreamInfo(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        // Must be set before getInputStream connects. Without it an ICY server sends no
        // icy-metaint and no metadata.
        connection.setRequestProperty("Icy-MetaData", "1");
        try (DataInputStream in = new DataInputStream(connection.getInputStream())) {
            int metaint = connection.getHeaderFieldInt("icy-metaint", 0);
            if (metaint <= 0) throw new IOException("no ICY metadata");
            in.readFully(new byte[metaint]);
            // The length byte counts 16-byte units, so 2 means 32 bytes. 0 gives an empty block,
            // which then fails for want of StreamTitle.
            byte[] block = new byte[in.readUnsignedByte() * 16];
            in.readFully(block);
            String meta = new String(block, StandardCharsets.UTF_8);
            int start = meta.indexOf("StreamTitle='");
            // start is moved past the prefix here, so the title is cut from its first character up
            // to the closing quote.
            int end = start < 0 ? -1 : meta.indexOf("';", start += "StreamTitle='".length());
            if (end < 0) throw new IOException("no StreamTitle");
            String title = meta.substring(start, end);
            // Without " - " the whole title is the artist.
            int dash = title.indexOf(" - ");
            StreamInfo info = new StreamInfo();
            info.artist = dash < 0 ? title : title.substring(0, dash);
            info.name = dash < 0 ? "" : title.substring(dash + 3);
            return info;
        }
    }
}
