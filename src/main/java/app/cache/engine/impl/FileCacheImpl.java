/*
 * Persists one cache entry per key as a plain file under FileStore's directory, writing
 * CacheStorage.header before the text so a later read can detect damage with
 * CacheStorage.isCorrupted.
 */
package app.cache.engine.impl;

import app.CacheStorage;
import app.cache.secure.FileStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes each entry to its own file, behind the header that CacheStorage checks when it is read.
 */
public class FileCacheImpl {
    public final FileStore fileStore;

    public FileCacheImpl(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public boolean write(String key, String text) throws IOException {
        File file = fileStore.getFile(key);
        File directory = file.getParentFile();
        // Creates the cache directory on first use; false means it could not be made and nothing
        // was written.
        if (!directory.exists() && !directory.mkdirs()) {
            return false;
        }
        // FileWriter replaces any earlier content of the file, and an IOException from writing
        // reaches the caller instead of a false result.
        try (Writer writer = new FileWriter(file)) {
            writer.write(CacheStorage.header(text) + text);
        }
        return true;
    }
}
