/*
 * Static registry of download observers.
 */
package app.download.core;

import app.observer.StatusObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the observers that the ad SDK's downloads report to.
 */
public class DownloadManager {
    /**
     * The copy-on-write list can be read while observers register, and registering an equal
     * observer twice keeps one entry.
     */
    public static final List<StatusObserver> observers = new CopyOnWriteArrayList<>();

    public static void register(StatusObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
