/*
 * Callback for finished downloads, given the package name and the file name.
 */
package app.observer;

/**
 * Told when a download has finished and where its file lies.
 */
public interface StatusObserver {
    void onDownloadFinished(String packageName, String fileName);
}
