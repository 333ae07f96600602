/*
 * Turns status callbacks into updates of the shared Recorder. Each status ordinal is logged under
 * the recorder's tag and sets its recording flag, which becomes true only for ordinal 1. Ordinal 1
 * also tells every registered RecordFileListener that a file started, and ordinal 4 tells them
 * that it finished. Both calls pass the recorder's savePath and filePath as they stand at that
 * moment.
 */
package app.main.voice.record;

import android.util.Log;

public class RecordStatusListener implements e.p.a.a.b.d.b_2 {

    public final Recorder recorder;

    public RecordStatusListener(Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void a(e.p.a.a.b.b_2.e_2 status) {
        // Branches depend on the ordinal values, so they follow the declaration order of the
        // status constants.
        switch (status.ordinal()) {
            case 0: {
                Log.d(recorder.tag, "IDLE");
                recorder.recording = false;
                break;
            }
            case 1: {
                Log.d(recorder.tag, "RECORDING");
                if (recorder.listeners != null) {
                    // Both paths are read once before the loop, so every listener receives the
                    // same pair even if a listener changes the recorder's fields.
                    String savePath = recorder.savePath;
                    String filePath = recorder.filePath;
                    for (int i = 0; i < recorder.listeners.size(); i++) {
                        // filePath arrives in the fileName parameter; it holds an absolute path
                        // set by Recorder.createFile.
                        recorder.listeners.get(i).onFileStart(savePath, filePath);
                    }
                }
                // The flag is set only after all listeners have returned from onFileStart.
                recorder.recording = true;
                break;
            }
            case 2: {
                Log.d(recorder.tag, "PAUSE");
                recorder.recording = false;
                break;
            }
            case 4: {
                Log.d(recorder.tag, "FINISH");
                recorder.recording = false;
                // The file is complete now, so the listeners may read it.
                for (int i = 0; i < recorder.listeners.size(); i++) {
                    recorder.listeners.get(i).onFileEnd(recorder.savePath, recorder.filePath);
                }
                break;
            }
            case 3: {
                Log.d(recorder.tag, "STOP");
                recorder.recording = false;
                break;
            }
            default:
                break;
        }
    }
}
