/*
 * Maps cache keys to files under the app's private files directory and offers encrypted reads and
 * writes, which always throw UnsupportedOperationException.
 */
package app.cache.secure;

import android.content.Context;

import java.io.File;

/**
 * Where "file..." keys are kept: one file per key under the app's files directory.
 */
public class FileStore {
    /**
     * No cipher is set up in this build, so encrypted entries are refused.
     */
    public static class Crypto {
        public boolean isAvailable() {
            return false;
        }
    }

    public final File directory;
    public final Crypto crypto = new Crypto();

    public FileStore(Context context) {
        directory = new File(context.getFilesDir(), "cache");
    }

    public File getFile(String key) {
        // Only builds the path and creates nothing on disk; FileCacheImpl.write makes the
        // directory when it first writes.
        return new File(directory, key);
    }

    public String readEncrypted(String key, String payload) {
        throw new UnsupportedOperationException("no cipher for " + key);
    }

    public void writeEncrypted(String key, String source) {
        throw new UnsupportedOperationException("no cipher for " + key);
    }
}
