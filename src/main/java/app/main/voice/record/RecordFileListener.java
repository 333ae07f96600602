/*
 * Callbacks that RecordStatusListener fires when a recording file starts and when it finishes.
 */
package app.main.voice.record;

public interface RecordFileListener {
    void onFileStart(String savePath, String fileName);
    void onFileEnd(String savePath, String fileName);
}
