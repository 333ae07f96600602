/*
 * Frames cached text with a checksum so that damaged content can be detected. header builds the
 * prefix from the CRC-32 of the text's UTF-8 bytes, and FileCacheImpl writes that prefix before
 * the text. isCorrupted splits stored content at its first space, rebuilds the prefix from what
 * follows and compares the two. The class also hands out the app's private SharedPreferences file
 * for the cache.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Storage helpers of the cache: its SharedPreferences, and the header of its files, "#cache:"
 * followed by the CRC-32 of the text in hex and a space.
 */
public class CacheStorage {
    public static final String HEADER_MAGIC = "#cache:";

    public static SharedPreferences getPreferences(Context context, String key) {
        return context.getSharedPreferences("cache_preferences", Context.MODE_PRIVATE);
    }

    public static String header(String text) {
        // Long.toHexString gives lowercase hex without leading zeros, so the header's length
        // varies with the checksum, and no space can occur inside it.
        return HEADER_MAGIC + Long.toHexString(checksum(text)) + " ";
    }

    public static boolean hasHeader(byte[] content) {
        byte[] magic = HEADER_MAGIC.getBytes(StandardCharsets.UTF_8);
        // Content shorter than the magic cannot start with it, and this check also keeps the loop
        // below inside the array.
        if (content.length < magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if (content[i] != magic[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * True unless the content starts with the header and its text matches the checksum there.
     */
    public static boolean isCorrupted(String content) {
        // The first space ends the header, since neither the magic nor the hex digits contain one;
        // content with no space at all counts as corrupted.
        int space = content.indexOf(' ');
        if (!hasHeader(content.getBytes(StandardCharsets.UTF_8)) || space < 0) {
            return true;
        }
        // Everything after that space is the text, even when it holds further spaces; its header
        // is rebuilt and compared with the stored prefix, trailing space included.
        return !header(content.substring(space + 1)).equals(content.substring(0, space + 1));
    }

    public static long checksum(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
