/*
 * Holds one shared preloader, created when Holder is first used; its task reads file into data on
 * the manager's single thread.
 */
package app.preload;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Reads a downloaded file into memory in the background, one run at a time.
 */
public class PreloadManager {
    public enum Holder {
        INSTANCE;

        public final PreloadManager manager = new PreloadManager();
    }

    public File file;
    public Future future;
    /**
     * Volatile, so another thread sees the finished array; a failed read leaves the earlier value
     * in place.
     */
    public volatile byte[] data;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            try {
                // file must be set before the task runs.
                data = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
}
